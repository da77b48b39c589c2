/*
 * Moves the tutorial one page forward by writing owner.page directly and then calling updatePage,
 * which shows the page now set. The click plays first, and no exit code is sent.
 */
package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.melvevio.games.superplatformer.Assets;

/**
 * click this button will display next page of tutorial
 */
class TutorialNextPageListener extends ClickListener {
    final TutorialScreen owner;

    TutorialNextPageListener(TutorialScreen owner) {
        this.owner = owner;
    }
    @Override
    public void clicked(InputEvent event, float x, float y) {
        Assets.soundManager.play("click");
        // Adds 1 with no upper bound; the range rests on updatePage and nextButton being off on
        // page 3.
        owner.page +=1;
        owner.updatePage();
    }

}
