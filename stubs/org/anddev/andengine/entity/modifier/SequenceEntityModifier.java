// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/** Runs its modifiers one after the other, handing on the time one leaves over. */
public class SequenceEntityModifier implements IEntityModifier {
    private final IEntityModifier[] mModifiers;
    private int mCurrent;

    public SequenceEntityModifier(final IEntityModifier... pModifiers) {
        this.mModifiers = pModifiers;
    }

    @Override
    public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
        float left = pSecondsElapsed;
        while (this.mCurrent < this.mModifiers.length) {
            final IEntityModifier modifier = this.mModifiers[this.mCurrent];
            left -= modifier.onUpdate(left, pItem);
            if (!modifier.isFinished()) {
                break;
            }
            this.mCurrent++;
            if (left <= 0) {
                break;
            }
        }
        return pSecondsElapsed - left;
    }

    @Override
    public boolean isFinished() {
        return this.mCurrent >= this.mModifiers.length;
    }

    @Override
    public void reset() {
        this.mCurrent = 0;
        for (final IEntityModifier modifier : this.mModifiers) {
            modifier.reset();
        }
    }
}
