// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.util;

import android.util.Log;

public class Debug {
    public static void d(final String pMessage) {
        Log.d("AndEngine", pMessage);
    }
}
