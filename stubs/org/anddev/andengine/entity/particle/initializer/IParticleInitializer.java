// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.entity.particle.initializer;

/** The values a particle starts with. */
public interface IParticleInitializer {
}
