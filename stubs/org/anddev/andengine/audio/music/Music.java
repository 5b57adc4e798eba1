// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.audio.music;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

/** A prepared MediaPlayer. */
public class Music {
    private final MediaPlayer mMediaPlayer;
    private final AssetFileDescriptor mAssetFileDescriptor;

    /** The descriptor the player was given stays open as long as the music. */
    public Music(final MusicManager pMusicManager, final MediaPlayer pMediaPlayer, final AssetFileDescriptor pAssetFileDescriptor) {
        this.mMediaPlayer = pMediaPlayer;
        this.mAssetFileDescriptor = pAssetFileDescriptor;
        pMusicManager.add(this);
    }

    public MediaPlayer getMediaPlayer() {
        return this.mMediaPlayer;
    }

    public boolean isPlaying() {
        return this.mMediaPlayer.isPlaying();
    }

    /** Starts, continues after a pause, or starts again after the end. */
    public void play() {
        this.mMediaPlayer.start();
    }

    public void resume() {
        this.mMediaPlayer.start();
    }

    public void pause() {
        this.mMediaPlayer.pause();
    }

    public void stop() {
        this.mMediaPlayer.stop();
    }

    public void setLooping(final boolean pLooping) {
        this.mMediaPlayer.setLooping(pLooping);
    }

    public void setOnCompletionListener(final MediaPlayer.OnCompletionListener pOnCompletionListener) {
        this.mMediaPlayer.setOnCompletionListener(pOnCompletionListener);
    }
}
