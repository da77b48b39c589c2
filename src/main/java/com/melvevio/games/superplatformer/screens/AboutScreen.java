package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.f.a.a.f;
import com.badlogic.gdx.f.a.a.g;
import com.badlogic.gdx.f.a.b.j;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.graphics.g2d.h;
import com.melvevio.games.BaseScreen;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.LeftMenu;
import com.melvevio.games.superplatformer.RightMenu;
import com.melvevio.games.superplatformer.ScrollBar;

/** left and right panels; selecting an item refreshes the left menu
 */

public class AboutScreen extends BaseScreen {


    /**
     * Package-private so LeftSelectListener and RightSelectListener can call refresh on it.
     */
    LeftMenu leftMenu;
    private RightMenu rightMenu;
    private ScrollBar scrollBar;

    public AboutScreen() {

        h p = new h(Assets.assets.a("bg_home"), 2, 2, 2, 2);
        f background = new f(p);
        fillScreen(background, true, false);
        addChild(background);


        //LEFT BACKGROUND TABLE
        e leftGroup = new e();
        f leftFr = new f(Assets.assets.a("dialog_uLeft"));
        leftGroup.b(leftFr);
        // Sized from leftFr, so the frame must be created first.
        leftGroup.d(leftFr.n(), leftFr.o());
        leftGroup.a(0, 50);
        leftMenu = new LeftMenu();

        leftMenu.a(0, 0);
        leftGroup.b(leftMenu);


      //add left group
        addChild(leftGroup);


        //right menu
        e rightGroup = new e();
        f rightFr = new f(Assets.assets.a("dialog_uRight"));
        rightGroup.b(rightFr);
        // Width is the literal 545; the height comes from rightFr.
        rightGroup.d(545, rightFr.o());
        // Uses rightGroup.n() after the d(545, ...) call; getWidth() 1280 gives x 735.
        rightGroup.a(getWidth() - rightGroup.n(), 50);

        rightMenu = new RightMenu();
        rightMenu.a(15, rightGroup.o() - rightMenu.o() - 60);
        rightMenu.a(new LeftSelectListener(this));
        rightGroup.b(rightMenu);


        scrollBar = new ScrollBar();
        // Uses rightMenu.k(), so rightMenu must be placed first.
        scrollBar.a(15, rightMenu.k()-scrollBar.o());

        // Both rightMenu and scrollBar lead to leftMenu.refresh on id 1.
        scrollBar.a(new RightSelectListener(this));
        rightGroup.b(scrollBar);

        addChild(rightGroup);


        //back button in the left bottom
        g btnBack = new g(
                new j(Assets.assets.a("btn_mBack")),
                new j(Assets.assets.a("btn_mBack")));

        // Sits at x 30, y 0, while rightGroup is aligned to the right edge.
        btnBack.a(30, 0);
        btnBack.a(new MenuButtonListener(this));
        addChild(btnBack);

    }

    @Override
    public boolean keyDown(int keycode) {

    	//BACK button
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
