package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.f.a.b.d;
import com.badlogic.gdx.f.a.f;
import com.melvevio.games.superplatformer.Assets;

/**
 * click this button will display next page of tutorial
 */
class NextPageListener extends d {
    final TutorialScreen owner;

    NextPageListener(TutorialScreen owner) {
        this.owner = owner;
    }
    @Override
    public void b(f event, float x, float y) {
        Assets.soundManager.play("click");
        // Adds 1 with no upper bound; the range rests on updatePage and nextButton being off on
        // page 3.
        owner.page +=1;
        owner.updatePage();
    }

}
