package com.melvevio.games.superplatformer.hud;

import com.badlogic.gdx.f.a.a.i;
import com.badlogic.gdx.f.a.a.j;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.graphics.b;
import com.melvevio.games.superplatformer.Assets;

/**
 * shows the current combo count
 */
public class ComboPanel extends e {

    private i countLabel;
    private i comboLabel;


    public ComboPanel() {

        j style = new j();
        style.a = Assets.labelFont;
        style.b = new b(0xffb200ff);
        comboLabel = new i(" combo ", style);
        comboLabel.b(0);
        comboLabel.c(0);
        b(comboLabel);


        // The count uses the same style as " combo "; its x depends on comboLabel, so comboLabel
        // must be created first.
        countLabel = new i("2", style);
        countLabel.j(1.5f);
        // With comboLabel.n() 100 and countLabel.n() 20, x is 50 - 10 - 10 = 30.
        countLabel.b(comboLabel.n()/2 - countLabel.n()/2 - 10);
        countLabel.c(comboLabel.p() - 30);
        b(countLabel);

        // Sums the o() of both labels, so it must come after both exist.
        d(comboLabel.n(), comboLabel.o() + countLabel.o());

    }

    public void setCombo(int value) {

        countLabel.a(""+value);
        // Recomputed after each text change so the offset follows the new countLabel.n(), e.g.
        // going from "9" to "10".
        countLabel.b(comboLabel.n()/2 - countLabel.n()/2 - 10);
    }

}
