// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.audio.sound;

/** A short sound loaded into the SoundPool; each play starts a new stream, so plays may overlap. */
public class Sound {
    private final SoundManager mSoundManager;
    private final int mSoundID;
    private float mVolume = 1;

    public Sound(final SoundManager pSoundManager, final int pSoundID) {
        this.mSoundManager = pSoundManager;
        this.mSoundID = pSoundID;
    }

    public int getSoundID() {
        return this.mSoundID;
    }

    public void setVolume(final float pVolume) {
        this.mVolume = pVolume;
    }

    public void play() {
        this.mSoundManager.getSoundPool().play(this.mSoundID, this.mVolume, this.mVolume, 1, 0, 1);
    }
}
