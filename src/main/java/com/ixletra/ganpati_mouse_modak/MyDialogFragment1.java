/*
 * Shows a title-less yes/no dialog over SetAs_Activity. Yes passes the stored ringtone index to
 * that activity's adapter, first to copy the file and then to apply it, and dismisses afterwards.
 */
package com.ixletra.ganpati_mouse_modak;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import Adapter.SetAsExpandableListAdapter;

/**
 * "Set as ringtone?" dialog of the Set-As list: Yes copies the song stored as SetAsSp.ringtone
 * and makes it the default ringtone through the list's adapter; No only closes.
 */
public class MyDialogFragment1 extends DialogFragment
{
	Button mYes, mNo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.dialog_fragment1, null, false);

		getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rounded_dialog);
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		mYes = view.findViewById(R.id.yes_btn);
		mNo = view.findViewById(R.id.no_btn);

		mYes.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The value 0 is used when nothing has been stored under "ringtone" yet.
				int ringtone = getActivity().getSharedPreferences("SetAsSp", Context.MODE_PRIVATE)
						.getInt("ringtone", 0);
				// The cast ties this dialog to SetAs_Activity; shown from any other activity, it
				// throws a ClassCastException.
				SetAsExpandableListAdapter adapter = ((SetAs_Activity) getActivity()).adapter;
				adapter.copyfiles(ringtone);
				adapter.setringtone();
				dismiss();
			}
		});

		mNo.setOnClickListener(new View.OnClickListener()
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
