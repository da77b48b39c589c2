/*
 * Builds a menu screen from a nine-patch background and six image buttons, placed from the screen
 * size and from the status button's position. Each button's listener plays "click" and asks this
 * screen for a numbered screen through changeScreen. The survival button's listener also resets
 * selection to 0. Escape or Back asks for screen 3. Every button uses the same atlas region for
 * its up and down drawables.
 */
package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.Input;
import com.melvevio.games.BaseScreen;
import com.melvevio.games.superplatformer.Assets;

public class HomeScreen extends BaseScreen {
    /**
     * Kept in a field and attached to the survival button; a click sets selection to 0 before
     * screen 1 is requested.
     */
    private ClickListener newGameListener = new NewGameListener(this);
    /**
     * Written as 0 by NewGameListener; nothing else in this class reads or writes it.
     */
    public int selection;

    public HomeScreen() {
        // The four 2s are the NinePatch's left, right, top and bottom split sizes, so a 2-pixel
        // border stays unstretched when the image is resized.
        Image background = new Image(new NinePatch(Assets.atlas.findRegion("bg_home"), 2, 2, 2, 2));
        setBackground(background, true, false);
        addActor(background);
        ImageButton statusButton = new ImageButton(new TextureRegionDrawable(Assets.atlas.findRegion("btn_mStatus")), new TextureRegionDrawable(Assets.atlas.findRegion("btn_mStatus")));
        // statusButton is placed first because the setting, howto, story and survival buttons read
        // its position. Here x = width/2 - getWidth()/2, so a width of 800 and a getWidth() of 200 give 300.
        statusButton.setX((getWidth() / 2.0f) - (statusButton.getWidth() / 2.0f));
        statusButton.setY(0.0f);
        statusButton.addListener(new StatusListener(this));
        ImageButton settingButton = new ImageButton(new TextureRegionDrawable(Assets.atlas.findRegion("btn_mSetting")), new TextureRegionDrawable(Assets.atlas.findRegion("btn_mSetting")));
        // The setting button's right edge reaches 10 into the status button (x = status.x - width
        // + 10). Howto starts 10 inside status's right edge. With status at 300 and a setting
        // width of 120, setting lands at 190.
        settingButton.setX((statusButton.getX() - settingButton.getWidth()) + 10.0f);
        settingButton.setY(0.0f);
        settingButton.addListener(new SettingListener(this));
        addActor(settingButton);
        ImageButton howtoButton = new ImageButton(new TextureRegionDrawable(Assets.atlas.findRegion("btn_mHowto")), new TextureRegionDrawable(Assets.atlas.findRegion("btn_mHowto")));
        howtoButton.setX(statusButton.getRight() - 10.0f);
        howtoButton.setY(0.0f);
        howtoButton.addListener(new HowtoListener(this));
        addActor(howtoButton);
        ImageButton creditButton = new ImageButton(new TextureRegionDrawable(Assets.atlas.findRegion("btn_mCredit")), new TextureRegionDrawable(Assets.atlas.findRegion("btn_mCredit")));
        // Credit sits flush with the right edge and is centred vertically: a height of 480 and a
        // button height of 100 give y = 190.
        creditButton.setX(getWidth() - creditButton.getWidth());
        creditButton.setY((getHeight() / 2.0f) - (creditButton.getHeight() / 2.0f));
        creditButton.addListener(new HomeCreditListener(this));
        addActor(creditButton);
        // Status is added after setting and howto, so scene2d draws it over their 10-pixel
        // overlaps and gives it touches there first.
        addActor(statusButton);
        ImageButton storyButton = new ImageButton(new TextureRegionDrawable(Assets.atlas.findRegion("btn_mStory")), new TextureRegionDrawable(Assets.atlas.findRegion("btn_mStory")));
        // Story is at width/2 - getWidth() - 50 and survival at width/2 + 50, so a width of 800 puts
        // survival at 450. Survival also sits 5 higher than story.
        storyButton.setX(((getWidth() / 2.0f) - storyButton.getWidth()) - 50.0f);
        // getTop() is y + height, so story rests directly on top of the status button.
        storyButton.setY(statusButton.getTop());
        storyButton.addListener(new StoryListener(this));
        addActor(storyButton);
        ImageButton survivalButton = new ImageButton(new TextureRegionDrawable(Assets.atlas.findRegion("btn_mSurvival")), new TextureRegionDrawable(Assets.atlas.findRegion("btn_mSurvival")));
        survivalButton.setX((getWidth() / 2.0f) + 50.0f);
        survivalButton.setY(statusButton.getTop() + 5.0f);
        survivalButton.addListener(this.newGameListener);
        addActor(survivalButton);
    }

    @Override
    public boolean keyDown(int keyCode) {
        if (keyCode == Input.Keys.ESCAPE || keyCode == Input.Keys.BACK) {
            // The screen is requested before the sound plays, and returning true keeps
            // super.keyDown from seeing the key.
            changeScreen(3);
            Assets.soundManager.play("click");
            return true;
        }
        return super.keyDown(keyCode);
    }
}
