// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/** Moves the entity's top-left along a polyline at even speed (eased over the whole path), reporting each waypoint. */
public class PathModifier extends EntityModifier {
    private final Path mPath;
    private final IPathModifierListener mPathModifierListener;
    private int mWaypoint = -1;

    public PathModifier(final float pDuration, final Path pPath, final IEntityModifierListener pEntityModifierListener,
                        final IPathModifierListener pPathModifierListener, final IEaseFunction pEaseFunction) {
        super(pDuration, pEntityModifierListener, pEaseFunction);
        this.mPath = pPath;
        this.mPathModifierListener = pPathModifierListener;
    }

    @Override
    public void reset() {
        super.reset();
        this.mWaypoint = -1;
    }

    @Override
    void onStart(final IEntity pItem) {
        if (this.mPathModifierListener != null) {
            this.mPathModifierListener.onPathStarted(this, pItem);
        }
    }

    @Override
    void onSetValue(final IEntity pItem, final float pPercent) {
        final int segments = this.mPath.mSize - 1;
        // Paths of one point or none are accepted here; AndEngine's PathModifier throws
        // IllegalArgumentException when a path has fewer than two waypoints.
        if (segments < 1) {
            if (segments == 0) {
                pItem.setPosition(this.mPath.mX[0], this.mPath.mY[0]);
            }
            return;
        }
        float distance = Math.min(1, pPercent) * this.mPath.getLength();
        int segment = 0;
        while (segment < segments - 1 && distance > this.mPath.segmentLength(segment)) {
            distance -= this.mPath.segmentLength(segment);
            segment++;
        }
        this.reachWaypoint(pItem, segment);
        final float length = this.mPath.segmentLength(segment);
        final float t = pPercent >= 1 ? 1 : (length > 0 ? Math.min(1, distance / length) : 0);
        pItem.setPosition(EntityModifier.lerp(this.mPath.mX[segment], this.mPath.mX[segment + 1], t),
                EntityModifier.lerp(this.mPath.mY[segment], this.mPath.mY[segment + 1], t));
    }

    @Override
    void onEnd(final IEntity pItem) {
        if (this.mPathModifierListener != null) {
            if (this.mWaypoint >= 0) {
                this.mPathModifierListener.onPathWaypointFinished(this, pItem, this.mWaypoint);
            }
            this.mPathModifierListener.onPathFinished(this, pItem);
        }
    }

    private void reachWaypoint(final IEntity pItem, final int pWaypoint) {
        while (this.mWaypoint < pWaypoint) {
            if (this.mPathModifierListener != null && this.mWaypoint >= 0) {
                this.mPathModifierListener.onPathWaypointFinished(this, pItem, this.mWaypoint);
            }
            this.mWaypoint++;
            if (this.mPathModifierListener != null) {
                this.mPathModifierListener.onPathWaypointStarted(this, pItem, this.mWaypoint);
            }
        }
    }

    public static class Path {
        private float[] mX;
        private float[] mY;
        private int mSize;

        public Path(final int pCapacity) {
            this.mX = new float[Math.max(1, pCapacity)];
            this.mY = new float[Math.max(1, pCapacity)];
        }

        public Path to(final float pX, final float pY) {
            // In this stub the arrays double in size when full; AndEngine's Path has a fixed
            // capacity, so adding more points than it holds throws.
            if (this.mSize == this.mX.length) {
                this.mX = java.util.Arrays.copyOf(this.mX, this.mSize * 2);
                this.mY = java.util.Arrays.copyOf(this.mY, this.mSize * 2);
            }
            this.mX[this.mSize] = pX;
            this.mY[this.mSize] = pY;
            this.mSize++;
            return this;
        }

        float segmentLength(final int pSegment) {
            return (float) Math.hypot(this.mX[pSegment + 1] - this.mX[pSegment], this.mY[pSegment + 1] - this.mY[pSegment]);
        }

        float getLength() {
            float length = 0;
            for (int i = 0; i < this.mSize - 1; i++) {
                length += this.segmentLength(i);
            }
            return length;
        }
    }

    public interface IPathModifierListener {
        void onPathStarted(PathModifier pPathModifier, IEntity pEntity);

        void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

        void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

        void onPathFinished(PathModifier pPathModifier, IEntity pEntity);
    }
}
