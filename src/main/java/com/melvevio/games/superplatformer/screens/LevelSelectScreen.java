package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.f.a.a.f;
import com.badlogic.gdx.f.a.a.g;
import com.badlogic.gdx.f.a.b.d;
import com.badlogic.gdx.f.a.b.j;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.graphics.g2d.h;
import com.melvevio.games.BaseScreen;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.LevelButton;

/**
 * Sixty level buttons split over three pages: levels 1–15 in group1, 16–35 in group2 and 36–60 in
 * group3. updateVisibility gives true to only the current page's group.
 */
public class LevelSelectScreen extends BaseScreen {
    private f nextButton;
    private f prevButton;
    /**
     * One instance shared by all 60 level buttons. It casts the event's c() to LevelButton, so it
     * must only be attached to LevelButtons.
     */
    private d levelListener = new LevelButtonListener(this);
    /**
     * Running counter for button numbers, incremented once between consecutive buttons. Adding,
     * removing or moving a block renumbers every later level.
     */
    private int levelNumber;
    /**
     * Valid pages are 1..3. The constructor overwrites this value through computePage.
     */
    int page = 1;
    private e group3;
    private e group2;
    private e group1;
    /**
     * Set by LevelButtonListener only when an unlocked button is chosen; otherwise it keeps its
     * previous value, 0 at first.
     */
    public int selectedLevel;
    /**
     * Read once when the screen is built, and every button receives this same value. Progress made
     * later shows up only in a newly built LevelSelectScreen.
     */
    private int unlockedLevels = Assets.progress.getUnlockedLevels();

