// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.entity.particle.initializer;

public class ColorInitializer implements IParticleInitializer {
    private final float[] mColor;

    public ColorInitializer(final float pRed, final float pGreen, final float pBlue) {
        this.mColor = new float[]{pRed, pGreen, pBlue};
    }
}
