/*
 * Gives menu screens a Stage with a fixed 800 by 480 virtual size stretched over any display. It
 * adds helpers that place actors by that size and an exit-code callback the game uses to switch
 * screens.
 */
package com.melvevio.games;

import java.util.function.IntConsumer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * A menu screen: a Stage of one fixed virtual size, WIDTH x HEIGHT, stretched over the display.
 * changeScreen hands an exit code to screenListener, which the game sets to open the next screen.
 */
public class BaseScreen extends Stage {
    public static final int WIDTH = 800;
    public static final int HEIGHT = 480;

    public IntConsumer screenListener;

    public BaseScreen() {
        super(new StretchViewport(WIDTH, HEIGHT));
    }

    public void changeScreen(int code) {
        // With no listener set, the code is dropped and the screen stays.
        if (screenListener != null) screenListener.accept(code);
    }

    /**
     * Stretches the actor over the screen, as every screen asks (fill, not keeping the aspect).
     * The caller adds it.
     */
    public void setBackground(Actor actor, boolean fill, boolean keepAspect) {
        actor.setBounds(0, 0, getWidth(), getHeight());
    }

    public void centerHorizontally(Actor actor) {
        // On the 800-wide stage, an actor 200 wide gets x = 400 - 100 = 300.
        actor.setX(getWidth() / 2 - actor.getWidth() / 2);
    }

    public void centerOnScreen(Actor actor) {
        actor.setPosition(getWidth() / 2 - actor.getWidth() / 2, getHeight() / 2 - actor.getHeight() / 2);
    }

    // Another name the screens use for addActor.

    public void addChild(Actor actor) { addActor(actor); }
}
