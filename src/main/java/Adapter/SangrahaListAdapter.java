/*
 * Shows one row per name in the list, inflating each row fresh and sliding it in with an
 * animation. Tapping a row logs the row's text as an analytics event through FlurryAgent, then
 * opens AaratiSangraha_Text_Activity. The only data handed to that activity is the row position,
 * under the "pos" extra.
 */
package Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.ixletra.ganpati_mouse_modak.AaratiSangraha_Text_Activity;
import com.ixletra.ganpati_mouse_modak.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SangrahaListAdapter extends BaseAdapter {
	Activity activity;
	List<String> SangrahaName;
	/**
	 * Static, so every instance shares one inflater; each constructor call replaces it with one
	 * from its own context.
	 */
	private static LayoutInflater inflater = null;
	/**
	 * Starts at -1 so that the first row bound, position 0, counts as greater.
	 */
	private int lastposition = -1;
	/**
	 * Lives as long as the adapter and grows with each tap, so every logged event carries all rows
	 * tapped so far; a second tap on the same row overwrites its key.
	 */
	Map<String, String> SangrahaListFlurry;
	public SangrahaListAdapter(Activity context,
			List<String> SangrahaName) {
		activity = context;
		this. SangrahaName = SangrahaName;
		SangrahaListFlurry = new HashMap<String, String>();

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return SangrahaName.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the name, so callers of getItem get an Integer.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final holder holder1 = new holder();
		View rowView;

		// convertView is not reused; every call inflates a new row.
		rowView = inflater.inflate(R.layout.sangrahalist_row_layout, null);

		holder1.sangraha_txt = rowView.findViewById(R.id.textView1);

		
		holder1.sangraha_txt.setText(SangrahaName.get(position).toString());
		
		rowView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// For example, tapping row 3 stores "Aarati3" mapped to that row's displayed text.
				SangrahaListFlurry.put("Aarati" + position, holder1.sangraha_txt.getText().toString());
				FlurryAgent.logEvent("Aarati Text",SangrahaListFlurry);
				Bundle params=new Bundle();
				params.putString("Aarati" + position, holder1.sangraha_txt.getText().toString());
				
				Intent in = new Intent(activity, AaratiSangraha_Text_Activity.class);
				in.putExtra("pos", position);
				System.out.println("position : " + position);
				activity.startActivity(in);
			}
		});
		if(position>lastposition)
		{
		}
		// Runs on every bind, whichever way the list is scrolling, so rows scrolled back into view
		// animate again too.
		rowView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.up_from_bottom));
		lastposition=position;
		return rowView;
	}
	public class holder {
		TextView sangraha_txt;
	}
}
