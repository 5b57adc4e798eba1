package dallaTor;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import java.util.Random;

/**
 * The sliding puzzle board: a touched tile next to the gap slides into it and counts one move.
 */
public class PuzzleView extends TileView {
	static int no_of_moves = 0;
	private final Random mRandom = new Random();
	private boolean mSolved;

	public PuzzleView(Context context) {
		super(context);
	}

	// Cuts the picture, scaled to the board, into (level + 2) x (level + 2) tiles, all at home.
	public boolean init(int level, int width, int height, Bitmap bmp) {
		int size = level + 2;
		if (bmp == null || size < 2 || bmp.getWidth() < size || bmp.getHeight() < size
				|| width < size || height < size) {
			return false;
		}
		mSize = size;
		mPicture = Bitmap.createScaledBitmap(bmp, width, height, true);
		mBoardWidth = width;
		mBoardHeight = height;
		mBoard = new int[size * size];
		for (int i = 0; i < mBoard.length; i++) {
			mBoard[i] = i;
		}
		mSolved = false;
		requestLayout();
		invalidate();
		return true;
	}

	// Shuffles by random legal slides, so the board stays solvable; moves are not counted.
	public void randomDisrupt() {
		if (mBoard == null) {
			return;
		}
		int gap = gapCell();
		for (int i = 0; i < 40 * mBoard.length || isSolved(); i++) {
			int d = mRandom.nextInt(4);
			int cell = gap + (d == 0 ? 1 : d == 1 ? -1 : d == 2 ? mSize : -mSize);
			if (isNextTo(cell, gap)) {
				slide(cell, gap);
				gap = cell;
			}
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mBoard == null || mSolved || event.getAction() != MotionEvent.ACTION_DOWN) {
			return true;
		}
		int col = (int) (event.getX() * mSize / getWidth());
		int row = (int) (event.getY() * mSize / getHeight());
		int gap = gapCell();
		if (col >= 0 && col < mSize && row >= 0 && row < mSize && isNextTo(row * mSize + col, gap)) {
			slide(row * mSize + col, gap);
			invalidate();
			// The game-over callback runs before the last move is counted: it stores
			// no_of_moves + 1, which is then the full count.
			if (isSolved()) {
				mSolved = true;
				if (mPuzzleCallBack != null) {
					mPuzzleCallBack.gameOverCallBack();
				}
			}
			no_of_moves++;
		}
		return true;
	}

	private boolean isNextTo(int cell, int gap) {
		if (cell < 0 || cell >= mBoard.length) {
			return false;
		}
		return cell / mSize == gap / mSize ? Math.abs(cell - gap) == 1 : Math.abs(cell - gap) == mSize;
	}

	private void slide(int cell, int gap) {
		mBoard[gap] = mBoard[cell];
		mBoard[cell] = 0;
	}

	private int gapCell() {
		int cell = 0;
		while (mBoard[cell] != 0) {
			cell++;
		}
		return cell;
	}

	private boolean isSolved() {
		for (int i = 0; i < mBoard.length; i++) {
			if (mBoard[i] != i) {
				return false;
			}
		}
		return true;
	}
}
