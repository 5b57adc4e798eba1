// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.engine.camera.hud.HUD;

/**
 * A fixed view rectangle with an optional HUD; unlike AndEngine's Camera, it cannot be moved.
 */
public class Camera {
    private final float mMinX;
    private final float mMinY;
    private final float mWidth;
    private final float mHeight;
    private HUD mHUD;

    public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
        this.mMinX = pX;
        this.mMinY = pY;
        this.mWidth = pWidth;
        this.mHeight = pHeight;
    }

    public float getMinX() {
        return this.mMinX;
    }

    public float getMinY() {
        return this.mMinY;
    }

    public float getWidth() {
        return this.mWidth;
    }

    public float getHeight() {
        return this.mHeight;
    }

    public HUD getHUD() {
        return this.mHUD;
    }

    public void setHUD(final HUD pHUD) {
        this.mHUD = pHUD;
    }
}
