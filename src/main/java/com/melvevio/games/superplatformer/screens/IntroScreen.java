/*
 * Shows a title screen: a background, a clickable push-start image and a logo above it, and act
 * fades both every frame. The push-start alpha bounces between 0 and 1 at 3 per second. The logo's
 * alpha bounces between 0.55 and 1 at 0.5 per second. Each value is clamped and flips direction
 * when it passes an end. Clicking push-start asks for screen 1, while Escape or Back exits the
 * application.
 */
package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.melvevio.games.BaseScreen;
import com.melvevio.games.superplatformer.Assets;

public class IntroScreen extends BaseScreen {
    private float fadeAlpha;
    private boolean fadingIn;
    private Image logo;
    private Image pushStart;
    private float pulseAlpha;
    private boolean pulsingUp;

    public IntroScreen() {
        Image background = new Image(Assets.atlas.findRegion("bg_home"));
        setBackground(background, true, false);
        addActor(background);
        this.pushStart = new Image(Assets.atlas.findRegion("push_start"));
        // pushStart is centred and given its y before the logo is placed, because the logo reads
        // pushStart.getTop().
        centerHorizontally(this.pushStart);
        this.pushStart.setY(80.0f);
        this.pushStart.addListener(new IntroStartListener(this));
        addActor(this.pushStart);
        this.logo = new Image(Assets.atlas.findRegion("logo"));
        // x = width/2 - getWidth()/2 - 20, so a width of 800 and a getWidth() of 400 give 180.
        this.logo.setPosition(getWidth() / 2.0f - this.logo.getWidth() / 2.0f - 20.0f, this.pushStart.getTop());
        addActor(this.logo);
    }

    @Override
    public boolean keyDown(int keyCode) {
        // Either key code calls Gdx.app.exit() and consumes the key; other keys fall through.
        if (keyCode == Input.Keys.ESCAPE || keyCode == Input.Keys.BACK) {
            Gdx.app.exit();
            return true;
        }
        return super.keyDown(keyCode);
    }

    @Override
    public void act(float delta) {
        // Both fields start at 0 and false, so the first call drives fadeAlpha below 0, clamps it
        // and switches to fading in. One full in-and-out cycle lasts 2/3 of a second.
        if (this.fadingIn) {
            this.fadeAlpha += 3.0f * delta;
            if (this.fadeAlpha > 1.0f) {
                this.fadeAlpha = 1.0f;
                this.fadingIn = false;
            }
        } else {
            this.fadeAlpha -= 3.0f * delta;
            if (this.fadeAlpha < 0.0f) {
                this.fadeAlpha = 0.0f;
                this.fadingIn = true;
            }
        }
        this.pushStart.setColor(1.0f, 1.0f, 1.0f, this.fadeAlpha);
        if (this.pulsingUp) {
            // Half of delta per frame: at delta 0.02 the alpha moves 0.01, so climbing from 0.55
            // to 1 takes 0.9 seconds.
            this.pulseAlpha += delta / 2.0f;
            if (this.pulseAlpha > 1.0f) {
                this.pulseAlpha = 1.0f;
                this.pulsingUp = false;
            }
        } else {
            this.pulseAlpha -= delta / 2.0f;
            // The floor is 0.55, so after the first call clamps the initial 0 upward, the logo
            // never drops below 0.55 alpha.
            if (this.pulseAlpha < 0.55f) {
                this.pulseAlpha = 0.55f;
                this.pulsingUp = true;
            }
        }
        this.logo.setColor(1.0f, 1.0f, 1.0f, this.pulseAlpha);
    }
}
