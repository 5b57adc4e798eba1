/*
 * Fills four ImageViews from a picture set chosen by screen width and tracks one chosen picture
 * through the views' selected state. The sound checkbox is saved as soon as it changes. Play
 * starts JigdrawPuzzleMain with the level and the picture index as extras.
 */
package dallaTor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.ixletra.ganpati_mouse_modak.R;

import livewallpaper.SharedPreferenceManager;

/**
 * Jigsaw home: pick one of the four pictures and a level (1 to 4 = 3x3 to 6x6), switch the sound,
 * and play.
 */
public class JigsawHomeScreen extends Activity {
	static final String SOUND_SP = "JigsawSound";
	private static final int[] PICTURES = { R.id.jigsaw_picture0, R.id.jigsaw_picture1,
			R.id.jigsaw_picture2, R.id.jigsaw_picture3 };
	/**
	 * An index into both PICTURES and images; picture 0 is selected at start.
	 */
	private int mPosition = 0;
	private RadioGroup mLevels;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jigsaw_home_screen);
		final SharedPreferenceManager prefs = new SharedPreferenceManager(this);
		// The same picture set as the board uses for this screen width.
		int[] images = getWindowManager().getDefaultDisplay().getWidth() >= 480
				? new int[] { R.drawable.aa, R.drawable.bb, R.drawable.cc, R.drawable.dd }
				: new int[] { R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d };
		for (int i = 0; i < PICTURES.length; i++) {
			final int position = i;
			ImageView picture = findViewById(PICTURES[i]);
			picture.setImageResource(images[i]);
			picture.setSelected(i == mPosition);
			picture.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The previous picture is deselected before the new one is marked, so exactly
					// one view stays selected.
					findViewById(PICTURES[mPosition]).setSelected(false);
					mPosition = position;
					v.setSelected(true);
				}
			});
		}
		mLevels = findViewById(R.id.jigsaw_levels);
		CheckBox sound = findViewById(R.id.jigsaw_sound);
		sound.setChecked(prefs.getBoolean(SOUND_SP));
		sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				prefs.setBoolean(SOUND_SP, isChecked);
			}
		});
		findViewById(R.id.jigsaw_play).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(JigsawHomeScreen.this, JigdrawPuzzleMain.class);
				// The level is the checked button's index among the group's children, plus one;
				// the third child gives level 3. If no button is checked, findViewById finds no
				// view, indexOfChild returns -1, and the level becomes 0.
				intent.putExtra("JigsawLevel",
						mLevels.indexOfChild(findViewById(mLevels.getCheckedRadioButtonId())) + 1);
				intent.putExtra("position", mPosition);
				startActivity(intent);
			}
		});
	}
}
