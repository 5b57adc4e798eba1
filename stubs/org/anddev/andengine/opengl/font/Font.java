// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** A typeface at a size and colour; measures strings for the texts that use it. */
public class Font {
    private final BitmapTextureAtlas mTexture;
    private final Paint mPaint = new Paint();

    public Font(final BitmapTextureAtlas pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
        this.mTexture = pTexture;
        this.mPaint.setTypeface(pTypeface);
        this.mPaint.setTextSize(pSize);
        this.mPaint.setAntiAlias(pAntiAlias);
        this.mPaint.setColor(pColor);
    }

    public float getLineHeight() {
        return this.mPaint.getFontSpacing();
    }

    public float getStringWidth(final String pText) {
        return this.mPaint.measureText(pText);
    }
}
