/*
 * Shows one centred image whose alpha bounces between 0 and 1 at one unit per second, clamping and
 * reversing at each end, so one fade out and back in takes 2 seconds.
 */
package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.BaseScreen;
import com.melvevio.games.superplatformer.Assets;

public class LoadingScreen extends BaseScreen {
    private float fadeAlpha;
    private boolean fadingIn;
    private Image loadingImage = new Image(Assets.atlas.findRegion("loading"));

    public LoadingScreen() {
        centerOnScreen(this.loadingImage);
        addActor(this.loadingImage);
    }

    @Override
    public void act(float delta) {
        if (this.fadingIn) {
            // Overshoot is clamped: at 0.98 with delta 0.05 the sum 1.03 becomes 1 and the
            // direction flips.
            this.fadeAlpha += delta;
            if (this.fadeAlpha > 1.0f) {
                this.fadeAlpha = 1.0f;
                this.fadingIn = false;
            }
        } else {
            this.fadeAlpha -= delta;
            if (this.fadeAlpha < 0.0f) {
                this.fadeAlpha = 0.0f;
                this.fadingIn = true;
            }
        }
        this.loadingImage.setColor(1.0f, 1.0f, 1.0f, this.fadeAlpha);
    }
}
