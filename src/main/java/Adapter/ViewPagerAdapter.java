/*
 * Builds swipeable pages from two parallel lists, titles in SangrahaName and texts in
 * SangrahaText, and shows the title above the text on each page. Each page has two share buttons
 * that play a press animation on touch and a release animation on lift. When the release animation
 * ends, a plain-text ACTION_SEND intent goes to one fixed app package, carrying the title, the
 * text and a promotional line, and an analytics event is logged. If that app cannot be started, a
 * toast says it is not installed. The page count comes from SangrahaText, so SangrahaName must be
 * at least as long.
 */
package Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.ixletra.ganpati_mouse_modak.R;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

	
	List<String> SangrahaName;
	List<String> SangrahaText;
	Context context;
	LayoutInflater inflater;
	/**
	 * Rebuilt from the page's title and text on every share, and shared by both buttons.
	 */
	String mShareText;
	public ViewPagerAdapter(Context context,List<String> SangrahaName,List<String> SangrahaText) {
		this.context = context;
		this.SangrahaName = SangrahaName;
		this.SangrahaText = SangrahaText;
	}

	@Override
	public int getCount() {
		return SangrahaText.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Works only because instantiateItem returns the inflated root, which must be a
		// RelativeLayout for the cast to hold.
		return view == ((RelativeLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
			inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without attaching, then added to the pager by hand before returning.
		View itemView = inflater.inflate(R.layout.viewpager_item, container,
				false);
		// Final so the touch and animation listeners below can reach this page's views.
		final holder mholder = new holder();
			mholder.SangrahaTextView = itemView
				.findViewById(R.id.sagrahatxt);
			

		mholder.SangrahaTextView1 = itemView
				.findViewById(R.id.sagrahatxt1);
		mholder.SangrahaTextView_name = itemView
				.findViewById(R.id.aarati_name);
		mholder.whatsapp_text = itemView
				.findViewById(R.id.whatsapp_text);
		mholder.hike_text = itemView.findViewById(R.id.hike_text);

		 
		mholder.SangrahaTextView_name.setText(SangrahaName.get(position).toString());
		// Page 0 shows its text in SangrahaTextView1 and the other pages use SangrahaTextView;
		// each page hides the view it does not use.
		if(position == 0){
			mholder.SangrahaTextView1.setVisibility(View.VISIBLE);
			mholder.SangrahaTextView1.setText(SangrahaText.get(position).toString());	
			mholder.SangrahaTextView.setVisibility(View.GONE);
		}
		else{
			mholder.SangrahaTextView.setVisibility(View.VISIBLE);
			mholder.SangrahaTextView1.setVisibility(View.GONE);			
			mholder.SangrahaTextView.setText(SangrahaText.get(position).toString());
		}
		
		
		mholder.whatsapp_text.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Animation myanim = AnimationUtils.loadAnimation(context,
							R.anim.button_down);
					mholder.whatsapp_text.startAnimation(myanim);
					// Returning true on ACTION_DOWN claims the gesture, so this listener also
					// receives the matching ACTION_UP.
					return true;
				} else if (event.getAction() == MotionEvent.ACTION_UP) {

					Animation myanim = AnimationUtils.loadAnimation(context,
							R.anim.button_up);
					
					// share the text once the release animation has finished
					myanim.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							// Built when the animation ends, using the position captured when this
							// page was created.
							mShareText = SangrahaName.get(position).toString()+"\n"+SangrahaText.get(position).toString();

							System.out.println("Viewpager : " + mShareText + position);
							Intent waIntent = new Intent(Intent.ACTION_SEND);
							waIntent.setType("text/plain");
							// Restricting the intent to one package makes startActivity throw when
							// that app is absent, which the catch below turns into a toast.
							waIntent.setPackage("com.whatsapp");
							waIntent.putExtra(Intent.EXTRA_TEXT, mShareText
									+ "\nThis is the most universal Ganpati app on play store.\n\nDownload now -  https://play.google.com/store/apps/details?id=com.ixletra.ganpati_mouse_modak&referrer=utm_source%3Dshrwts");
							try {
								context.startActivity(waIntent);

								// The analytics event, named by resource stringS3, is logged only
								// after startActivity succeeds.
								FlurryAgent.logEvent(context.getResources()
										.getString(R.string.stringS3));
								Bundle params = new Bundle();
								params.putString(context.getResources()
										.getString(R.string.stringS3), context
										.getResources().getString(
												R.string.stringS3));
							} catch (Exception e) {
								Toast.makeText(context,
										"WhatsApp not Installed",
										Toast.LENGTH_SHORT).show();
							}
						}
					});
					
					mholder.whatsapp_text.startAnimation(myanim);
					return true;
				}
				// Other actions, such as move or cancel, are left unhandled.
				return false;
			}
		});
		// Same press, release and share sequence as the first button, with a different target
		// package, referral suffix and event resource stringS4.
		mholder.hike_text.setOnTouchListener(new View.OnTouchListener() {

			

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Animation myanim = AnimationUtils.loadAnimation(context,
							R.anim.button_down);
					mholder.hike_text.startAnimation(myanim);
					return true;
				} else if (event.getAction() == MotionEvent.ACTION_UP) {

					Animation myanim = AnimationUtils.loadAnimation(context,
							R.anim.button_up);
					
					myanim.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							mShareText = SangrahaName.get(position).toString()+"\n"+SangrahaText.get(position).toString();

							System.out.println("Viewpager : " + mShareText );
							Intent hikeIntent = new Intent(Intent.ACTION_SEND);
							hikeIntent.setType("text/plain");
							hikeIntent.setPackage("com.bsb.hike");
							hikeIntent.putExtra(Intent.EXTRA_TEXT, mShareText
									+ "\nThis is the most universal Ganpati app on play store.\n\nDownload now -  https://play.google.com/store/apps/details?id=com.ixletra.ganpati_mouse_modak&referrer=utm_source%3Dshrhike");

							try {
								context.startActivity(hikeIntent);

								FlurryAgent.logEvent(context.getResources()
										.getString(R.string.stringS4));
								Bundle params = new Bundle();
								params.putString(context.getResources()
										.getString(R.string.stringS4), context
										.getResources().getString(
												R.string.stringS4));
							} catch (Exception e) {
								Toast.makeText(context,
										"Hike not Installed",
										Toast.LENGTH_SHORT).show();
							}
						}
					});
					mholder.hike_text.startAnimation(myanim);
					return true;
				}
				return false;
			}
		});
		

		((ViewPager) container).addView(itemView);
		// This view is the object destroyItem later removes.
		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);
	}

	public class holder {

		TextView SangrahaTextView;
		TextView SangrahaTextView1;
		TextView SangrahaTextView_name;
		Button whatsapp_text, hike_text;

	}

}
