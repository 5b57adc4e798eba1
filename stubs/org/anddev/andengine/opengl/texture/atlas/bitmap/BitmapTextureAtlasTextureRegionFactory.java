// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** Regions sized as their image, read from the assets under the base path; a missing image gives a 0x0 region. */
public class BitmapTextureAtlasTextureRegionFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(final String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext,
                                                final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
        // Only the image's bounds are read and nothing is added to the atlas, unlike AndEngine,
        // which also places an asset source there for upload.
        final int[] size = getAssetSize(pContext, sAssetBasePath + pAssetPath);
        return new TextureRegion(pBitmapTextureAtlas, pTexturePositionX, pTexturePositionY, size[0], size[1]);
    }

    public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext,
                                                          final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY,
                                                          final int pTileColumns, final int pTileRows) {
        final int[] size = getAssetSize(pContext, sAssetBasePath + pAssetPath);
        return new TiledTextureRegion(pBitmapTextureAtlas, pTexturePositionX, pTexturePositionY, size[0], size[1], pTileColumns, pTileRows);
    }

    private static int[] getAssetSize(final Context pContext, final String pAssetPath) {
        InputStream in = null;
        try {
            in = pContext.getAssets().open(pAssetPath);
            return decodeSize(in, pAssetPath);
        } catch (final IOException e) {
            Log.e("AndEngine", "Failed loading Bitmap in AssetBitmapTextureAtlasSource. AssetPath: " + pAssetPath, e);
            return new int[]{0, 0};
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (final IOException ignored) {
                }
            }
        }
    }

    /** The pixel size of an image, read without decoding it. */
    public static int[] decodeSize(final InputStream pInputStream, final String pName) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(pInputStream, null, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            Log.e("AndEngine", "Failed loading Bitmap: " + pName);
            return new int[]{0, 0};
        }
        return new int[]{options.outWidth, options.outHeight};
    }
}
