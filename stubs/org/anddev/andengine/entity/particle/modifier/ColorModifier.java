// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.entity.particle.modifier;

public class ColorModifier implements IParticleModifier {
    private final float[] mValues;

    public ColorModifier(final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen,
                         final float pFromBlue, final float pToBlue, final float pFromTime, final float pToTime) {
        this.mValues = new float[]{pFromRed, pToRed, pFromGreen, pToGreen, pFromBlue, pToBlue, pFromTime, pToTime};
    }
}
