/*
 * Stores the music setting when the settings screen's music switch fires: type 1 saves music as
 * off and type 2 as on, each followed by a save call on the sound manager.
 */
package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvevio.BaseListener;
import com.melvevio.games.superplatformer.Assets;

class MusicToggleListener extends BaseListener {
    final SettingsDialog owner;

    MusicToggleListener(SettingsDialog owner){
        this.owner = owner;
    }

    @Override
    protected void onEvent(int type, Actor actor) {

        // Any type other than 1 or 2 changes nothing and saves nothing.
        if(type == 1)
        {
            Assets.saveData.setMusicOff(true);
            Assets.soundManager.save();

        }
        else if(type == 2)
        {
            Assets.saveData.setMusicOff(false);
            Assets.soundManager.save();

        }

    }
}
