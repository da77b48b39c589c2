/*
 * Handles a tap on the stage-select screen's back button: it plays the click sound, then changes
 * screen according to the owner's mode.
 */
package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvevio.games.superplatformer.Assets;

class BackClickListener extends ClickListener {
    final StageSelectDialog owner;

    BackClickListener(StageSelectDialog owner){
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Assets.soundManager.playSound("click");
        // Reads mode at click time, so a change to the public field takes effect on the next tap:
        // 0 goes to screen 2, any other value to screen 3.
        if(owner.mode == 0)
            owner.changeScreen(2);
        else owner.changeScreen(3);
    }
}
