package com.ixletra.ganpati_mouse_modak;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's WallpaperManager (listed in robolectric.properties): Robolectric's own shadow of it
 * needs SDK 36 classes, so on SDK 35 this one keeps the bitmap set for the lock screen.
 */
@Implements(WallpaperManager.class)
public class LockWallpaper {
    static Bitmap lock;

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect visibleCrop, boolean allowBackup, int which) {
        if ((which & WallpaperManager.FLAG_LOCK) != 0) lock = bitmap;
        return 1;
    }
}
