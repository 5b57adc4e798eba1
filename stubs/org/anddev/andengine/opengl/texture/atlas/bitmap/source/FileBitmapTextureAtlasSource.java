// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

/** An image file; its size is read when the source is made (0x0 if it cannot be read). */
public class FileBitmapTextureAtlasSource {
    private final File mFile;
    private final int mWidth;
    private final int mHeight;

    public FileBitmapTextureAtlasSource(final File pFile) {
        this.mFile = pFile;
        int[] size = {0, 0};
        try (InputStream in = new FileInputStream(pFile)) {
            size = BitmapTextureAtlasTextureRegionFactory.decodeSize(in, pFile.getPath());
        } catch (final IOException e) {
            Log.e("AndEngine", "Failed loading Bitmap in FileBitmapTextureAtlasSource. File: " + pFile, e);
        }
        this.mWidth = size[0];
        this.mHeight = size[1];
    }

    public int getWidth() {
        return this.mWidth;
    }

    public int getHeight() {
        return this.mHeight;
    }
}
