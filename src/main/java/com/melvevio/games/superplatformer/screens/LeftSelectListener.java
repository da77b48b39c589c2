package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.f.a.b_2;
import com.melvevio.BaseListener;

class LeftSelectListener extends BaseListener {

    final AboutScreen owner;

    LeftSelectListener(AboutScreen owner) {
        this.owner = owner;
    }

    @Override
    protected void onEvent(int id, b_2 actor) {

        //an item was selected
        if (id == 1)

            owner.leftMenu.refresh();


    }

}