    public LevelSelectScreen() {
        LevelButton levelButton;
        f background = new f(new h(Assets.assets.get("bg_map"), 2, 2, 2, 2));
        setBackground(background, true, false);
        addActor(background);
        g backButton = new g(new j(Assets.assets.get("btn_mBack")), new j(Assets.assets.get("btn_mBack")));
        backButton.a((((float) getWidth()) - backButton.n()) - 30.0f, 0.0f);
        backButton.a(new BackListener2(this));
        addActor(backButton);
        this.nextButton = new f(Assets.assets.get("btn_dNexts"));
        this.nextButton.g(0.8f);
        // next is placed at x = width - n(), y = height/2; previous sits at the same x with y
        // lowered by its o().
        this.nextButton.a(((float) getWidth()) - this.nextButton.n(), ((float) getHeight()) / 2.0f);
        this.nextButton.a(new NextPageListener2(this));
        addActor(this.nextButton);
        this.prevButton = new f(Assets.assets.get("btn_dPrevious"));
        this.prevButton.g(0.8f);
        this.prevButton.a(((float) getWidth()) - this.prevButton.n(), (((float) getHeight()) / 2.0f) - this.prevButton.o());
        // This initial false is overridden anyway: updateVisibility resets both page buttons.
        this.prevButton.a(false);
        this.prevButton.a(new PreviousPageListener(this));
        addActor(this.prevButton);
        this.group1 = new e();
        addActor(this.group1);
        // Numbering starts at 1. Each following increment comes after the previous button has been
        // added.
        this.levelNumber = 1;
        LevelButton levelButton1 = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton1.a(400.0f, 100.0f);
        levelButton1.a(this.levelListener);
        this.group1.b(levelButton1);
        this.levelNumber++;
        levelButton1 = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton1.a(490.0f, 150.0f);
        levelButton1.a(this.levelListener);
        this.group1.b(levelButton1);
        this.levelNumber++;
        levelButton1 = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton1.a(460.0f, 230.0f);
        levelButton1.a(this.levelListener);
        this.group1.b(levelButton1);
        this.levelNumber++;
        levelButton1 = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton1.a(380.0f, 210.0f);
        levelButton1.a(this.levelListener);
        this.group1.b(levelButton1);
        this.levelNumber++;
        levelButton1 = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton1.a(310.0f, 150.0f);
        levelButton1.a(this.levelListener);
        this.group1.b(levelButton1);
        this.levelNumber++;
        levelButton1 = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton1.a(300.0f, 240.0f);
        levelButton1.a(this.levelListener);
        this.group1.b(levelButton1);
        this.levelNumber++;
        levelButton1 = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton1.a(350.0f, 310.0f);
        levelButton1.a(this.levelListener);
        this.group1.b(levelButton1);
        this.levelNumber++;
        levelButton1 = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton1.a(280.0f, 370.0f);
        levelButton1.a(this.levelListener);
        this.group1.b(levelButton1);
        this.levelNumber++;
        levelButton1 = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton1.a(200.0f, 420.0f);
        levelButton1.a(this.levelListener);
        this.group1.b(levelButton1);
        this.levelNumber++;
        levelButton1 = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton1.a(110.0f, 410.0f);
        levelButton1.a(this.levelListener);
        this.group1.b(levelButton1);
        this.levelNumber++;
        levelButton1 = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton1.a(20.0f, 380.0f);
        levelButton1.a(this.levelListener);
        this.group1.b(levelButton1);
        this.levelNumber++;
        levelButton1 = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton1.a(100.0f, 320.0f);
        levelButton1.a(this.levelListener);
        this.group1.b(levelButton1);
        this.levelNumber++;
        levelButton1 = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton1.a(190.0f, 320.0f);
        levelButton1.a(this.levelListener);
        this.group1.b(levelButton1);
        this.levelNumber++;
        levelButton1 = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton1.a(200.0f, 230.0f);
        levelButton1.a(this.levelListener);
        this.group1.b(levelButton1);
        this.levelNumber++;
        // Level 15 is the last of group1. It is built with true, as are levels 25, 30, 40, 50 and
        // 60; all others pass false.
        levelButton1 = new LevelButton(this.levelNumber, this.unlockedLevels, true);
        levelButton1.a(100.0f, 180.0f);
        levelButton1.a(this.levelListener);
        this.group1.b(levelButton1);
        // Like group3, group2 starts false and is switched only through updateVisibility.
        this.group2 = new e();
        this.group2.a(false);
        addActor(this.group2);
        // This increment comes after group2 is made and before its first button, so level 16 opens
        // group2.
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(100.0f, 170.0f);
        levelButton.a(this.levelListener);
        this.group2.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(190.0f, 150.0f);
        levelButton.a(this.levelListener);
        this.group2.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(220.0f, 70.0f);
        levelButton.a(this.levelListener);
        this.group2.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(140.0f, 40.0f);
        levelButton.a(this.levelListener);
        this.group2.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(60.0f, 60.0f);
        levelButton.a(this.levelListener);
        this.group2.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(10.0f, 130.0f);
        levelButton.a(this.levelListener);
        this.group2.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(20.0f, 220.0f);
        levelButton.a(this.levelListener);
        this.group2.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(120.0f, 260.0f);
        levelButton.a(this.levelListener);
        this.group2.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(60.0f, 340.0f);
        levelButton.a(this.levelListener);
        this.group2.b(levelButton);
        this.levelNumber++;
        // Level 25, built with true.
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, true);
        levelButton.a(150.0f, 360.0f);
        levelButton.a(this.levelListener);
        this.group2.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(235.0f, 330.0f);
        levelButton.a(this.levelListener);
        this.group2.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(260.0f, 410.0f);
        levelButton.a(this.levelListener);
        this.group2.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(320.0f, 350.0f);
        levelButton.a(this.levelListener);
        this.group2.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(395.0f, 415.0f);
        levelButton.a(this.levelListener);
        this.group2.b(levelButton);
        this.levelNumber++;
        // Level 30, built with true.
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, true);
        levelButton.a(400.0f, 320.0f);
        levelButton.a(this.levelListener);
        this.group2.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(480.0f, 300.0f);
        levelButton.a(this.levelListener);
        this.group2.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(550.0f, 360.0f);
        levelButton.a(this.levelListener);
        this.group2.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(630.0f, 370.0f);
        levelButton.a(this.levelListener);
        this.group2.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(685.0f, 430.0f);
        levelButton.a(this.levelListener);
        this.group2.b(levelButton);
        this.levelNumber++;
        // Level 35 closes group2. computePage's thresholds of 15 and 35 must match these group
        // boundaries.
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(765.0f, 400.0f);
        levelButton.a(this.levelListener);
        this.group2.b(levelButton);
        // group3 holds levels 36–60.
        this.group3 = new e();
        this.group3.a(false);
        addActor(this.group3);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(725.0f, 350.0f);
        levelButton.a(this.levelListener);
        this.group3.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(640.0f, 320.0f);
        levelButton.a(this.levelListener);
        this.group3.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(570.0f, 370.0f);
        levelButton.a(this.levelListener);
        this.group3.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(650.0f, 410.0f);
        levelButton.a(this.levelListener);
        this.group3.b(levelButton);
        this.levelNumber++;
        // Level 40, built with true.
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, true);
        levelButton.a(750.0f, 430.0f);
        levelButton.a(this.levelListener);
        this.group3.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(400.0f, 430.0f);
        levelButton.a(this.levelListener);
        this.group3.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(330.0f, 380.0f);
        levelButton.a(this.levelListener);
        this.group3.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(400.0f, 340.0f);
        levelButton.a(this.levelListener);
        this.group3.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(320.0f, 300.0f);
        levelButton.a(this.levelListener);
        this.group3.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(240.0f, 330.0f);
        levelButton.a(this.levelListener);
        this.group3.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(490.0f, 280.0f);
        levelButton.a(this.levelListener);
        this.group3.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(550.0f, 220.0f);
        levelButton.a(this.levelListener);
        this.group3.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(630.0f, 235.0f);
        levelButton.a(this.levelListener);
        this.group3.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(685.0f, 170.0f);
        levelButton.a(this.levelListener);
        this.group3.b(levelButton);
        this.levelNumber++;
        // Level 50, built with true.
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, true);
        levelButton.a(640.0f, 100.0f);
        levelButton.a(this.levelListener);
        this.group3.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(560.0f, 60.0f);
        levelButton.a(this.levelListener);
        this.group3.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(485.0f, 20.0f);
        levelButton.a(this.levelListener);
        this.group3.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(490.0f, 120.0f);
        levelButton.a(this.levelListener);
        this.group3.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(410.0f, 100.0f);
        levelButton.a(this.levelListener);
        this.group3.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(350.0f, 40.0f);
        levelButton.a(this.levelListener);
        this.group3.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(270.0f, 60.0f);
        levelButton.a(this.levelListener);
        this.group3.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(310.0f, 130.0f);
        levelButton.a(this.levelListener);
        this.group3.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(230.0f, 160.0f);
        levelButton.a(this.levelListener);
        this.group3.b(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.a(160.0f, 225.0f);
        levelButton.a(this.levelListener);
        this.group3.b(levelButton);
        this.levelNumber++;
        // Level 60 is the last one, so levelNumber ends at 60.
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, true);
        levelButton.a(60.0f, 270.0f);
        levelButton.a(this.levelListener);
        this.group3.b(levelButton);
        // Runs only after all three groups and both page buttons exist, because updateVisibility
        // sets every one of them.
        computePage();
        updateVisibility();
    }

    /**
     * Opens on the page holding the highest unlocked level: 15 gives page 1, 16 gives page 2 and
     * 36 gives page 3. Zero or a negative value falls to page 1.
     */
    private void computePage() {
        if (this.unlockedLevels > 35) {
            this.page = 3;
        } else if (this.unlockedLevels > 15) {
            this.page = 2;
        } else {
            this.page = 1;
        }
    }

    /**
     * First sets all five actors false, then sets true only for the current page: next on pages 1
     * and 2, previous on pages 2 and 3. A page outside 1..3 matches no branch and leaves all five
     * false.
     */
    final void updateVisibility() {
        this.group1.a(false);
        this.group2.a(false);
        this.group3.a(false);
        this.prevButton.a(false);
        this.nextButton.a(false);
        if (this.page == 1) {
            this.nextButton.a(true);
            this.group1.a(true);
        } else if (this.page == 2) {
            this.prevButton.a(true);
            this.nextButton.a(true);
            this.group2.a(true);
        } else if (this.page == 3) {
            this.prevButton.a(true);
            this.group3.a(true);
        }
    }

    @Override
    public boolean keyDown(int keyCode) {
        // Goes to screen 2 with "click", the same as BackListener2.
        if (keyCode == 131 || keyCode == 4) {
            changeScreen(2);
            Assets.soundManager.play("click");
            return true;
        }
        return super.keyDown(keyCode);
    }
}
