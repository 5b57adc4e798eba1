/*
 * Shows a title-less, transparent dialog placed at a point scaled from the screen size. Its two
 * buttons each share a fixed promotional text to one specific messaging app. Each button plays a
 * press animation on touch down and a release animation on touch up, and the share intent is sent
 * only when the release animation ends. A successful start logs a FlurryAgent event named by a
 * string resource; a failure shows a toast.
 */
package com.ixletra.ganpati_mouse_modak;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

public class ShareFragment extends DialogFragment 
{
	Button mWhatsapp, mHike;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) 
	{
		View view=inflater.inflate(R.layout.share_fragment, null, false);

		// requestFeature must run before the dialog's content is set, hence it comes first here.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); 
		// TOP|LEFT makes params.x and params.y offsets from the top-left corner of the screen.
		getDialog().getWindow().setGravity(Gravity.TOP|Gravity.LEFT);

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int heightpx=dm.heightPixels;
		int widthpx=dm.widthPixels;

		System.out.println("HEight & width : "+heightpx+"   "+widthpx);

		// Position the dialog relative to the screen size
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		// On a 1080×1920 screen: x = (int) 604.8 = 604 and y = (int) 1305.6 = 1305.
		params.x=(int)(widthpx*0.56);
		params.y=(int) (heightpx*0.68);

		getDialog().getWindow().setAttributes(params);


		mWhatsapp = view.findViewById(R.id.whatsapp);
		mHike = view.findViewById(R.id.hike);

		mWhatsapp.setOnTouchListener(new View.OnTouchListener() 
		{

			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{	
				// Press animation on touch down.
				if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
					Animation animBounce = AnimationUtils.loadAnimation(getActivity(), R.anim.button_down);
					mWhatsapp.startAnimation(animBounce);
				}

				else if(event.getAction()==MotionEvent.ACTION_UP)
				{
					Animation animBounce = AnimationUtils.loadAnimation(getActivity(), R.anim.button_up);

					animBounce.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) 
						{						
						}

						@Override
						public void onAnimationRepeat(Animation animation) 
						{							
						}

						// The share waits for the release animation to finish so it is seen before
						// the other app opens.
						@Override
						public void onAnimationEnd(Animation animation)
						{
							Intent waIntent = new Intent(Intent.ACTION_SEND);
							waIntent.setType("text/plain");

							// setPackage limits the intent to that one app; if it is not
							// installed, startActivity throws ActivityNotFoundException, handled
							// below with a toast.
							waIntent.setPackage("com.whatsapp");

							String link="This is the most universal Ganpati app on play store.\n\n"
									+"Download now -  https://play.google.com/store/apps/details?id=com.example.sharedapp"
									+"&referrer=utm_source%3Dshrwts";
							waIntent.putExtra(Intent.EXTRA_TEXT, link);				 		

							try 
							{
								ShareFragment.this.startActivity(waIntent);
								// Logged only when startActivity returns without throwing.
								FlurryAgent.logEvent(getResources().getString(R.string.stringS1));
							}
							catch (Exception e)
							{
								Toast.makeText(getActivity(), "WhatsApp not Installed", Toast.LENGTH_SHORT).show();         	 
							}
						}
					});

					mWhatsapp.startAnimation(animBounce);
				}

				else return false;
				// Returning true for down and up keeps the touch stream coming to this listener;
				// other actions, such as move, return false.
				return true;
			}
		});		


		// Same flow as the first button, with a different package, referral tag, analytics string
		// and toast text.
		mHike.setOnTouchListener(new View.OnTouchListener() 
		{

			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{	
				if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
					Animation animBounce = AnimationUtils.loadAnimation(getActivity(), R.anim.button_down);
					mHike.startAnimation(animBounce);
				}

				else if(event.getAction()==MotionEvent.ACTION_UP)
				{
					Animation animBounce = AnimationUtils.loadAnimation(getActivity(), R.anim.button_up);

					animBounce.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) 
						{							
						}

						@Override
						public void onAnimationRepeat(Animation animation) 
						{							
						}

						@Override
						public void onAnimationEnd(Animation animation)
						{
							Intent hikeIntent = new Intent(Intent.ACTION_SEND);
							hikeIntent.setType("text/plain");

							hikeIntent.setPackage("com.bsb.hike");

							String link="This is the most universal Ganpati app on play store.\n\n"
									+"Download now -  https://play.google.com/store/apps/details?id=com.example.sharedapp"
									+"&referrer=utm_source%3Dshrhike";
							hikeIntent.putExtra(Intent.EXTRA_TEXT, link);				 		

							try 
							{
								ShareFragment.this.startActivity(hikeIntent);
								FlurryAgent.logEvent(getResources().getString(R.string.stringS2));
							}
							catch (Exception e)
							{
								Toast.makeText(getActivity(), "Hike not Installed", Toast.LENGTH_SHORT).show();         	 
							}
						}
					});

					mHike.startAnimation(animBounce);
				}

				else return false;
				return true;
			}
		});		

		return view;
	}

}
