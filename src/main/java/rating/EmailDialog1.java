/*
 * Asks the user for written feedback in a title-less rounded dialog and, on confirm, passes the
 * text to an email app through a chooser. Each button plays a scale animation and defers its
 * action by 400 ms on the main thread, so the animation is seen first; the deferred runnable
 * returns early when the fragment is no longer added. Confirming with non-empty text dismisses the
 * dialog, logs a FlurryAgent event and opens the chooser. Declining logs a different event and
 * closes the dialog without calling into the host activity.
 */
package rating;

import android.app.DialogFragment;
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
import android.widget.EditText;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.ixletra.ganpati_mouse_modak.R;

public class EmailDialog1 extends DialogFragment {

    Button yes_btn, no_btn;
    EditText editText;
    Animation animation_btn;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mail_dialog, null, false);

        // Window features must be requested before the dialog sets its content view, which
        // DialogFragment does only after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rounded_dialog);

        yes_btn = view.findViewById(R.id.yes_btn);
        no_btn = view.findViewById(R.id.no_btn);
        editText=view.findViewById(R.id.editText);

        sharedpreferences = getActivity().getSharedPreferences("download", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        yes_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Each tap loads a fresh animation into the shared field, replacing the one from
                // any earlier tap.
                animation_btn = AnimationUtils.loadAnimation(getActivity(), R.anim.button_scale_anim);
                v.startAnimation(animation_btn);

                // Created inside onClick, the Handler binds to the main looper, so the runnable
                // runs on the UI thread 400 ms after the tap.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // A second tap within the delay, or a screen left meanwhile, finds the
                        // dialog already gone.
                        if (!isAdded()) {
                            return;
                        }
                        // Empty input keeps the dialog open and shows a toast; whitespace alone
                        // passes because the text is not trimmed.
                        if(editText.getText().toString().equals(""))
                        {
                            Toast.makeText(getActivity(),"Please give your valuable suggestion.",Toast.LENGTH_SHORT).show();
                        }
                        else {
                                dismiss();
                                FlurryAgent.logEvent(getResources().getString(R.string.stringD5));

                                // ACTION_SENDTO with a mailto URI restricts the chooser to email
                                // handlers; a fixed subject is set and the typed text becomes the
                                // body.
                                Intent emailIntent = new Intent(
                                        android.content.Intent.ACTION_SENDTO, Uri.fromParts(
                                        "mailto", "feedback@mail.example", null));
                                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Ganapati App");
                                emailIntent.putExtra(Intent.EXTRA_TEXT, editText.getText().toString());
                                startActivity(Intent.createChooser(emailIntent, "Send Email..."));
                        }
                    }
                }, 400);
            }
        });

        no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                animation_btn = AnimationUtils.loadAnimation(getActivity(), R.anim.button_scale_anim);
                v.startAnimation(animation_btn);

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (!isAdded()) {
                            return;
                        }
                        // Declining only logs the event and closes the dialog; the host activity
                        // is not notified.
                        FlurryAgent.logEvent(getResources().getString(R.string.stringD6));
                        dismiss();

                    }
                }, 400);
            }
        });


        return view;
    }

}
