// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.entity.particle.emitter;

public class PointParticleEmitter {
    private final float mX;
    private final float mY;

    public PointParticleEmitter(final float pX, final float pY) {
        this.mX = pX;
        this.mY = pY;
    }
}
