package com.melvevio.games.superplatformer.hud;

import com.badlogic.gdx.f.a.a.i;
import com.badlogic.gdx.f.a.a.j;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.graphics.b;
import com.melvevio.games.superplatformer.Assets;

/**
 * shows a single number
 */
public class MiniCounterLabel extends e {

    private i valueLabel;


    /**
     * Starts at "0": the "555" given to the constructor is replaced at the end, before any
     * setValue call.
     */
    public MiniCounterLabel() {

        j valueLabelStyle = new j();
        valueLabelStyle.a = Assets.numberFont;
        valueLabelStyle.b = new b(0xffffffff);
        valueLabel = new i("555", valueLabelStyle);
        b(valueLabel);
        valueLabel.j(0.55f);
        valueLabel.b(0);
        valueLabel.c(0);


        valueLabel.a("0");

    }

    /**
     * Shows the plain decimal form, with no padding; a negative value keeps its minus sign.
     */
    public void setValue(int value) {

        valueLabel.a(String.valueOf(value));
    }

}
