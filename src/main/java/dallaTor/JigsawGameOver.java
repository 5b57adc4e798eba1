package dallaTor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixletra.ganpati_mouse_modak.R;

import livewallpaper.SharedPreferenceManager;

/**
 * Shows the moves of the solved puzzle and the best of its level, with replay and home.
 */
public class JigsawGameOver extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jigsaw_game_over);
		// Levels 1 to 3 are 3x3 to 5x5; the board files level 4 and any other under 6x6.
		int side = JigdrawPuzzleMain.mLevel >= 1 && JigdrawPuzzleMain.mLevel <= 3
				? JigdrawPuzzleMain.mLevel + 2 : 6;
		int best = new SharedPreferenceManager(this).getInt("highscore_" + side + "x" + side);
		((TextView) findViewById(R.id.jigsaw_moves)).setText(
				getString(R.string.jigsaw_moves, PuzzleView.no_of_moves));
		((TextView) findViewById(R.id.jigsaw_best)).setText(getString(R.string.jigsaw_best, best));
		findViewById(R.id.jigsaw_replay).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(JigsawGameOver.this, JigdrawPuzzleMain.class);
				intent.putExtra("JigsawLevel", JigdrawPuzzleMain.mLevel);
				intent.putExtra("position", JigdrawPuzzleMain.imageposition);
				startActivity(intent);
				finish();
			}
		});
		findViewById(R.id.jigsaw_home).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
