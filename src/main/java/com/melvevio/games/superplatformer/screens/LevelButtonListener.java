/*
 * Handles clicks on the level buttons of one LevelSelectScreen, reading the clicked LevelButton
 * from the event's listener actor. An unlocked button stores its level in the owner's
 * selectedLevel, asks for screen 1 and then plays "click".
 */
package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.LevelButton;

class LevelButtonListener extends ClickListener {
    final LevelSelectScreen owner;

    LevelButtonListener(LevelSelectScreen levelSelectScreen) {
        owner = levelSelectScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        LevelButton levelButton = (LevelButton) event.getListenerActor();
        // A locked button does nothing: no sound, no selection and no screen change.
        if (!levelButton.isLocked()) {
            this.owner.selectedLevel = levelButton.getLevel();
            this.owner.changeScreen(1);
            Assets.soundManager.play("click");
        }
    }
}
