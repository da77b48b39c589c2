/*
 * Forwards events from the stage grid: type 1 switches the owning stage-select screen to screen 1,
 * and every other type is ignored.
 */
package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvevio.BaseListener;

class StageSelectListener extends BaseListener {


    final StageSelectDialog owner;

    StageSelectListener(StageSelectDialog owner){
        this.owner = owner;
    }

    @Override
    protected void onEvent(int type, Actor actor) {
        if(type == 1){
            owner.changeScreen(1);
        }
    }
}
