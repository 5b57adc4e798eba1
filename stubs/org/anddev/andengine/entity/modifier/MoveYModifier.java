// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class MoveYModifier extends EntityModifier {
    private final float mFromY;
    private final float mToY;

    /**
     * AndEngine adds listener and ease-function overloads; this stub has none.
     */
    public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
        super(pDuration, null, null);
        this.mFromY = pFromY;
        this.mToY = pToY;
    }

    @Override
    void onSetValue(final IEntity pItem, final float pPercent) {
        pItem.setPosition(pItem.getX(), lerp(this.mFromY, this.mToY, pPercent));
    }
}
