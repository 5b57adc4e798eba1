// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** A sprite one tile large that shows one tile of its region at a time and can step through them. */
public class AnimatedSprite extends Sprite {
    private final TiledTextureRegion mTiledTextureRegion;
    private int mCurrentTileIndex;
    private long[] mFrameDurations;
    private long mAnimationDuration;
    private boolean mLoop;
    private boolean mAnimationRunning;
    private float mAnimationProgress;

    public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
        super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
        this.mTiledTextureRegion = pTiledTextureRegion;
    }

    public int getCurrentTileIndex() {
        return this.mCurrentTileIndex;
    }

    /** An index outside the region's tiles is ignored. */
    public void setCurrentTileIndex(final int pTileIndex) {
        if (pTileIndex >= 0 && pTileIndex < this.mTiledTextureRegion.getTileCount()) {
            this.mCurrentTileIndex = pTileIndex;
        }
    }

    /** Loops over all tiles, each shown for the given milliseconds. */
    public void animate(final long pFrameDurationEach) {
        final long[] frameDurations = new long[this.mTiledTextureRegion.getTileCount()];
        java.util.Arrays.fill(frameDurations, pFrameDurationEach);
        this.animate(frameDurations, true);
    }

    /** Tile i is shown for pFrameDurations[i] milliseconds. */
    public void animate(final long[] pFrameDurations, final boolean pLoop) {
        long duration = 0;
        for (final long frameDuration : pFrameDurations) {
            duration += Math.max(0, frameDuration);
        }
        // This stub accepts an array of any length; AndEngine's AnimatedSprite throws
        // IllegalArgumentException when the length differs from the number of frames animated.
        this.mFrameDurations = pFrameDurations.clone();
        this.mAnimationDuration = duration;
        this.mLoop = pLoop;
        this.mAnimationProgress = 0;
        this.mAnimationRunning = duration > 0;
        this.setCurrentTileIndex(0);
    }

    public void stopAnimation() {
        this.mAnimationRunning = false;
    }

    public boolean isAnimationRunning() {
        return this.mAnimationRunning;
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (!this.mAnimationRunning) {
            return;
        }
        this.mAnimationProgress += pSecondsElapsed * 1000;
        if (this.mAnimationProgress >= this.mAnimationDuration) {
            if (this.mLoop) {
                this.mAnimationProgress %= this.mAnimationDuration;
            } else {
                this.mAnimationRunning = false;
                this.setCurrentTileIndex(this.mFrameDurations.length - 1);
                return;
            }
        }
        long end = 0;
        for (int i = 0; i < this.mFrameDurations.length; i++) {
            end += Math.max(0, this.mFrameDurations[i]);
            if (this.mAnimationProgress < end) {
                this.setCurrentTileIndex(i);
                return;
            }
        }
    }
}
