// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/**
 * A modifier that runs for a duration: started on its first update, it sets the value for the
 * eased share of time passed, sets the exact end value when the time is up, then finishes once.
 */
public abstract class EntityModifier implements IEntityModifier, Cloneable {
    private final float mDuration;
    private final IEntityModifierListener mListener;
    private final IEaseFunction mEaseFunction;
    private float mSecondsElapsed;
    private boolean mStarted;
    private boolean mFinished;

    EntityModifier(final float pDuration, final IEntityModifierListener pListener, final IEaseFunction pEaseFunction) {
        this.mDuration = pDuration;
        this.mListener = pListener;
        this.mEaseFunction = pEaseFunction;
    }

    @Override
    public boolean isFinished() {
        return this.mFinished;
    }

    @Override
    public void reset() {
        this.mSecondsElapsed = 0;
        this.mStarted = false;
        this.mFinished = false;
    }

    @Override
    public final float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
        if (this.mFinished) {
            return 0;
        }
        if (!this.mStarted) {
            this.mStarted = true;
            this.onStart(pItem);
            this.onModifierStarted(pItem);
            if (this.mListener != null) {
                this.mListener.onModifierStarted(this, pItem);
            }
        }
        final float left = this.mDuration - this.mSecondsElapsed;
        if (pSecondsElapsed < left) {
            this.mSecondsElapsed += pSecondsElapsed;
            final float percent = this.mEaseFunction == null ? this.mSecondsElapsed / this.mDuration
                    : this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration);
            // The share stays below 1 until the time is up. AndEngine passes the eased share as it
            // is, so an overshooting ease can exceed 1 there mid-run.
            this.onSetValue(pItem, Math.min(percent, 0.99999f));
            return pSecondsElapsed;
        }
        this.mSecondsElapsed = this.mDuration;
        this.onSetValue(pItem, 1);
        this.mFinished = true;
        this.onEnd(pItem);
        this.onModifierFinished(pItem);
        if (this.mListener != null) {
            this.mListener.onModifierFinished(this, pItem);
        }
        return Math.max(0, left);
    }

    void onStart(final IEntity pItem) {
    }

    /** pPercent 1 means the exact end value. */
    abstract void onSetValue(IEntity pItem, float pPercent);

    void onEnd(final IEntity pItem) {
    }

    protected void onModifierStarted(final IEntity pItem) {
    }

    protected void onModifierFinished(final IEntity pItem) {
    }

    static float lerp(final float pFrom, final float pTo, final float pPercent) {
        return pPercent >= 1 ? pTo : pFrom + (pTo - pFrom) * pPercent;
    }

    /** An unstarted copy. */
    @Override
    public EntityModifier clone() {
        try {
            final EntityModifier copy = (EntityModifier) super.clone();
            copy.reset();
            return copy;
        } catch (final CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
