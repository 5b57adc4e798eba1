/*
 * Live wallpaper service whose engine paints one bundled drawable stretched over the whole
 * surface. The engine redraws when the surface changes size and each time it becomes visible
 * again.
 */
package livewallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.ixletra.ganpati_mouse_modak.R;

/**
 * Live wallpaper that draws the Ganpati wallpaper scaled to the whole surface.
 */
public class Home extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    class WallpaperEngine extends Engine {

        /**
         * Decoded on the first draw that gets a canvas, then kept for the engine's life so later
         * redraws skip decoding.
         */
        Bitmap wallpaper;

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            draw(holder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                draw(getSurfaceHolder());
            }
        }

        void draw(SurfaceHolder holder) {
            Canvas canvas = holder.lockCanvas();
            // lockCanvas returns null while the surface is not ready; returning here also skips
            // unlockCanvasAndPost, which must only follow a successful lock.
            if (canvas == null) {
                return;
            }
            if (wallpaper == null) {
                wallpaper = BitmapFactory.decodeResource(getResources(), R.drawable.wallpaper);
            }
            // A null source rect takes the whole bitmap and the destination is the canvas size, so
            // aspect ratio is not kept: a 1000x500 image on a 1080x1920 canvas is stretched to
            // fill it.
            canvas.drawBitmap(wallpaper, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
