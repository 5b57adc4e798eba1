/*
 * Dialog with no title bar and a rounded background that asks a last yes or no about rating. Yes
 * plays a press animation and logs an analytics event, then 400 ms later closes the dialog, opens
 * the store page and writes the rating state to the "download" preferences. No logs its own event
 * and closes at once.
 */
package rating;

import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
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

import com.flurry.android.FlurryAgent;
import com.ixletra.ganpati_mouse_modak.R;

/**
 * Final rating step of RateAppDialog1. "Yes" opens the store and stores the rating state. "No"
 * only closes. Neither path calls back into the host.
 */
public class RatingFragment1 extends DialogFragment {

    Button yes_btn, no_btn;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rating_fragment, null, false);

        // requestFeature has to run before the dialog's content is set, and onCreateView comes
        // before that, so the title bar can still be removed here.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rounded_dialog);

        // The editor is kept in a field so the delayed runnable can write through it after the
        // click handler has returned.
        sharedpreferences = getActivity().getSharedPreferences("download", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        yes_btn = view.findViewById(R.id.yes_btn);
        no_btn = view.findViewById(R.id.no_btn);

        yes_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final Animation animation_btn= AnimationUtils.loadAnimation(getActivity(), R.anim.button_scale_anim);
                v.startAnimation(animation_btn);

                FlurryAgent.logEvent(getResources().getString(R.string.stringD3));

                // The delay lets the press animation play before the dialog closes.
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
                        RatingFragment.openAppInPlayStore(getActivity());
                        // The stored state is Rate set to "done" with counter1 at 5 and counter2
                        // at 11; commit writes it synchronously.
                        editor.putString("Rate","done");
                        editor.putInt("counter1",5);
                        editor.putInt("counter2",11);
                        editor.commit();

                    }
                }, 400);
            }
        });

        no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                FlurryAgent.logEvent(getResources().getString(R.string.stringD4));

                dismiss();

            }
        });

        return view;
    }

}
