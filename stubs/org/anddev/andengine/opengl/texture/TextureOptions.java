// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
    public static final TextureOptions DEFAULT = new TextureOptions(false, false);
    public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(true, true);

    private final boolean mBilinear;
    private final boolean mPremultiplyAlpha;

    public TextureOptions(final boolean pBilinear, final boolean pPremultiplyAlpha) {
        this.mBilinear = pBilinear;
        this.mPremultiplyAlpha = pPremultiplyAlpha;
    }
}
