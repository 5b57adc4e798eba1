// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.font.Font;

/** A string in a font; sized by the font's measure of the string. */
public class Text extends Shape {
    private final Font mFont;
    private String mText;

    public Text(final float pX, final float pY, final Font pFont, final String pText) {
        super(pX, pY, pFont.getStringWidth(pText), pFont.getLineHeight());
        this.mFont = pFont;
        this.mText = pText;
    }

    public String getText() {
        return this.mText;
    }

    void updateText(final String pText) {
        this.mText = pText;
        this.setWidth(this.mFont.getStringWidth(pText));
    }
}
