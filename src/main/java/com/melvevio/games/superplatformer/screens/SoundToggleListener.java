/*
 * Stores the sound setting when the settings screen's sound switch fires: type 1 saves sound as
 * off and type 2 as on, each followed by a save call on the sound manager.
 */
package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvevio.BaseListener;
import com.melvevio.games.superplatformer.Assets;

class SoundToggleListener extends BaseListener {
    final SettingsDialog owner;

    SoundToggleListener(SettingsDialog owner){
        this.owner = owner;
    }

    @Override
    protected void onEvent(int type, Actor actor) {

        // Any type other than 1 or 2 changes nothing and saves nothing.
        if(type == 1)
        {
            Assets.saveData.setSoundOff(true);
            Assets.soundManager.save();

        }
        else if(type == 2)
        {
            Assets.saveData.setSoundOff(false);
            Assets.soundManager.save();
        }

    }
}
