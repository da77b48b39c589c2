package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.f.a.a.f;
import com.badlogic.gdx.f.a.a.g;
import com.badlogic.gdx.f.a.b.d;
import com.badlogic.gdx.f.a.b.j;
import com.badlogic.gdx.graphics.g2d.h;
import com.melvevio.games.BaseScreen;
import com.melvevio.games.superplatformer.Assets;

public class HomeScreen extends BaseScreen {
    /**
     * One shared instance, attached only to the survival button below.
     */
    private d newGameListener = new NewGameListener(this);
    /**
     * Stays 0 unless a listener writes it; only NewGameListener does, and it writes 0.
     */
    public int selection;

    public HomeScreen() {
        f background = new f(new h(Assets.assets.get("bg_home"), 2, 2, 2, 2));
        setBackground(background, true, false);
        addActor(background);
        g statusButton = new g(new j(Assets.assets.get("btn_mStatus")), new j(Assets.assets.get("btn_mStatus")));
        // statusButton is placed first because the setting, howto, story and survival buttons read
        // its position. Here x = width/2 - n()/2, so a width of 800 and an n() of 200 give 300.
        statusButton.b((getWidth() / 2.0f) - (statusButton.n() / 2.0f));
        statusButton.c(0.0f);
        statusButton.a(new StatusListener(this));
        g settingButton = new g(new j(Assets.assets.get("btn_mSetting")), new j(Assets.assets.get("btn_mSetting")));
        settingButton.b((statusButton.j() - settingButton.n()) + 10.0f);
        settingButton.c(0.0f);
        settingButton.a(new SettingListener(this));
        addActor(settingButton);
        g howtoButton = new g(new j(Assets.assets.get("btn_mHowto")), new j(Assets.assets.get("btn_mHowto")));
        howtoButton.b(statusButton.q() - 10.0f);
        howtoButton.c(0.0f);
        howtoButton.a(new HowtoListener(this));
        addActor(howtoButton);
        g creditButton = new g(new j(Assets.assets.get("btn_mCredit")), new j(Assets.assets.get("btn_mCredit")));
        creditButton.b(((float) getWidth()) - creditButton.n());
        creditButton.c((((float) getHeight()) / 2.0f) - (creditButton.o() / 2.0f));
        creditButton.a(new CreditListener(this));
        addActor(creditButton);
        // Added after the setting, howto and credit buttons, even though it was built and placed
        // before them.
        addActor(statusButton);
        g storyButton = new g(new j(Assets.assets.get("btn_mStory")), new j(Assets.assets.get("btn_mStory")));
        // Story is at width/2 - n() - 50 and survival at width/2 + 50, so a width of 800 puts
        // survival at 450. Survival also sits 5 higher than story.
        storyButton.b(((((float) getWidth()) / 2.0f) - storyButton.n()) - 50.0f);
        storyButton.c(statusButton.p());
        storyButton.a(new StoryListener(this));
        addActor(storyButton);
        g survivalButton = new g(new j(Assets.assets.get("btn_mSurvival")), new j(Assets.assets.get("btn_mSurvival")));
        survivalButton.b((((float) getWidth()) / 2.0f) + 50.0f);
        survivalButton.c(statusButton.p() + 5.0f);
        survivalButton.a(this.newGameListener);
        addActor(survivalButton);
    }

    @Override
    public boolean keyDown(int keyCode) {
        // Either of these two key codes plays "click", goes to screen 3 and consumes the key. Any
        // other key goes to the base handler.
        if (keyCode == 131 || keyCode == 4) {
            changeScreen(3);
            Assets.soundManager.play("click");
            return true;
        }
        return super.keyDown(keyCode);
    }
}
