// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.engine.options.resolutionpolicy;

/** Stretches the camera over the whole view: view pixels map to camera units by the ratio of their sizes. */
public class FillResolutionPolicy {
    public float toCamera(final float pViewCoordinate, final int pViewSize, final float pCameraMin, final float pCameraSize) {
        return pCameraMin + (pViewSize > 0 ? pViewCoordinate * pCameraSize / pViewSize : pViewCoordinate);
    }
}
