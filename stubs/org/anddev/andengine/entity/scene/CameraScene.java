// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.engine.camera.Camera;

/** A scene laid out in the camera's own coordinates (the camera never moves here, so they are the scene's). */
public class CameraScene extends Scene {
    private final Camera mCamera;

    public CameraScene(final Camera pCamera) {
        this.mCamera = pCamera;
    }
}
