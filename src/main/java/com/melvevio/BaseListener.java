/*
 * Turns scene2d events into int codes: handle ignores everything but a Signal and passes the
 * Signal's code and the listening actor to the subclass's onEvent.
 */
package com.melvevio;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

/**
 * Hands the code of each Signal that reaches it to onEvent, with the actor this listener is
 * attached to (not the target, which differs when a Signal bubbles up from a child).
 */
public abstract class BaseListener implements EventListener {

    @Override
    public boolean handle(Event event) {
        if (!(event instanceof Signal)) return false;
        onEvent(((Signal) event).getCode(), event.getListenerActor());
        // Returning true marks every Signal handled, whatever onEvent did with its code.
        return true;
    }

    protected abstract void onEvent(int code, Actor actor);
}
