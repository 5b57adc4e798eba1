// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.UpdateHandlerList;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * Ticks 60 times a second from a Handler on the main looper, with the elapsed time read from
 * SystemClock. Each tick delivers the queued touches, runs the queued runnables, the engine's update
 * handlers, then the scene tree and the camera's HUD.
 */
public class Engine {
    private static final int FRAMES_PER_SECOND = 60;

    private final EngineOptions mEngineOptions;
    private final Camera mCamera;
    private Scene mScene;
    private final UpdateHandlerList mUpdateHandlers = new UpdateHandlerList();
    private final ConcurrentLinkedQueue<Runnable> mRunnables = new ConcurrentLinkedQueue<Runnable>();
    private final ConcurrentLinkedQueue<TouchEvent> mTouchEvents = new ConcurrentLinkedQueue<TouchEvent>();
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final SoundManager mSoundManager;
    private final MusicManager mMusicManager;

    /**
     * Updates run on the main thread here at a fixed 60 per second, unlike AndEngine, which runs
     * them on its own update thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mRunning;
    private long mStartTime;
    private long mLastTime;
    private long mFrames;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            Engine.this.onTick();
        }
    };

    public Engine(final EngineOptions pEngineOptions) {
        this.mEngineOptions = pEngineOptions;
        this.mCamera = pEngineOptions.getCamera();
        this.mSoundManager = pEngineOptions.needsSound() ? new SoundManager() : null;
        this.mMusicManager = pEngineOptions.needsMusic() ? new MusicManager() : null;
    }

    public EngineOptions getEngineOptions() {
        return this.mEngineOptions;
    }

    public Camera getCamera() {
        return this.mCamera;
    }

    public Scene getScene() {
        return this.mScene;
    }

    public void setScene(final Scene pScene) {
        this.mScene = pScene;
    }

    public TextureManager getTextureManager() {
        return this.mTextureManager;
    }

    public FontManager getFontManager() {
        return this.mFontManager;
    }

    /**
     * Gives null when the options did not ask for sound, unlike AndEngine, which throws an
     * IllegalStateException.
     */
    public SoundManager getSoundManager() {
        return this.mSoundManager;
    }

    /**
     * Gives null when the options did not ask for music, unlike AndEngine, which throws an
     * IllegalStateException.
     */
    public MusicManager getMusicManager() {
        return this.mMusicManager;
    }

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        this.mUpdateHandlers.add(pUpdateHandler);
    }

    public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
        this.mUpdateHandlers.remove(pUpdateHandler);
    }

    /** Queued; runs at the start of the next tick, never at once. */
    public void runOnUpdateThread(final Runnable pRunnable) {
        this.mRunnables.add(pRunnable);
    }

    public void start() {
        if (!this.mRunning) {
            this.mRunning = true;
            this.mStartTime = this.mLastTime = SystemClock.uptimeMillis();
            this.mFrames = 0;
            this.scheduleTick();
        }
    }

    public void stop() {
        this.mRunning = false;
        this.mHandler.removeCallbacks(this.mTick);
    }

    private void scheduleTick() {
        this.mFrames++;
        this.mHandler.postAtTime(this.mTick, this.mStartTime + this.mFrames * 1000 / FRAMES_PER_SECOND);
    }

    private void onTick() {
        if (!this.mRunning) {
            return;
        }
        final long now = SystemClock.uptimeMillis();
        final float secondsElapsed = (now - this.mLastTime) / 1000f;
        this.mLastTime = now;
        this.scheduleTick();
        this.onUpdate(secondsElapsed);
    }

    public void onUpdate(final float pSecondsElapsed) {
        TouchEvent touchEvent;
        while ((touchEvent = this.mTouchEvents.poll()) != null) {
            this.onTouchEvent(touchEvent);
        }
        for (int i = this.mRunnables.size(); i > 0; i--) {
            final Runnable runnable = this.mRunnables.poll();
            if (runnable == null) {
                break;
            }
            runnable.run();
        }
        this.mUpdateHandlers.onUpdate(pSecondsElapsed);
        if (this.mScene != null) {
            this.mScene.onUpdate(pSecondsElapsed);
        }
        final HUD hud = this.mCamera.getHUD();
        if (hud != null) {
            hud.onUpdate(pSecondsElapsed);
        }
    }

    /** A touch on the render view: mapped to camera coordinates, then dispatched (queued for the next tick when touches run on the update thread). */
    public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
        final FillResolutionPolicy policy = this.mEngineOptions.getResolutionPolicy();
        final float x = policy.toCamera(pMotionEvent.getX(), pView.getWidth(), this.mCamera.getMinX(), this.mCamera.getWidth());
        final float y = policy.toCamera(pMotionEvent.getY(), pView.getHeight(), this.mCamera.getMinY(), this.mCamera.getHeight());
        final TouchEvent touchEvent = new TouchEvent(pMotionEvent.getActionMasked(), x, y);
        if (this.mEngineOptions.getTouchOptions().isRunOnUpdateThread()) {
            this.mTouchEvents.add(touchEvent);
        } else {
            this.onTouchEvent(touchEvent);
        }
        return true;
    }

    private void onTouchEvent(final TouchEvent pTouchEvent) {
        final HUD hud = this.mCamera.getHUD();
        if (hud != null && hud.onSceneTouchEvent(pTouchEvent)) {
            return;
        }
        if (this.mScene != null) {
            this.mScene.onSceneTouchEvent(pTouchEvent);
        }
    }
}
