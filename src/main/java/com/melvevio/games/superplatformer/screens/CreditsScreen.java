/*
 * Shows a centred title image whose alpha pulses between 0.40 and 1, a stack of text lines rising
 * from 100 below the screen's centre, and a back button centred at the bottom. act drives the
 * pulse on every frame, and the back button gets a listener built with this screen. ESCAPE or the
 * BACK key calls changeScreen(1) and plays "click"; other keys go to BaseScreen.
 */
package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.Input;
import com.melvevio.games.BaseScreen;
import com.melvevio.games.superplatformer.Assets;

/**
 * credits screen with a pulsing title
 */

public class CreditsScreen extends BaseScreen {

    private Image titleImage;


    /**
     * Starts at 0 with fadingIn false, so the first act call drops alpha below 0.40, clamps it to
     * 0.40 and switches to fading in.
     */
    private float alpha;
    private boolean fadingIn = false;


    public CreditsScreen() {

        // background
        NinePatch p = new NinePatch(Assets.atlas.findRegion("bg_home"), 2, 2, 2, 2);
        Image background = new Image(p);
        setBackground(background, true, false);
        addChild(background);

      //TITLE
        titleImage = new Image(Assets.atlas.findRegion("dialog_cCredit"));
        // Centred using titleImage.getWidth() and getHeight(); a width of 800 with a getWidth() of 400 gives x 200.
        titleImage.setPosition(getWidth() / 2 - titleImage.getWidth() / 2, getHeight() / 2 - titleImage.getHeight() / 2);

        addChild(titleImage);


        // other components
        LabelStyle style = new LabelStyle();
        // Every label shares this one style; the font scale is set on each label separately.
        style.font = Assets.numberFont;
        style.fontColor = new Color(0xffffffff);


        // The leading spaces in each string push the visible words right of the x = getWidth() / 2
        // start, by a different amount per line.
        Label line1 = new Label("           Rinwald , QX-Morrow", style);
        line1.setFontScale(0.75f);
        // Each later line takes its y from the previous line's getTop() plus a gap: 15 between names,
        // 30 before line5 and 40 before creditLabel. Reordering these breaks the chain.
        line1.moveBy(getWidth() / 2, getHeight() / 2 - 100);
        addChild(line1);

        Label line2 = new Label("                 Tobin Vale , Gridrunner", style);
        line2.setFontScale(0.75f);
        line2.moveBy(getWidth() / 2, line1.getTop() + 15);
        addChild(line2);

        Label line3 = new Label("                      Selvan , MoonlitHarbor", style);
        line3.setFontScale(0.75f);
        line3.moveBy(getWidth() / 2, line2.getTop() + 15);
        addChild(line3);

        Label line4 = new Label("           Orrick , Lumenfield", style);
        line4.setFontScale(0.75f);
        line4.moveBy(getWidth() / 2, line3.getTop() + 15);
        addChild(line4);


        Label line5 = new Label("        Sprite sheet ripped by", style);
        line5.setFontScale(0.85f);
        line5.moveBy(getWidth() / 2, line4.getTop() + 30);
        addChild(line5);

        Label creditLabel = new Label("Credit", style);
        // creditLabel keeps the default font scale of 1, above the 0.75 and 0.85 used on the other
        // lines.
        creditLabel.moveBy(getWidth() / 2, line5.getTop() + 40);
        addChild(creditLabel);

        // back button
        ImageButton btnBack = new ImageButton(new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(Assets.atlas.findRegion("btn_mBack")),
                new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(Assets.atlas.findRegion("btn_mBack")));
        // Centred horizontally: a screen width of 800 with a button width of 100 gives x 350.
        btnBack.setPosition(getWidth() / 2 - btnBack.getWidth() / 2, 0);
        btnBack.addListener(new CreditsBackListener(this));
        addChild(btnBack);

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


    /**
     * alpha moves by delta / 2, that is 0.5 per second, so rising from 0.40 to 1 takes 1.2 seconds
     * and falling back takes another 1.2, a 2.4-second cycle; a 0.016-second frame moves it by
     * 0.008.
     */
    @Override
    public void act(float delta) {

        //FADING ANIMATE
    	if (fadingIn) {
            alpha += delta/2;
            // Any overshoot past 1 is dropped by the clamp, and the direction flips on the same
            // frame.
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
        // A white tint leaves the image's colours as they are, so only the alpha changes what is
        // seen.
        titleImage.setColor(1, 1, 1, alpha);

    }
}
