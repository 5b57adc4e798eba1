// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.audio.music;

import java.util.ArrayList;

/** Keeps the music it made. */
public class MusicManager {
    private final ArrayList<Music> mMusics = new ArrayList<Music>();

    void add(final Music pMusic) {
        this.mMusics.add(pMusic);
    }
}
