/*
 * Runs a self-reposting Runnable on the main looper. Each tick reports the count, adds one and
 * schedules the next tick 1000 ms later, so a start reports "0" at once. Pause removes the pending
 * tick but keeps the count, and stop also resets it.
 */
package dallaTor;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts the play time in seconds and reports it to its callback once a second while running.
 */
public class PlayTimer {

	public interface TimerCallBack {
		boolean updateTime(String sec);
	}

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private TimerCallBack mCallback;
	private boolean mRunning;
	private int mSeconds;

	private final Runnable mTick = new Runnable() {
		public void run() {
			if (mCallback != null) {
				mCallback.updateTime(String.valueOf(mSeconds));
			}
			mSeconds++;
			mHandler.postDelayed(this, 1000);
		}
	};

	public void setCallback(TimerCallBack callback) {
		mCallback = callback;
	}

	public void startTimer() {
		// The flag stops a second start from posting a parallel chain of ticks that would count
		// twice as fast.
		if (!mRunning) {
			mRunning = true;
			mHandler.post(mTick);
		}
	}

	public void pauseTimer() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	public void stopTimer() {
		pauseTimer();
		mSeconds = 0;
	}
}
