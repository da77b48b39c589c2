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
    protected void onEvent(int type, Actor event) {

        // Opposite of the sound and music listeners: type 1 turns vibrate on, matching the plain
        // value given to btnVibrate.
        if(type == 1)
        {
            Assets.settings.setVibrateOn(true);
        }
        else if(type == 2)
        {
            Assets.settings.setVibrateOn(false);
        }

    }
}
