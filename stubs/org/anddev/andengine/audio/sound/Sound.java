// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.audio.sound;

import android.content.res.AssetFileDescriptor;

/** A short sound loaded into the SoundPool; each play starts a new stream, so plays may overlap. */
public class Sound {
    private final SoundManager mSoundManager;
    private final int mSoundID;
    private final AssetFileDescriptor mAssetFileDescriptor;

    /** The descriptor the sound was loaded from stays open as long as the sound. */
    public Sound(final SoundManager pSoundManager, final int pSoundID, final AssetFileDescriptor pAssetFileDescriptor) {
        this.mSoundManager = pSoundManager;
        this.mSoundID = pSoundID;
        this.mAssetFileDescriptor = pAssetFileDescriptor;
    }

    public void play() {
        this.mSoundManager.getSoundPool().play(this.mSoundID, 1, 1, 1, 0, 1);
    }
}
