/*
 * First step of a rating flow: a title-less rounded dialog with yes and no buttons. Both buttons
 * animate and log a FlurryAgent event immediately. After 400 ms on the main thread, and only while
 * still added, they dismiss this dialog and show the next one under the tag "dialog" as
 * non-cancelable. Yes leads to RatingFragment1 and no leads to EmailDialog1. openAppInPlayStore is
 * a static helper that opens this package's store page through a market URI and shows a toast when
 * no app can handle it.
 */
package rating;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.ixletra.ganpati_mouse_modak.R;

public class RateAppDialog1 extends DialogFragment {

    Button yes_btn, no_btn;
    Animation animation_btn;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    FragmentManager manager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rate_app_dialog, null, false);

        // Window features must be requested before the dialog sets its content view, which
        // DialogFragment does only after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rounded_dialog);

        yes_btn = view.findViewById(R.id.yes_btn);
        no_btn = view.findViewById(R.id.no_btn);

        sharedpreferences = getActivity().getSharedPreferences("download", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        yes_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                animation_btn = AnimationUtils.loadAnimation(getActivity(), R.anim.button_scale_anim);
                v.startAnimation(animation_btn);
                // Logged on the tap itself, before the delay, so the event is recorded even when
                // the runnable later returns early.
                FlurryAgent.logEvent(getResources().getString(R.string.stringD1));

                // Created inside onClick, the Handler binds to the main looper, so the runnable
                // runs on the UI thread.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // A second tap within the delay, or a screen left meanwhile, finds the
                        // dialog already gone.
                        if (!isAdded()) {
                            return;
                        }
                        dismiss();
                        // The next dialog joins this fragment's manager; setCancelable(false)
                        // stops back presses and outside taps from closing it.
                        manager=getFragmentManager();
                        RatingFragment1 dialog = new RatingFragment1();
                        dialog.show(manager,"dialog");
                        dialog.setCancelable(false);


                    }
                }, 400);
            }
        });

        no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                animation_btn = AnimationUtils.loadAnimation(getActivity(), R.anim.button_scale_anim);
                v.startAnimation(animation_btn);
                FlurryAgent.logEvent(getResources().getString(R.string.stringD2));


                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (!isAdded()) {
                            return;
                        }
                        dismiss();

                        manager=getFragmentManager();
                        // Declining leads to the feedback dialog instead of the rating step.
                        EmailDialog1 dialog = new EmailDialog1();
                        dialog.show(manager,"dialog");
                        dialog.setCancelable(false);

                    }
                }, 400);
            }
        });

        return view;
    }

    public static void openAppInPlayStore(Context paramContext)
    {
        Uri uri = Uri.parse("market://details?id=" + paramContext.getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW,uri);
        try {
            paramContext.startActivity(myAppLinkToMarket);
        }
        catch (ActivityNotFoundException ex) {
            // ActivityNotFoundException means no installed app handles market URIs; a short toast
            // is shown instead of letting the exception escape.
            Toast.makeText(paramContext, " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
        }
    }

}
