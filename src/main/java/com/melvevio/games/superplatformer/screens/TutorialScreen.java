package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.f.a.a.f;
import com.badlogic.gdx.f.a.a.g;
import com.badlogic.gdx.f.a.b.j;
import com.badlogic.gdx.graphics.g2d.h;
import com.melvevio.games.BaseScreen;
import com.melvevio.games.superplatformer.Assets;

/**
 * Tutorial Screen
 */

public class TutorialScreen extends BaseScreen {

    /**
     * Package-private so the page listeners can change it; updatePage handles only 1, 2 and 3.
     */
    int page = 1;

    private f tutorial1;
    private f tutorial2;
    private f tutorial3;
    private f nextButton;
    private f prevButton;

    public TutorialScreen() {

        //background
        h p = new h(Assets.assets.a("bg_home"), 2, 2, 2, 2);
        f background = new f(p);
        fillScreen(background, true, false);
        addChild(background);


        //tutorial 1
        tutorial1 = new f(Assets.assets.a("tutorial1"));
        tutorial1.a(getWidth()/2 - tutorial1.n()/2, getHeight()/2 - tutorial1.o()/2);
        addChild(tutorial1);

        //tutorial 2
        tutorial2 = new f(Assets.assets.a("tutorial2"));
        tutorial2.a(tutorial1.j(), tutorial1.k());
        tutorial2.a(false);
        addChild(tutorial2);

        //tutorial 3
        tutorial3 = new f(Assets.assets.a("tutorial3"));
        tutorial3.a(tutorial1.j(), tutorial1.k());
        tutorial3.a(false);
        addChild(tutorial3);

        //next button
        nextButton = new f(Assets.assets.a("btn_dNexts"));
        // Placed from tutorial1's q() and m() with 25 offsets; needs tutorial1 placed first.
        nextButton.a(tutorial1.q() - nextButton.n()/2 + 25, tutorial1.m() - nextButton.o()/2 - 25);

        nextButton.a(new NextPageListener(this));
        addChild(nextButton);

        //previous Button
        prevButton = new f(Assets.assets.a("btn_dPrevious"));
        prevButton.a(tutorial1.j() - prevButton.n()/2 - 25, tutorial1.m() - prevButton.o()/2 - 25);
        // Starts off because page starts at 1.
        prevButton.a(false);
        prevButton.a(new PrevPageListener(this));
        addChild(prevButton);


        //back button
        g btnBack = new g(new j(Assets.assets.a("btn_mBack")), new j(Assets.assets.a("btn_mBack")));
        // getWidth() 1280 with btnBack.n() 100 gives x 1150.
        btnBack.a(getWidth() - btnBack.n() - 30, 0);
        btnBack.a(new BackListener(this));
        addChild(btnBack);

    }

    /**
     * update image display
     */
    final void updatePage() {
        tutorial1.a(false);
        tutorial2.a(false);
        tutorial3.a(false);

        if (page == 1) {
            prevButton.a(false);
            tutorial1.a(true);
        }
        else if (page == 2){
            prevButton.a(true);
            nextButton.a(true);
            tutorial2.a(true);
        }
        else if (page == 3) {
            nextButton.a(false);
            tutorial3.a(true);
        }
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

}
