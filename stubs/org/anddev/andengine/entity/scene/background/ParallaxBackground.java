// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.entity.scene.background;

import java.util.ArrayList;

import org.anddev.andengine.entity.shape.Shape;

/** A background colour and layers that scroll by their factor times the parallax value. */
public class ParallaxBackground {
    private final float mRed;
    private final float mGreen;
    private final float mBlue;
    private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();
    private float mParallaxValue;

    public ParallaxBackground(final float pRed, final float pGreen, final float pBlue) {
        this.mRed = pRed;
        this.mGreen = pGreen;
        this.mBlue = pBlue;
    }

    /**
     * Layers are only kept here; AndEngine's ParallaxBackground draws each one repeated across the
     * screen, offset by its factor times the parallax value.
     */
    public void attachParallaxEntity(final ParallaxEntity pParallaxEntity) {
        this.mParallaxEntities.add(pParallaxEntity);
    }

    public float getParallaxValue() {
        return this.mParallaxValue;
    }

    public void setParallaxValue(final float pParallaxValue) {
        this.mParallaxValue = pParallaxValue;
    }

    public void onUpdate(final float pSecondsElapsed) {
    }

    public static class ParallaxEntity {
        private final float mParallaxFactor;
        private final Shape mShape;

        public ParallaxEntity(final float pParallaxFactor, final Shape pShape) {
            this.mParallaxFactor = pParallaxFactor;
            this.mShape = pShape;
        }
    }
}
