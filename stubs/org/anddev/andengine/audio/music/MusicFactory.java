// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.audio.music;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public class MusicFactory {
    private static String sAssetBasePath = "";

    /**
     * Any path is taken here; AndEngine throws IllegalArgumentException unless the path is empty
     * or ends in '/'.
     */
    public static void setAssetBasePath(final String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    /** A prepared player for the asset. */
    public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
        final MediaPlayer mediaPlayer = new MediaPlayer();
        final AssetFileDescriptor assetFileDescriptor = pContext.getAssets().openFd(sAssetBasePath + pAssetPath);
        mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
        mediaPlayer.prepare();
        return new Music(pMusicManager, mediaPlayer, assetFileDescriptor);
    }
}
