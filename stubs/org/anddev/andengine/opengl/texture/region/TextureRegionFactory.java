// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource;

public class TextureRegionFactory {
    public static TextureRegion createFromSource(final BitmapTextureAtlas pTexture, final FileBitmapTextureAtlasSource pSource,
                                                 final int pTexturePositionX, final int pTexturePositionY, final boolean pCreateTextureRegionBuffersManaged) {
        // The managed-buffers flag is ignored and the source is not added to the atlas, unlike
        // AndEngine, which does both.
        return new TextureRegion(pTexture, pTexturePositionX, pTexturePositionY, pSource.getWidth(), pSource.getHeight());
    }

    public static TiledTextureRegion createTiledFromSource(final BitmapTextureAtlas pTexture, final FileBitmapTextureAtlasSource pSource,
                                                           final int pTexturePositionX, final int pTexturePositionY, final int pTileColumns,
                                                           final int pTileRows, final boolean pCreateTextureRegionBuffersManaged) {
        return new TiledTextureRegion(pTexture, pTexturePositionX, pTexturePositionY, pSource.getWidth(), pSource.getHeight(),
                pTileColumns, pTileRows);
    }
}
