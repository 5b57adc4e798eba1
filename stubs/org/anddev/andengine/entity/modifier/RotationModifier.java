// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class RotationModifier extends EntityModifier {
    private final float mFromRotation;
    private final float mToRotation;

    /**
     * AndEngine adds listener and ease-function overloads; this stub has none.
     */
    public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
        super(pDuration, null, null);
        this.mFromRotation = pFromRotation;
        this.mToRotation = pToRotation;
    }

    @Override
    void onSetValue(final IEntity pItem, final float pPercent) {
        pItem.setRotation(lerp(this.mFromRotation, this.mToRotation, pPercent));
    }
}
