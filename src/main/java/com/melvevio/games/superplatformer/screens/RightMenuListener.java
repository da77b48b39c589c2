/*
 * On an AboutScreen, code 1 makes leftMenu refresh, and other codes are ignored. leftMenu is read
 * from the owner at event time.
 */
package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvevio.BaseListener;

class RightMenuListener extends BaseListener {

    final AboutScreen owner;

    RightMenuListener(AboutScreen owner) {
        this.owner = owner;
    }

    @Override
    protected void onEvent(int id, Actor actor) {

        //an item was selected
        if (id == 1)

            owner.leftMenu.refresh();


    }

}
