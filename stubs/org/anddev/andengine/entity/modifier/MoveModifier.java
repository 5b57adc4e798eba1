// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class MoveModifier extends EntityModifier {
    private final float mFromX;
    private final float mToX;
    private final float mFromY;
    private final float mToY;

    /**
     * AndEngine also has overloads taking a listener or an ease function; this stub has none.
     */
    public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
        super(pDuration, null, null);
        this.mFromX = pFromX;
        this.mToX = pToX;
        this.mFromY = pFromY;
        this.mToY = pToY;
    }

    @Override
    void onSetValue(final IEntity pItem, final float pPercent) {
        pItem.setPosition(lerp(this.mFromX, this.mToX, pPercent), lerp(this.mFromY, this.mToY, pPercent));
    }
}
