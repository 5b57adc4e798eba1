/*
 * Tests the sliding-picture puzzle. It covers a full run from the home tile through picture, level
 * and sound choice to the game-over screen, the rule that only a tile beside the gap moves, the
 * shuffle's solvability, and best-score keeping. The board is found as the last child of the
 * puzzle layout, and its mBoard array is read directly: each cell holds a tile number and 0 is the
 * gap. Touches go to cell centres of a 3x3 grid. solve plays a breadth-first shortest path, so the
 * move count is known in advance and can be compared with the stored best.
 */
package dallaTor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixletra.ganpati_mouse_modak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import livewallpaper.SharedPreferenceManager;

import static org.junit.Assert.*;
import static com.ixletra.ganpati_mouse_modak.Touches.*;

@RunWith(RobolectricTestRunner.class)
public class JigsawTest {

	@Test
	public void solvesAPictureAt3x3FromTheHomeScreen() {
		// Each sound reports 1000 ms through the shadow player.
		sounds(1000);
		JigsawHomeScreen home = fromTile(R.id.circleView10, 200, 500, JigsawHomeScreen.class).get();
		home.findViewById(R.id.jigsaw_picture2).performClick();
		home.findViewById(R.id.jigsaw_level1).performClick();
		home.findViewById(R.id.jigsaw_sound).performClick();
		home.findViewById(R.id.jigsaw_play).performClick();
		JigdrawPuzzleMain game = follow(home, JigdrawPuzzleMain.class);
		// The dialog shown when the game opens is accepted with its positive button before the
		// board is checked.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(2, JigdrawPuzzleMain.imageposition);
		assertEquals(3, board(game).mSize);
		assertTrue(game.mp.isPlaying());

		// With no detours, the returned count is exactly the path length.
		int moves = solve(game, 0);
		assertTrue(game.isFinishing());
		JigsawGameOver over = follow(game, JigsawGameOver.class);
		// The first finish of this level stores its move count as the 3x3 best, so both the Moves
		// and Best texts show it.
		assertEquals(moves, new SharedPreferenceManager(over).getInt("highscore_3x3"));
		assertEquals("Moves: " + moves, text(over, R.id.jigsaw_moves));
		assertEquals("Best: " + moves, text(over, R.id.jigsaw_best));
	}

	@Test
	public void onlyATileNextToTheGapSlidesAndCounts() {
		JigdrawPuzzleMain game = open(level1(), JigdrawPuzzleMain.class).get();
		PuzzleView board = board(game);
		int[] before = board.mBoard.clone();
		// far is never beside the gap: the centre maps to corner 0, any other cell to its mirror 8
		// - gap (gap 3 gives 5, two apart in one row). near is the cell below, or above on the
		// bottom row (gap 7 gives 4).
		int gap = indexOf(before, 0), far = gap == 4 ? 0 : 8 - gap, near = gap < 6 ? gap + 3 : gap - 3;
		touch(board, far);
		touch(board, gap);
		assertArrayEquals(before, board.mBoard);
		assertEquals(0, PuzzleView.no_of_moves);
		// After the slide, near's tile sits in the old gap cell and near holds 0.
		touch(board, near);
		assertEquals(before[near], board.mBoard[gap]);
		assertEquals(0, board.mBoard[near]);
		// After a 1 s idle, the view with id txt_view_timer is expected to read 1.
		idle(1000);
		assertEquals("1", text(game, R.id.txt_view_timer));
	}

	@Test
	public void theShuffleIsSolvableAndNotSolved() {
		Bitmap picture = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
		// no_of_moves is static. It is reset here and checked at the end to show that shuffling
		// and init add no moves.
		PuzzleView.no_of_moves = 0;
		for (int level = 1; level <= 4; level++) {
			for (int run = 0; run < 20; run++) {
				PuzzleView board = new PuzzleView(RuntimeEnvironment.getApplication());
				// Level l builds an (l+2)x(l+2) board, so the loop covers 3x3 through 6x6.
				assertTrue(board.init(level, 300, 300, picture));
				board.randomDisrupt();
				int[] b = board.mBoard, sorted = b.clone();
				Arrays.sort(sorted);
				// n is the side length. b.length - cycles is the permutation's transposition
				// count; one swapped pair in 9 cells gives 8 cycles, so parity 1.
				int cycles = 0, gap = indexOf(b, 0), n = level + 2;
				boolean[] seen = new boolean[b.length];
				for (int i = 0; i < b.length; i++) {
					assertEquals(i, sorted[i]);
					cycles += seen[i] ? 0 : 1;
					// Follows i, b[i], b[b[i]], and so on until it reaches a visited cell, marking
					// the whole cycle seen.
					for (int j = i; !seen[j]; j = b[j]) {
						seen[j] = true;
					}
				}
				// Solvable when the permutation's parity is that of the gap's distance from home.
				assertEquals((gap / n + gap % n) % 2, (b.length - cycles) % 2);
				// The sorted array equals the solved layout, so equality would mean the shuffle
				// left the puzzle solved.
				assertFalse(Arrays.equals(sorted, b));
			}
		}
		assertEquals(0, PuzzleView.no_of_moves);
		PuzzleView none = new PuzzleView(RuntimeEnvironment.getApplication());
		// Without a picture, init returns false. randomDisrupt must then still return without
		// throwing.
		assertFalse(none.init(1, 300, 300, null));
		none.randomDisrupt();
	}

