/*
 * Builds a title-less dialog with a time picker. Set turns the picked hour and minute into their
 * next occurrence. It registers a wakeup alarm whose PendingIntent starts AlarmClass as a new
 * task, then shows the time in the device's format and dismisses.
 */
package com.ixletra.ganpati_mouse_modak;

import android.app.AlarmManager;
import android.app.DialogFragment;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;

/**
 * Alarm-time dialog of the Set-As list: Set arms an alarm that opens AlarmClass at the picked
 * time (tomorrow when that time has already passed today); AlarmClass plays SetAsSp.alarmtone.
 */
public class MyDialogFragment extends DialogFragment
{
	Button mSet, mCancel;
	TimePicker mTimePicker;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.dialog_fragment, null, false);

		getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rounded_dialog);
		// requestFeature must run before the dialog's content is added, and DialogFragment adds
		// that content only after onCreateView returns.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		mTimePicker = view.findViewById(R.id.alarm_time_picker);
		mSet = view.findViewById(R.id.yes_btn);
		mCancel = view.findViewById(R.id.no_btn);

		mSet.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Calendar calendar = Calendar.getInstance();
				calendar.set(Calendar.HOUR_OF_DAY, mTimePicker.getCurrentHour());
				calendar.set(Calendar.MINUTE, mTimePicker.getCurrentMinute());
				calendar.set(Calendar.SECOND, 0);
				calendar.set(Calendar.MILLISECOND, 0);
				// An equal time counts as passed. Picking 09:30 at exactly 09:30:00 schedules
				// tomorrow at 09:30, because seconds and milliseconds were zeroed.
				if (calendar.getTimeInMillis() <= System.currentTimeMillis())
				{
					calendar.add(Calendar.DAY_OF_MONTH, 1);
				}

				Context context = getActivity();
				// Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent each time.
				// Setting a new time therefore replaces the earlier alarm rather than adding a
				// second one.
				PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
						new Intent(context, AlarmClass.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
						PendingIntent.FLAG_UPDATE_CURRENT);
				AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
				// From KitKat on, set may be deferred by batching, so setExact is used to keep the
				// alarm at the chosen minute.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
				{
					alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
				}
				else
				{
					alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
				}
				Toast.makeText(context, getString(R.string.setas_alarm_set,
						android.text.format.DateFormat.getTimeFormat(context).format(calendar.getTime())),
						Toast.LENGTH_SHORT).show();
				dismiss();
			}
		});

		mCancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});

		return view;
	}
}
