package livewallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void engineDrawsWallpaperScaledToSurface() {
        WallpaperService.Engine engine = Robolectric.setupService(Home.class).onCreateEngine();
        final Bitmap surface = Bitmap.createBitmap(120, 200, Bitmap.Config.ARGB_8888);
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class[]{SurfaceHolder.class}, (p, m, a) -> m.getName().equals("lockCanvas") ? new Canvas(surface) : null);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 120, 200);
        assertTrue(shadowOf(surface).getDescription(),
                shadowOf(surface).getDescription().contains("drawable/wallpaper at (0,0) with height=200 and width=120"));
    }
}
