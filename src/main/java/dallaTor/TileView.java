package dallaTor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * Draws a square grid of picture tiles. mBoard[cell] holds the home cell of the tile lying there;
 * the tile whose home is cell 0 (top left) is the gap and is not drawn.
 */
public class TileView extends View {

	public interface PuzzleCallBack {
		void gameOverCallBack();
	}

	protected PuzzleCallBack mPuzzleCallBack;
	protected Bitmap mPicture;
	int mSize;
	int[] mBoard;
	int mBoardWidth;
	int mBoardHeight;
	private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Rect mSrc = new Rect();
	private final Rect mDst = new Rect();

	public TileView(Context context) {
		super(context);
	}

	public void setPuzzleCallBack(PuzzleCallBack callBack) {
		mPuzzleCallBack = callBack;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(mBoardWidth, widthMeasureSpec),
				resolveSize(mBoardHeight, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mBoard == null) {
			return;
		}
		int pw = mPicture.getWidth() / mSize, ph = mPicture.getHeight() / mSize;
		int tw = getWidth() / mSize, th = getHeight() / mSize;
		for (int cell = 0; cell < mBoard.length; cell++) {
			int home = mBoard[cell];
			if (home == 0) {
				continue;
			}
			int x = home % mSize, y = home / mSize;
			mSrc.set(x * pw, y * ph, (x + 1) * pw, (y + 1) * ph);
			x = cell % mSize;
			y = cell / mSize;
			mDst.set(x * tw + 1, y * th + 1, (x + 1) * tw - 1, (y + 1) * th - 1);
			canvas.drawBitmap(mPicture, mSrc, mDst, mPaint);
		}
	}
}
