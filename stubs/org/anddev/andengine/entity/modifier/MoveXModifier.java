// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class MoveXModifier extends EntityModifier {
    private final float mFromX;
    private final float mToX;

    /**
     * AndEngine adds listener and ease-function overloads; this stub has none.
     */
    public MoveXModifier(final float pDuration, final float pFromX, final float pToX) {
        super(pDuration, null, null);
        this.mFromX = pFromX;
        this.mToX = pToX;
    }

    @Override
    void onSetValue(final IEntity pItem, final float pPercent) {
        pItem.setPosition(lerp(this.mFromX, this.mToX, pPercent), pItem.getY());
    }
}
