// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.entity.particle.modifier;

public class ExpireModifier implements IParticleModifier {
    private final float mLifeTime;

    public ExpireModifier(final float pLifeTime) {
        this.mLifeTime = pLifeTime;
    }
}
