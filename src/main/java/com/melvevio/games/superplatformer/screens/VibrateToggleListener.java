package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvevio.BaseListener;
import com.melvevio.games.superplatformer.Assets;

class VibrateToggleListener extends BaseListener {
    final SettingsDialog owner;

    VibrateToggleListener(SettingsDialog owner){
        this.owner = owner;
    }

    @Override
    protected void onEvent(int type, Actor actor) {

        // Like the sound and music listeners: type 1 turns vibrate off, matching the negated
        // value given to btnVibrate.
        if(type == 1)
        {
            Assets.saveData.setVibration(false);
        }
        else if(type == 2)
        {
            Assets.saveData.setVibration(true);
        }

    }
}
