// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.entity.util;

import android.util.Log;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/** Logs the frame rate every five seconds. */
public class FPSLogger implements IUpdateHandler {
    private float mSeconds;
    private int mFrames;

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        this.mSeconds += pSecondsElapsed;
        this.mFrames++;
        if (this.mSeconds >= 5) {
            Log.d("AndEngine", "FPS: " + this.mFrames / this.mSeconds);
            this.reset();
        }
    }

    @Override
    public void reset() {
        this.mSeconds = 0;
        this.mFrames = 0;
    }
}
