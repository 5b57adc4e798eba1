// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.entity.scene;

import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * The root of an entity tree, with at most one child scene on top of it. An update runs the
 * background and this scene's entities (unless the child scene is modal for updates), then the child
 * scene. A touch goes to the child scene first; if it is not handled there (and the child is not
 * modal for touches), to this scene's touch areas from the last registered (topmost) down, then to
 * the scene touch listener.
 */
public class Scene extends Entity {
    private Scene mChildScene;
    private boolean mChildSceneModalDraw;
    private boolean mChildSceneModalUpdate;
    private boolean mChildSceneModalTouch;
    private final CopyOnWriteArrayList<ITouchArea> mTouchAreas = new CopyOnWriteArrayList<ITouchArea>();
    private IOnSceneTouchListener mOnSceneTouchListener;
    private boolean mTouchAreaBindingEnabled;
    private ITouchArea mBoundTouchArea;
    private ParallaxBackground mBackground;

    public Scene() {
        super(0, 0);
    }

    public Scene getChildScene() {
        return this.mChildScene;
    }

    public boolean hasChildScene() {
        return this.mChildScene != null;
    }

    public void setChildScene(final Scene pChildScene) {
        this.setChildScene(pChildScene, false, false, false);
    }

    public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
        this.mChildScene = pChildScene;
        this.mChildSceneModalDraw = pModalDraw;
        this.mChildSceneModalUpdate = pModalUpdate;
        this.mChildSceneModalTouch = pModalTouch;
    }

    public void clearChildScene() {
        this.mChildScene = null;
    }

    public void setBackground(final ParallaxBackground pBackground) {
        this.mBackground = pBackground;
    }

    /** Nothing is drawn, so whether the background would be is not kept. */
    public void setBackgroundEnabled(final boolean pBackgroundEnabled) {
    }

    public void registerTouchArea(final ITouchArea pTouchArea) {
        this.mTouchAreas.add(pTouchArea);
    }

    public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
        this.mOnSceneTouchListener = pOnSceneTouchListener;
    }

    /** When on, an area that handles a DOWN gets the following MOVEs and the UP first, wherever they are. */
    public void setTouchAreaBindingEnabled(final boolean pTouchAreaBindingEnabled) {
        this.mTouchAreaBindingEnabled = pTouchAreaBindingEnabled;
        this.mBoundTouchArea = null;
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        if (this.mChildScene == null || !this.mChildSceneModalUpdate) {
            if (this.mBackground != null) {
                this.mBackground.onUpdate(pSecondsElapsed);
            }
            super.onManagedUpdate(pSecondsElapsed);
        }
        final Scene childScene = this.mChildScene;
        if (childScene != null) {
            childScene.onUpdate(pSecondsElapsed);
        }
    }

    public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
        final Scene childScene = this.mChildScene;
        if (childScene != null && (childScene.onSceneTouchEvent(pSceneTouchEvent) || this.mChildSceneModalTouch)) {
            return true;
        }
        final float x = pSceneTouchEvent.getX();
        final float y = pSceneTouchEvent.getY();
        final ITouchArea bound = this.mBoundTouchArea;
        if (bound != null && !pSceneTouchEvent.isActionDown()) {
            if (!pSceneTouchEvent.isActionMove()) {
                this.mBoundTouchArea = null;
            }
            final float[] local = bound.convertSceneToLocalCoordinates(x, y);
            if (bound.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
                return true;
            }
        } else {
            final Object[] touchAreas = this.mTouchAreas.toArray();
            for (int i = touchAreas.length - 1; i >= 0; i--) {
                final ITouchArea touchArea = (ITouchArea) touchAreas[i];
                // An area whose entity is not attached anywhere is not on screen.
                if (touchArea instanceof IEntity && ((IEntity) touchArea).getParent() == null) {
                    continue;
                }
                if (touchArea.contains(x, y)) {
                    final float[] local = touchArea.convertSceneToLocalCoordinates(x, y);
                    if (touchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
                        if (this.mTouchAreaBindingEnabled && pSceneTouchEvent.isActionDown()) {
                            this.mBoundTouchArea = touchArea;
                        }
                        return true;
                    }
                }
            }
        }
        return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
    }

    public interface ITouchArea {
        boolean contains(float pX, float pY);

        float[] convertSceneToLocalCoordinates(float pX, float pY);

        boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
    }

    public interface IOnSceneTouchListener {
        boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
    }

    public interface IOnAreaTouchListener {
        boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY);
    }
}
