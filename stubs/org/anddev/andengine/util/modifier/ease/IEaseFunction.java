// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
    float getPercentage(float pSecondsElapsed, float pDuration);
}
