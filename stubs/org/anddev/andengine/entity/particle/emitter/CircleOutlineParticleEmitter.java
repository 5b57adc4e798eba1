// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.entity.particle.emitter;

/** Named as a field type only. */
public class CircleOutlineParticleEmitter {
}
