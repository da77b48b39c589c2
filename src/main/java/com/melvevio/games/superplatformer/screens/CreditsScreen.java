package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.f.a.a.f;
import com.badlogic.gdx.f.a.a.g;
import com.badlogic.gdx.f.a.a.i;
import com.badlogic.gdx.f.a.a.j;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.g2d.h;
import com.melvevio.games.BaseScreen;
import com.melvevio.games.superplatformer.Assets;

/**
 * credits screen with a pulsing title
 */

public class CreditsScreen extends BaseScreen {

    private f titleImage;


    /**
     * Starts at 0 with fadingIn false, so the first act call clamps alpha up to 0.40.
     */
    private float alpha;
    private boolean fadingIn = false;


    public CreditsScreen() {

        // background
        h p = new h(Assets.assets.a("bg_home"), 2, 2, 2, 2);
        f background = new f(p);
        fillScreen(background, true, false);
        addChild(background);

      //TITLE
        titleImage = new f(Assets.assets.a("dialog_cCredit"));
        // Centred using titleImage.n() and o(); getWidth() 1280 with n() 400 gives x 440.
        titleImage.a(getWidth() / 2 - titleImage.n() / 2, getHeight() / 2 - titleImage.o() / 2);

        addChild(titleImage);


        // other components
        j style = new j();
        style.a = Assets.numberFont;
        style.b = new b(0xffffffff);


        // Leading spaces shift the visible text; every line is given the same getWidth() / 2 for
        // x.
        i line1 = new i("           Rinwald , QX-Morrow", style);
        line1.j(0.75f);
        // Each later line takes its y from the previous line's p() plus a gap: 15 between names,
        // 30 before line5 and 40 before creditLabel. Reordering these breaks the chain.
        line1.b(getWidth() / 2, getHeight() / 2 - 100);
        addChild(line1);

        i line2 = new i("                 Tobin Vale , Gridrunner", style);
        line2.j(0.75f);
        line2.b(getWidth() / 2, line1.p() + 15);
        addChild(line2);

        i line3 = new i("                      Selvan , MoonlitHarbor", style);
        line3.j(0.75f);
        line3.b(getWidth() / 2, line2.p() + 15);
        addChild(line3);

        i line4 = new i("           Orrick , Lumenfield", style);
        line4.j(0.75f);
        line4.b(getWidth() / 2, line3.p() + 15);
        addChild(line4);


        i line5 = new i("        Sprite sheet ripped by", style);
        line5.j(0.85f);
        line5.b(getWidth() / 2, line4.p() + 30);
        addChild(line5);

        i creditLabel = new i("Credit", style);
        creditLabel.b(getWidth() / 2, line5.p() + 40);
        addChild(creditLabel);

        // back button
        g btnBack = new g(new com.badlogic.gdx.f.a.b.j(Assets.assets.a("btn_mBack")),
                new com.badlogic.gdx.f.a.b.j(Assets.assets.a("btn_mBack")));
        btnBack.a(getWidth() / 2 - btnBack.n() / 2, 0);
        btnBack.a(new SimpleButtonListener(this));
        addChild(btnBack);

    }



    @Override
    public boolean keyDown(int keycode) {

      //BACK KEY
        if (keycode == 131 || keycode == 4) {
           fireEvent(1);
            Assets.soundManager.play("click");

        }
        else {
            return super.keyDown(keycode);
        }
        return true;
    }


    @Override
    public void act(float delta) {

        //FADING ANIMATE
    	if (fadingIn) {
            alpha += delta/2;
            if (alpha > 1) {
                alpha = 1;
                fadingIn = false;
            }
        }
        else {
            alpha -= delta/2;
            if (alpha < 0.40f) {
                alpha = 0.40f;
                fadingIn = true;
            }
        }
        // Only the alpha changes; the first three values stay at 1.
        titleImage.b(1, 1, 1, alpha);

    }
}
