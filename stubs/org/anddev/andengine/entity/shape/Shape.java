// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/** An entity with a size; scaled and rotated about its centre. Touching and collision use its scene-space rectangle. */
public abstract class Shape extends Entity implements Scene.ITouchArea {
    private float mWidth;
    private float mHeight;

    public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
        super(pX, pY);
        this.mWidth = pWidth;
        this.mHeight = pHeight;
    }

    public float getWidth() {
        return this.mWidth;
    }

    public float getHeight() {
        return this.mHeight;
    }

    public void setWidth(final float pWidth) {
        this.mWidth = pWidth;
    }

    public void setHeight(final float pHeight) {
        this.mHeight = pHeight;
    }

    public void setSize(final float pWidth, final float pHeight) {
        this.mWidth = pWidth;
        this.mHeight = pHeight;
    }

    @Override
    public float getRotationCenterX() {
        return this.mWidth / 2;
    }

    @Override
    public float getRotationCenterY() {
        return this.mHeight / 2;
    }

    @Override
    public boolean contains(final float pX, final float pY) {
        final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
        return local[0] >= 0 && local[0] < this.mWidth && local[1] >= 0 && local[1] < this.mHeight;
    }

    /** Not handled unless a subclass says so. */
    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        return false;
    }

    /** True when the two scene-space rectangles overlap (touching edges included). */
    public boolean collidesWith(final Shape pOtherShape) {
        if (this.mWidth <= 0 || this.mHeight <= 0 || pOtherShape.mWidth <= 0 || pOtherShape.mHeight <= 0) {
            return false;
        }
        final float[] a = this.getSceneCorners();
        final float[] b = pOtherShape.getSceneCorners();
        return !separates(a, a, b) && !separates(b, a, b);
    }

    private float[] getSceneCorners() {
        final float[] corners = new float[8];
        final float[][] local = {{0, 0}, {this.mWidth, 0}, {this.mWidth, this.mHeight}, {0, this.mHeight}};
        for (int i = 0; i < 4; i++) {
            final float[] p = this.convertLocalToSceneCoordinates(local[i][0], local[i][1]);
            corners[2 * i] = p[0];
            corners[2 * i + 1] = p[1];
        }
        return corners;
    }

    /** Whether an edge normal of pEdges separates the quads a and b. */
    private static boolean separates(final float[] pEdges, final float[] a, final float[] b) {
        for (int i = 0; i < 4; i++) {
            final int j = (i + 1) % 4;
            final float nx = pEdges[2 * j + 1] - pEdges[2 * i + 1];
            final float ny = pEdges[2 * i] - pEdges[2 * j];
            float minA = Float.MAX_VALUE, maxA = -Float.MAX_VALUE, minB = Float.MAX_VALUE, maxB = -Float.MAX_VALUE;
            for (int k = 0; k < 4; k++) {
                final float pa = a[2 * k] * nx + a[2 * k + 1] * ny;
                final float pb = b[2 * k] * nx + b[2 * k + 1] * ny;
                minA = Math.min(minA, pa);
                maxA = Math.max(maxA, pa);
                minB = Math.min(minB, pb);
                maxB = Math.max(maxB, pb);
            }
            if (maxA < minB || maxB < minA) {
                return true;
            }
        }
        return false;
    }
}
