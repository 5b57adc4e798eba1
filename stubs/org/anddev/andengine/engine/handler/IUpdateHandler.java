// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
    void onUpdate(float pSecondsElapsed);

    void reset();
}
