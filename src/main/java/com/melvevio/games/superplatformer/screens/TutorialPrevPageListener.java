/*
 * Moves the tutorial back one page by lowering owner.page and then calling updatePage, which
 * redraws for the new value. The click sound plays first, and the screen itself stays current.
 */
package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.melvevio.games.superplatformer.Assets;

/**
 * click this button will display previous page of tutorial
 */
class TutorialPrevPageListener extends ClickListener {
    final TutorialScreen owner;

    TutorialPrevPageListener(TutorialScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Assets.soundManager.play("click");
        // Subtracts 1 with no lower bound; the range rests on prevButton being off on page 1.
        owner.page -=1;
        owner.updatePage();
    }

}
