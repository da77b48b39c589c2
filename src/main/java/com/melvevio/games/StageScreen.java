/*
 * Runs a play screen as three Stages that share one camera and one fixed virtual size, layered
 * background, game, then HUD. The game drives it through render and resize and ends it with
 * dispose. Subclasses implement update, may override the pre and post hooks, and report their exit
 * through screenListener.
 */
package com.melvevio.games;

import java.util.function.IntConsumer;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * A play screen of three Stages drawn in turn, background, game and HUD, all seen through
 * viewCamera at BaseScreen's virtual size. The game calls render each frame; subclasses do the
 * frame's work in update. changeScreen reports an exit code as BaseScreen does.
 */
public abstract class StageScreen {
    /**
     * All three viewports share this camera, so moving or zooming it moves every layer, the HUD
     * included.
     */
    protected OrthographicCamera viewCamera = new OrthographicCamera();
    /**
     * Field initialisers run in order, so viewCamera is already set when newStage hands it to each
     * viewport.
     */
    protected Stage backgroundStage = newStage();
    protected Stage gameStage = newStage();
    protected Stage hudStage = newStage();

    public IntConsumer screenListener;

    private Stage newStage() {
        return new Stage(new StretchViewport(BaseScreen.WIDTH, BaseScreen.HEIGHT, viewCamera));
    }

    public void render(float delta) {
        update(delta);
    }

    protected abstract void update(float delta);

    protected void preUpdate(float delta) {
    }

    protected void postUpdate(float delta) {
    }

    /**
     * Draws the three stages without acting them.
     */
    public void drawPaused(float delta) {
        // Only draw is called and delta is not read, so no actor moves or runs its actions.
        backgroundStage.draw();
        gameStage.draw();
        hudStage.draw();
    }

    public void changeScreen(int code) {
        if (screenListener != null) screenListener.accept(code);
    }

    /**
     * Adds to the game stage, which scrolls and zooms with the camera.
     */
    public void addChild(Actor actor) {
        gameStage.addActor(actor);
    }

    public void removeChild(Actor actor) {
        actor.remove();
    }

    public float getWidth() {
        // This is the virtual size, 800 by 480, because the HUD's StretchViewport fixes its world
        // size.
        return hudStage.getWidth();
    }

    public float getHeight() {
        return hudStage.getHeight();
    }

    /**
     * Keeps the camera where it is, since the world scrolls it.
     */
    public void resize(int width, int height) {
        // false leaves the camera position alone, while true would recentre it and undo the
        // world's scrolling.
        backgroundStage.getViewport().update(width, height, false);
        gameStage.getViewport().update(width, height, false);
        hudStage.getViewport().update(width, height, false);
    }

    public void dispose() {
        backgroundStage.dispose();
        gameStage.dispose();
        hudStage.dispose();
    }
}
