package com.melvevio.games.superplatformer.ui;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ToggleListener extends ClickListener
{

    final ToggleSwitch owner;

    ToggleListener(ToggleSwitch toggleSwitch) {
        owner = toggleSwitch;
    }

    /**
     * Press flags downImage true, upImage false and marks the owner pressed.
     */
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        owner.pressed = true;
        owner.upImage.setVisible(false);
        owner.downImage.setVisible(true);

        return true;
    }

    /**
     * Release puts back the state the ToggleSwitch constructor sets.
     */
    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        owner.upImage.setVisible(true);
        owner.downImage.setVisible(false);
        owner.pressed = false;
    }
}
