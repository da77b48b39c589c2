/*
 * A fixed 250x380 panel with a title and one LevelButton for level 0, shown as a boss level. A
 * click stores the button's level and fires Signal(1) from the grid, so a listener on the grid or
 * above it can read getSelected() in its handler.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvevio.Signal;

/**
 * The stages of a play mode as LevelButtons. Mode 0, survival, the one mode the home screen
 * opens, has a single stage: level 0. Picking an open stage keeps it for getSelected() and fires
 * Signal(1).
 */
public class LevelGrid extends Group {
    private int selected;

    public LevelGrid(int mode) {
        setSize(250, 380);
        Label title = new Label("Survival", new Label.LabelStyle(Assets.headerFont, Color.DARK_GRAY));
        title.setPosition(getWidth() / 2 - title.getWidth() / 2, 300);
        addActor(title);
        // Locked only if getHighestLevel() is below 0, since LevelButton locks levels above the
        // unlocked count.
        final LevelButton stage = new LevelButton(0, Assets.saveData.getHighestLevel(), true);
        stage.setPosition(getWidth() / 2 - stage.getWidth() / 2, 200);
        stage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Assets.soundManager.playSound("click");
                // Stored before firing, so handlers read the new level.
                selected = stage.getLevel();
                LevelGrid.this.fire(new Signal(1));
            }
        });
        addActor(stage);
    }

    public int getSelected() {
        return selected;
    }
}