	@Test
	public void aWorseResultKeepsTheBetterBest() {
		JigdrawPuzzleMain game = open(level1(), JigdrawPuzzleMain.class).get();
		// An earlier finish of this level, one move better than this game will be.
		int best = path(board(game).mBoard).size() + 1;
		SharedPreferenceManager prefs = new SharedPreferenceManager(game);
		prefs.setBoolean("level_one", true);
		prefs.setInt("highscore_3x3", best);
		// One detour adds two moves, so this game takes path + 2 = best + 1, one worse than the
		// stored best.
		assertEquals(best + 1, solve(game, 1));
		JigsawGameOver over = follow(game, JigsawGameOver.class);
		assertEquals(best, prefs.getInt("highscore_3x3"));
		assertEquals("Best: " + best, text(over, R.id.jigsaw_best));
	}

	/**
	 * Opens level 1 (3x3) with picture position 0 directly, without the home screen.
	 */
	private static Intent level1() {
		return new Intent(RuntimeEnvironment.getApplication(), JigdrawPuzzleMain.class)
				.putExtra("JigsawLevel", 1).putExtra("position", 0);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static PuzzleView board(JigdrawPuzzleMain game) {
		LinearLayout layout = (LinearLayout) game.findViewById(R.id.puzzle_view);
		return (PuzzleView) layout.getChildAt(layout.getChildCount() - 1);
	}

	private static int indexOf(int[] board, int tile) {
		int i = 0;
		// The tile must be present; otherwise the index runs past the end and throws.
		while (board[i] != tile) {
			i++;
		}
		return i;
	}

	private static void touch(PuzzleView board, int cell) {
		// Cell c sits at column c % 3, row c / 3. Cell 5 on a 300x300 board is touched at (250,
		// 150).
		press(board, (cell % 3 + 0.5f) * board.getWidth() / 3, (cell / 3 + 0.5f) * board.getHeight() / 3, 200, 500);
	}

	// Slides a tile off and back `detours` times, then solves the 3x3 board along a shortest path.
	private static int solve(JigdrawPuzzleMain game, int detours) {
		PuzzleView board = board(game);
		for (int i = 0; i < detours; i++) {
			int gap = indexOf(board.mBoard, 0);
			// Slides the tile below (or above) into the gap and back again. This adds two moves
			// and leaves the board as it was.
			touch(board, gap < 6 ? gap + 3 : gap - 3);
			touch(board, gap);
		}
		LinkedList<Integer> cells = path(board.mBoard);
		for (int cell : cells) {
			touch(board, cell);
		}
		return 2 * detours + cells.size();
	}

	// The cells to touch, found breadth-first over the board states.
	private static LinkedList<Integer> path(int[] board) {
		// The board becomes a digit string, e.g. [1,0,2,…] gives "102…". This works only for 3x3
		// tiles of one digit each.
		String from = Arrays.toString(board).replaceAll("\\D", ""), goal = "012345678";
		Map<String, String> previous = new HashMap<>();
		ArrayDeque<String> queue = new ArrayDeque<>();
		previous.put(from, null);
		queue.add(from);
		// The start must be solvable; otherwise the queue empties and poll returns null.
		while (!previous.containsKey(goal)) {
			String state = queue.poll();
			int gap = state.indexOf('0');
			// The candidates are the cells above, below, and left and right within the same row;
			// -1 marks a missing side. For example, gap 3 has no left neighbour because 3 % 3 is
			// 0.
			for (int cell : new int[] { gap - 3, gap + 3, gap % 3 > 0 ? gap - 1 : -1, gap % 3 < 2 ? gap + 1 : -1 }) {
				if (cell >= 0 && cell < 9) {
					char[] next = state.toCharArray();
					next[gap] = next[cell];
					next[cell] = '0';
					if (!previous.containsKey(new String(next))) {
						// previous serves both as the visited set and as each state's parent link.
						previous.put(new String(next), state);
						queue.add(new String(next));
					}
				}
			}
		}
		LinkedList<Integer> cells = new LinkedList<>();
		// Walks the parent links back from the goal. Each state's gap is the cell that was touched
		// to reach it, since the moved tile leaves 0 in its own cell. addFirst puts the cells in
		// start-to-goal order.
		for (String state = goal; !state.equals(from); state = previous.get(state)) {
			cells.addFirst(state.indexOf('0'));
		}
		return cells;
	}
}
