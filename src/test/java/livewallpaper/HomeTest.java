/*
 * Checks the home screen's wallpaper tile and the wallpaper service it points to. Touching the
 * tile gives a change-live-wallpaper intent naming Home. Home's engine is then given a proxy
 * SurfaceHolder whose lockCanvas draws into a 120x200 bitmap. Robolectric's bitmap description
 * must show the wallpaper drawable drawn over the whole surface.
 */
package livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixletra.ganpati_mouse_modak.Touches.*;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.ixletra.ganpati_mouse_modak.MainActivity;
import com.ixletra.ganpati_mouse_modak.R;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void wallpaperTileAsksForHomeWhoseEngineDrawsTheWallpaper() {
        sounds(1000);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The tile is lifted at once, then given 500 ms for its release animation to send the
        // intent.
        Intent intent = touchTile(main, R.id.circleView2, 0, 500);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        ComponentName wallpaper = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(new ComponentName(main, Home.class), wallpaper);

        WallpaperService.Engine engine = Robolectric.setupService(Home.class).onCreateEngine();
        final Bitmap surface = Bitmap.createBitmap(120, 200, Bitmap.Config.ARGB_8888);
        // The proxy returns a Canvas on the bitmap for lockCanvas and null for every other
        // SurfaceHolder method the engine calls.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class[]{SurfaceHolder.class}, (p, m, a) -> m.getName().equals("lockCanvas") ? new Canvas(surface) : null);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 120, 200);
        // The shadow bitmap describes its draw calls as text. That description is the failure
        // message, so a mismatch shows what was actually drawn.
        assertTrue(shadowOf(surface).getDescription(),
                shadowOf(surface).getDescription().contains("drawable/wallpaper at (0,0) with height=200 and width=120"));
    }
}
