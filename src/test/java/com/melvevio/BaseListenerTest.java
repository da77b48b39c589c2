/*
 * Checks that BaseListener turns a fired Signal into onEvent(code, actor). The code is read from
 * the signal, and actor is the one the listener was added to, not the child that fired it.
 */
package com.melvevio;

import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class BaseListenerTest {
    int code;
    Actor actor;

    @Test
    public void passesFiredSignalCodeAndListenerActor() {
        Group dialog = new Group();
        Actor button = new Actor();
        dialog.addActor(button);
        dialog.addListener(new BaseListener() {
            @Override
            protected void onEvent(int code, Actor actor) {
                BaseListenerTest.this.code = code;
                BaseListenerTest.this.actor = actor;
            }
        });
        button.fire(new Signal(2)); // bubbles up from the child
        assertEquals(2, code);
        assertSame(dialog, actor);
    }
}
