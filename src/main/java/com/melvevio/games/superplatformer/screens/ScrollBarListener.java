/*
 * Refreshes the AboutScreen's leftMenu on code 1, which is also the code ScrollBar fires on every
 * knob move. Any other code does nothing.
 */
package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvevio.BaseListener;

/**
 * listen list item at about screen
 *
 */
class ScrollBarListener extends BaseListener {

	final AboutScreen owner;
    ScrollBarListener(AboutScreen owner) {

        this.owner=owner;
    }


    @Override
    protected void onEvent(int id, Actor actor) {
        // an item was selected, refresh the left menu

    	   if (id == 1 )

    		    owner.leftMenu.refresh();


    }

}
