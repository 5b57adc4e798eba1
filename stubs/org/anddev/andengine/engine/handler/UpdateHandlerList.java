// Part of a plain stand-in for AndEngine (GLES1) that draws nothing.
package org.anddev.andengine.engine.handler;

import java.util.concurrent.CopyOnWriteArrayList;

/** Runs its handlers in registration order; a handler removed during a pass does not run in it. */
public class UpdateHandlerList {
    private final CopyOnWriteArrayList<IUpdateHandler> mHandlers = new CopyOnWriteArrayList<IUpdateHandler>();

    public void add(final IUpdateHandler pHandler) {
        if (pHandler != null) {
            this.mHandlers.add(pHandler);
        }
    }

    public boolean remove(final IUpdateHandler pHandler) {
        return this.mHandlers.remove(pHandler);
    }

    public void clear() {
        this.mHandlers.clear();
    }

    public void onUpdate(final float pSecondsElapsed) {
        for (final IUpdateHandler handler : this.mHandlers) {
            if (this.mHandlers.contains(handler)) {
                handler.onUpdate(pSecondsElapsed);
            }
        }
    }
}
