/*
 * Pages through three tutorial images stacked on the same centred spot, showing one at a time. The
 * next and previous buttons get listeners built with this screen, and updatePage sets which image
 * and which buttons are visible from the page value. A new screen shows tutorial1 with only the
 * next button. ESCAPE or the BACK key calls changeScreen(1) and plays "click"; other keys go to
 * BaseScreen.
 */
package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.Input;
import com.melvevio.games.BaseScreen;
import com.melvevio.games.superplatformer.Assets;

/**
 * Tutorial Screen
 */

public class TutorialScreen extends BaseScreen {

    /**
     * Read by updatePage, which handles 1, 2 and 3; any other value hides all three images and
     * leaves both buttons as they were.
     */
    int page = 1;

    private Image tutorial1;
    private Image tutorial2;
    private Image tutorial3;
    private Image nextButton;
    private Image prevButton;

    public TutorialScreen() {

        //background
        NinePatch p = new NinePatch(Assets.atlas.findRegion("bg_home"), 2, 2, 2, 2);
        Image background = new Image(p);
        setBackground(background, true, false);
        addChild(background);


        //tutorial 1
        tutorial1 = new Image(Assets.atlas.findRegion("tutorial1"));
        // Centred on the screen: width 800 with an image width of 500 gives x 150.
        tutorial1.setPosition(getWidth()/2 - tutorial1.getWidth()/2, getHeight()/2 - tutorial1.getHeight()/2);
        addChild(tutorial1);

        //tutorial 2
        tutorial2 = new Image(Assets.atlas.findRegion("tutorial2"));
        // tutorial2 and tutorial3 share tutorial1's bottom-left corner, so they line up fully only
        // where their sizes match.
        tutorial2.setPosition(tutorial1.getX(), tutorial1.getY());
        tutorial2.setVisible(false);
        addChild(tutorial2);

        //tutorial 3
        tutorial3 = new Image(Assets.atlas.findRegion("tutorial3"));
        tutorial3.setPosition(tutorial1.getX(), tutorial1.getY());
        tutorial3.setVisible(false);
        addChild(tutorial3);

        //next button
        nextButton = new Image(Assets.atlas.findRegion("btn_dNexts"));
        // Placed from tutorial1's getRight() and getY(Align.center) with 25 offsets; needs tutorial1 placed first.
        nextButton.setPosition(tutorial1.getRight() - nextButton.getWidth()/2 + 25, tutorial1.getY(Align.center) - nextButton.getHeight()/2 - 25);

        nextButton.addListener(new TutorialNextPageListener(this));
        addChild(nextButton);

        //previous Button
        prevButton = new Image(Assets.atlas.findRegion("btn_dPrevious"));
        // Straddles tutorial1's left edge: x 150 with a button width of 60 gives 150 - 30 - 25 =
        // 95.
        prevButton.setPosition(tutorial1.getX() - prevButton.getWidth()/2 - 25, tutorial1.getY(Align.center) - prevButton.getHeight()/2 - 25);
        // Hidden at start because the screen opens on page 1.
        prevButton.setVisible(false);
        prevButton.addListener(new TutorialPrevPageListener(this));
        addChild(prevButton);


        //back button
        ImageButton btnBack = new ImageButton(new TextureRegionDrawable(Assets.atlas.findRegion("btn_mBack")), new TextureRegionDrawable(Assets.atlas.findRegion("btn_mBack")));
        // getWidth() 800 with btnBack.getWidth() 100 gives x 670.
        btnBack.setPosition(getWidth() - btnBack.getWidth() - 30, 0);
        btnBack.addListener(new TutorialBackListener(this));
        addChild(btnBack);

    }

    /**
     * update image display
     */
    final void updatePage() {
        // Hiding all three first means only the current page's image is left visible, whatever was
        // shown before.
        tutorial1.setVisible(false);
        tutorial2.setVisible(false);
        tutorial3.setVisible(false);

        if (page == 1) {
            prevButton.setVisible(false);
            tutorial1.setVisible(true);
        }
        else if (page == 2){
            // Page 2 shows both buttons, which brings back whichever one page 1 or page 3 hid.
            prevButton.setVisible(true);
            nextButton.setVisible(true);
            tutorial2.setVisible(true);
        }
        else if (page == 3) {
            // On page 3 prevButton keeps the visibility it had before this call.
            nextButton.setVisible(false);
            tutorial3.setVisible(true);
        }
    }


    @Override
    public boolean keyDown(int keycode) {

        //BACK KEY
        if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
            // A handled key switches screens, plays the click and returns true; other keys return
            // BaseScreen's result.
            changeScreen(1);
            Assets.soundManager.play("click");

        }
        else {
            return super.keyDown(keycode);
        }
        return true;
    }

}
