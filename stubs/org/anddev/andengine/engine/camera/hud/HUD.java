// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.CameraScene;

/** The camera's overlay scene: updated after the engine scene and offered each touch first. */
public class HUD extends CameraScene {
    public HUD() {
        super(null);
        this.setBackgroundEnabled(false);
    }
}
