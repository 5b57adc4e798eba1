// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.opengl.font;

import java.util.HashSet;

/** Keeps the loaded fonts. */
public class FontManager {
    private final HashSet<Font> mFontsLoaded = new HashSet<Font>();

    public void loadFont(final Font pFont) {
        this.mFontsLoaded.add(pFont);
    }

    public void loadFonts(final Font... pFonts) {
        for (final Font font : pFonts) {
            this.loadFont(font);
        }
    }
}
