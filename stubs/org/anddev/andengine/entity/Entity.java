// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.entity;

import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.UpdateHandlerList;
import org.anddev.andengine.entity.modifier.IEntityModifier;

/**
 * Position (top-left, in the parent's space), scale and rotation about the rotation centre,
 * visibility, user data, children, modifiers and update handlers. An update runs the modifiers
 * (removing finished ones), the update handlers, then the children in attach order; all lists may
 * change while they are being run.
 */
public class Entity implements IEntity {
    private float mX;
    private float mY;
    private final float mInitialX;
    private final float mInitialY;
    private float mScaleX = 1;
    private float mScaleY = 1;
    private float mRotation;
    private boolean mVisible = true;
    private IEntity mParent;
    private Object mUserData;
    private final CopyOnWriteArrayList<IEntity> mChildren = new CopyOnWriteArrayList<IEntity>();
    private final CopyOnWriteArrayList<IEntityModifier> mEntityModifiers = new CopyOnWriteArrayList<IEntityModifier>();
    private final UpdateHandlerList mUpdateHandlers = new UpdateHandlerList();

    public Entity() {
        this(0, 0);
    }

    public Entity(final float pX, final float pY) {
        this.mInitialX = this.mX = pX;
        this.mInitialY = this.mY = pY;
    }

    @Override
    public float getX() {
        return this.mX;
    }

    @Override
    public float getY() {
        return this.mY;
    }

    @Override
    public void setPosition(final float pX, final float pY) {
        this.mX = pX;
        this.mY = pY;
    }

    /** The centre of scaling and rotation, in local coordinates. */
    public float getRotationCenterX() {
        // This base fixes the centre at 0, with no setter and no separate scale centre. AndEngine
        // keeps settable rotation and scale centres as fields.
        return 0;
    }

    public float getRotationCenterY() {
        return 0;
    }

    public void setScaleX(final float pScaleX) {
        this.mScaleX = pScaleX;
    }

    public void setScaleY(final float pScaleY) {
        this.mScaleY = pScaleY;
    }

    public void setScale(final float pScale) {
        this.setScale(pScale, pScale);
    }

    @Override
    public void setScale(final float pScaleX, final float pScaleY) {
        this.mScaleX = pScaleX;
        this.mScaleY = pScaleY;
    }

    @Override
    public float getRotation() {
        return this.mRotation;
    }

    @Override
    public void setRotation(final float pRotation) {
        this.mRotation = pRotation;
    }

    @Override
    public boolean isVisible() {
        return this.mVisible;
    }

    @Override
    public void setVisible(final boolean pVisible) {
        this.mVisible = pVisible;
    }

    public Object getUserData() {
        return this.mUserData;
    }

    public void setUserData(final Object pUserData) {
        this.mUserData = pUserData;
    }

    @Override
    public IEntity getParent() {
        return this.mParent;
    }

    @Override
    public void setParent(final IEntity pParent) {
        this.mParent = pParent;
    }

    public int getChildCount() {
        return this.mChildren.size();
    }

    public IEntity getChild(final int pIndex) {
        return this.mChildren.get(pIndex);
    }

    /** Attaching puts the entity last, i.e. on top; an entity that has a parent leaves it first. */
    @Override
    public void attachChild(final IEntity pEntity) {
        if (pEntity == null) {
            return;
        }
        pEntity.detachSelf();
        this.mChildren.add(pEntity);
        pEntity.setParent(this);
    }

    @Override
    public boolean detachChild(final IEntity pEntity) {
        if (pEntity != null && this.mChildren.remove(pEntity)) {
            pEntity.setParent(null);
            return true;
        }
        return false;
    }

    public void detachChildren() {
        for (final IEntity child : this.mChildren) {
            this.detachChild(child);
        }
    }

    @Override
    public boolean detachSelf() {
        return this.mParent != null && this.mParent.detachChild(this);
    }

    @Override
    public void registerEntityModifier(final IEntityModifier pEntityModifier) {
        if (pEntityModifier != null) {
            this.mEntityModifiers.add(pEntityModifier);
        }
    }

    @Override
    public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
        return this.mEntityModifiers.remove(pEntityModifier);
    }

    public void clearEntityModifiers() {
        this.mEntityModifiers.clear();
    }

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        this.mUpdateHandlers.add(pUpdateHandler);
    }

    public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
        this.mUpdateHandlers.remove(pUpdateHandler);
    }

    public void clearUpdateHandlers() {
        this.mUpdateHandlers.clear();
    }

    @Override
    public final void onUpdate(final float pSecondsElapsed) {
        // Always runs the managed update. AndEngine skips it while the entity is set to ignore
        // updates, and this stub has no such flag.
        this.onManagedUpdate(pSecondsElapsed);
    }

    protected void onManagedUpdate(final float pSecondsElapsed) {
        for (final IEntityModifier modifier : this.mEntityModifiers) {
            if (this.mEntityModifiers.contains(modifier)) {
                modifier.onUpdate(pSecondsElapsed, this);
                if (modifier.isFinished()) {
                    this.mEntityModifiers.remove(modifier);
                }
            }
        }
        this.mUpdateHandlers.onUpdate(pSecondsElapsed);
        for (final IEntity child : this.mChildren) {
            if (child.getParent() == this) {
                child.onUpdate(pSecondsElapsed);
            }
        }
    }

    /** Back to the initial position, unscaled, unrotated and visible; the registered modifiers and the children restart. */
    @Override
    public void reset() {
        this.mX = this.mInitialX;
        this.mY = this.mInitialY;
        this.mScaleX = this.mScaleY = 1;
        this.mRotation = 0;
        this.mVisible = true;
        for (final IEntityModifier modifier : this.mEntityModifiers) {
            modifier.reset();
        }
        for (final IEntity child : this.mChildren) {
            child.reset();
        }
    }

    @Override
    public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
        final float centerX = this.getRotationCenterX();
        final float centerY = this.getRotationCenterY();
        final double angle = Math.toRadians(this.mRotation);
        final double dx = (pX - centerX) * this.mScaleX;
        final double dy = (pY - centerY) * this.mScaleY;
        final float x = this.mX + centerX + (float) (dx * Math.cos(angle) - dy * Math.sin(angle));
        final float y = this.mY + centerY + (float) (dx * Math.sin(angle) + dy * Math.cos(angle));
        // Each call returns a new array, so callers may keep it. AndEngine fills a shared buffer
        // that the next conversion overwrites.
        return this.mParent == null ? new float[]{x, y} : this.mParent.convertLocalToSceneCoordinates(x, y);
    }

    @Override
    public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
        final float[] inParent = this.mParent == null ? new float[]{pX, pY} : this.mParent.convertSceneToLocalCoordinates(pX, pY);
        final float centerX = this.getRotationCenterX();
        final float centerY = this.getRotationCenterY();
        final double angle = Math.toRadians(this.mRotation);
        final double dx = inParent[0] - this.mX - centerX;
        final double dy = inParent[1] - this.mY - centerY;
        final float x = (float) (dx * Math.cos(angle) + dy * Math.sin(angle)) / this.mScaleX;
        final float y = (float) (-dx * Math.sin(angle) + dy * Math.cos(angle)) / this.mScaleY;
        // This is also a new array on every call, unlike AndEngine's shared buffer.
        return new float[]{x + centerX, y + centerY};
    }
}
