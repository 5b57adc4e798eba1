// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** Keeps the loaded atlases (there is no GL to upload them to). */
public class TextureManager {
    private final HashSet<BitmapTextureAtlas> mTexturesLoaded = new HashSet<BitmapTextureAtlas>();

    public boolean loadTexture(final BitmapTextureAtlas pTexture) {
        return this.mTexturesLoaded.add(pTexture);
    }

    public void loadTextures(final BitmapTextureAtlas... pTextures) {
        for (final BitmapTextureAtlas texture : pTextures) {
            this.loadTexture(texture);
        }
    }
}
