// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public interface IEntityModifier {
    /** Advances the modifier on the entity; returns the seconds it used. */
    float onUpdate(float pSecondsElapsed, IEntity pItem);

    boolean isFinished();

    void reset();

    interface IEntityModifierListener {
        void onModifierStarted(IEntityModifier pModifier, IEntity pItem);

        void onModifierFinished(IEntityModifier pModifier, IEntity pItem);
    }
}
