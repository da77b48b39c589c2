/*
 * Builds a screen with a stretched background, a left framed group holding a LeftMenu, a right
 * framed group holding a RightMenu with a ScrollBar under it, and a back button at the bottom
 * left. The menu, scroll bar and back button each get a listener constructed with this screen.
 * ESCAPE or the BACK key calls changeScreen(1) and plays "click"; any other key goes to
 * BaseScreen.
 */
package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.Input;
import com.melvevio.games.BaseScreen;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.LeftMenu;
import com.melvevio.games.superplatformer.RightMenu;
import com.melvevio.games.superplatformer.ScrollBar;

/** left and right panels; selecting an item refreshes the left menu
 */

public class AboutScreen extends BaseScreen {


    /**
     * Package-private so RightMenuListener and ScrollBarListener can call refresh on it.
     */
    LeftMenu leftMenu;
    private RightMenu rightMenu;
    private ScrollBar scrollBar;

    public AboutScreen() {

        // Borders of 2 on each side keep the edges of "bg_home" unstretched when the image is
        // scaled.
        NinePatch p = new NinePatch(Assets.atlas.findRegion("bg_home"), 2, 2, 2, 2);
        Image background = new Image(p);
        setBackground(background, true, false);
        addChild(background);


        //LEFT BACKGROUND TABLE
        Group leftGroup = new Group();
        Image leftFr = new Image(Assets.atlas.findRegion("dialog_uLeft"));
        leftGroup.addActor(leftFr);
        // The group takes the frame's size, so leftMenu at (0, 0) sits on the frame's bottom-left
        // corner; the group itself is raised 50 from the screen bottom.
        leftGroup.setSize(leftFr.getWidth(), leftFr.getHeight());
        leftGroup.setPosition(0, 50);
        leftMenu = new LeftMenu();

        leftMenu.setPosition(0, 0);
        leftGroup.addActor(leftMenu);


      //add left group
        addChild(leftGroup);


        //right menu
        Group rightGroup = new Group();
        Image rightFr = new Image(Assets.atlas.findRegion("dialog_uRight"));
        rightGroup.addActor(rightFr);
        // The width is set to 545 instead of rightFr's width, and the right-edge placement below
        // depends on that value.
        rightGroup.setSize(545, rightFr.getHeight());
        // Uses rightGroup.getWidth() after the setSize(545, ...) call; getWidth() 800 gives x 255.
        rightGroup.setPosition(getWidth() - rightGroup.getWidth(), 50);

        rightMenu = new RightMenu();
        // Puts rightMenu's top 60 below the group's top: a group height of 420 with a menu height
        // of 200 gives y 160.
        rightMenu.setPosition(15, rightGroup.getHeight() - rightMenu.getHeight() - 60);
        rightMenu.addListener(new RightMenuListener(this));
        rightGroup.addActor(rightMenu);


        scrollBar = new ScrollBar();
        // Uses rightMenu.getY(), so rightMenu must be placed first.
        scrollBar.setPosition(15, rightMenu.getY()-scrollBar.getHeight());

        // The scroll bar's top meets rightMenu's bottom, from the y computed above.
        scrollBar.addListener(new ScrollBarListener(this));
        rightGroup.addActor(scrollBar);

        addChild(rightGroup);


        //back button in the left bottom
        ImageButton btnBack = new ImageButton(
                new TextureRegionDrawable(Assets.atlas.findRegion("btn_mBack")),
                new TextureRegionDrawable(Assets.atlas.findRegion("btn_mBack")));

        // Sits at x 30 on the screen's bottom edge, below the two groups, which start at y 50.
        btnBack.setPosition(30, 0);
        btnBack.addListener(new MenuButtonListener(this));
        addChild(btnBack);

    }

    @Override
    public boolean keyDown(int keycode) {

    	//BACK button
        if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
           // A handled key switches screens first, then plays the click, and returns true.
           changeScreen(1);
            Assets.soundManager.play("click");

        }
        else {
            // Unhandled keys return whatever BaseScreen's keyDown gives.
            return super.keyDown(keycode);
        }
        return true;
    }


}
