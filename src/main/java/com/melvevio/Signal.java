/*
 * Carries one unchangeable int code through scene2d's event system, and getCode hands it back to
 * BaseListener.
 */
package com.melvevio;

import com.badlogic.gdx.scenes.scene2d.Event;

/**
 * A scene2d event that carries one int code; widgets fire it and every BaseListener receives it.
 */
public class Signal extends Event {
    private final int code;

    public Signal(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
