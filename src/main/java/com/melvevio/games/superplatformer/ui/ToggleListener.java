package com.melvevio.games.superplatformer.ui;

import com.badlogic.gdx.f.a.b.d;
import com.badlogic.gdx.f.a.f;

class ToggleListener extends d
{

    final ToggleSwitch owner;

    ToggleListener(ToggleSwitch toggleSwitch) {
        owner = toggleSwitch;
    }

    /**
     * Press flags downImage true, upImage false and marks the owner pressed.
     */
    @Override
    public boolean a(f event, float x, float y, int pointer, int button)
    {
        owner.pressed = true;
        owner.upImage.a(false);
        owner.downImage.a(true);

        return true;
    }

    /**
     * Release puts back the state the ToggleSwitch constructor sets.
     */
    @Override
    public void b(f event, float x, float y, int pointer, int button) {
        owner.upImage.a(true);
        owner.downImage.a(false);
        owner.pressed = false;
    }
}
