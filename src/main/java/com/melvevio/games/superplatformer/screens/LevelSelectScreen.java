/*
 * Builds a three-page level map: 60 LevelButtons at fixed coordinates, split into three Groups
 * holding levels 1–15, 16–35 and 36–60, plus a back button and next and previous arrows. All level
 * buttons share one listener that records the chosen level in selectedLevel. The highest level
 * from save data is read once when the screen is built. It is handed to every button and also
 * picks the starting page through computePage. updateVisibility then shows only that page's group
 * and the arrows leading off it. Escape or Back returns to screen 2.
 */
package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.Input;
import com.melvevio.games.BaseScreen;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.LevelButton;

public class LevelSelectScreen extends BaseScreen {
    /**
     * Shown on pages 1 and 2 only; a plain Image that reacts through LevelSelectNextPageListener.
     */
    private Image nextButton;
    /**
     * Shown on pages 2 and 3 only; reacts through LevelSelectPrevPageListener.
     */
    private Image prevButton;
    /**
     * One instance shared by all 60 level buttons. It casts the event's listener actor to LevelButton, so it
     * must only be attached to LevelButtons.
     */
    private ClickListener levelListener = new LevelButtonListener(this);
    /**
     * A running counter used only while the constructor numbers the buttons; it ends at 60.
     */
    private int levelNumber;
    /**
     * Package-private. Its starting value of 1 is replaced by computePage at the end of the
     * constructor. A change of page only shows up after updateVisibility runs.
     */
    int page = 1;
    /**
     * Each group is one page, hidden or shown as a whole by updateVisibility.
     */
    private Group group3;
    private Group group2;
    private Group group1;
    /**
     * Stays 0 until an unlocked level button is clicked; set by LevelButtonListener.
     */
    public int selectedLevel;
    /**
     * This is a field initializer, so it runs before the constructor body and holds the save value
     * while every LevelButton is built. This class does not consult the save data again.
     */
    private int unlockedLevels = Assets.saveData.getHighestLevel();

    public LevelSelectScreen() {
        LevelButton levelButton;
        // The same 2-pixel nine-patch borders as the home screen, here on the map region.
        Image background = new Image(new NinePatch(Assets.atlas.findRegion("bg_map"), 2, 2, 2, 2));
        setBackground(background, true, false);
        addActor(background);
        ImageButton backButton = new ImageButton(new TextureRegionDrawable(Assets.atlas.findRegion("btn_mBack")), new TextureRegionDrawable(Assets.atlas.findRegion("btn_mBack")));
        // Back sits 30 pixels in from the right edge at the bottom: a width of 800 and a button
        // width of 100 give x = 670.
        backButton.setPosition((getWidth() - backButton.getWidth()) - 30.0f, 0.0f);
        backButton.addListener(new LevelSelectBackListener(this));
        addActor(backButton);
        this.nextButton = new Image(Assets.atlas.findRegion("btn_dNexts"));
        // Scale is applied when drawing; getWidth() and getHeight(), used for placement below,
        // still return the unscaled size.
        this.nextButton.setScale(0.8f);
        // next is placed at x = width - getWidth(), y = height/2; previous sits at the same x with y
        // lowered by its getHeight().
        this.nextButton.setPosition(getWidth() - this.nextButton.getWidth(), getHeight() / 2.0f);
        this.nextButton.addListener(new LevelSelectNextPageListener(this));
        addActor(this.nextButton);
        this.prevButton = new Image(Assets.atlas.findRegion("btn_dPrevious"));
        this.prevButton.setScale(0.8f);
        this.prevButton.setPosition(getWidth() - this.prevButton.getWidth(), (getHeight() / 2.0f) - this.prevButton.getHeight());
        // Starts hidden like group2 and group3; the visibility actually shown comes from
        // updateVisibility at the end of the constructor.
        this.prevButton.setVisible(false);
        this.prevButton.addListener(new LevelSelectPrevPageListener(this));
        addActor(this.prevButton);
        // Page 1 holds levels 1–15. Its coordinates, like every level button's, are absolute
        // numbers, unlike the back button and arrows, which follow getWidth() and getHeight().
        this.group1 = new Group();
        addActor(this.group1);
        // The first button takes levelNumber 1 with no increment. Every later button is preceded
        // by levelNumber++, so inserting, removing or moving a block renumbers every button after
        // it.
        this.levelNumber = 1;
        // Each button receives its own level number and the same unlockedLevels value.
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(400.0f, 100.0f);
        levelButton.addListener(this.levelListener);
        // Buttons go into group1 rather than onto the screen, so they are shown and hidden with
        // their page.
        this.group1.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(490.0f, 150.0f);
        levelButton.addListener(this.levelListener);
        this.group1.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(460.0f, 230.0f);
        levelButton.addListener(this.levelListener);
        this.group1.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(380.0f, 210.0f);
        levelButton.addListener(this.levelListener);
        this.group1.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(310.0f, 150.0f);
        levelButton.addListener(this.levelListener);
        this.group1.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(300.0f, 240.0f);
        levelButton.addListener(this.levelListener);
        this.group1.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(350.0f, 310.0f);
        levelButton.addListener(this.levelListener);
        this.group1.addActor(levelButton);
        this.levelNumber++;
        // Levels 8–11 run leftward along the top of the map: x 280, 200, 110 and 20, with y
        // between 370 and 420.
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(280.0f, 370.0f);
        levelButton.addListener(this.levelListener);
        this.group1.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(200.0f, 420.0f);
        levelButton.addListener(this.levelListener);
        this.group1.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(110.0f, 410.0f);
        levelButton.addListener(this.levelListener);
        this.group1.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(20.0f, 380.0f);
        levelButton.addListener(this.levelListener);
        this.group1.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(100.0f, 320.0f);
        levelButton.addListener(this.levelListener);
        this.group1.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(190.0f, 320.0f);
        levelButton.addListener(this.levelListener);
        this.group1.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(200.0f, 230.0f);
        levelButton.addListener(this.levelListener);
        this.group1.addActor(levelButton);
        this.levelNumber++;
        // Level 15, the last on page 1, is one of six buttons built with true as the third
        // argument: levels 15, 25, 30, 40, 50 and 60.
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, true);
        levelButton.setPosition(100.0f, 180.0f);
        levelButton.addListener(this.levelListener);
        this.group1.addActor(levelButton);
        // Page 2 is created hidden and only after level 15 is placed. The group boundaries match
        // the thresholds in computePage, 15 and 35.
        this.group2 = new Group();
        this.group2.setVisible(false);
        addActor(this.group2);
        // This increment makes the first button of page 2 level 16.
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(100.0f, 170.0f);
        levelButton.addListener(this.levelListener);
        this.group2.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(190.0f, 150.0f);
        levelButton.addListener(this.levelListener);
        this.group2.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(220.0f, 70.0f);
        levelButton.addListener(this.levelListener);
        this.group2.addActor(levelButton);
        this.levelNumber++;
        // Levels 19–21 sit in the bottom-left corner, at (140, 40), (60, 60) and (10, 130).
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(140.0f, 40.0f);
        levelButton.addListener(this.levelListener);
        this.group2.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(60.0f, 60.0f);
        levelButton.addListener(this.levelListener);
        this.group2.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(10.0f, 130.0f);
        levelButton.addListener(this.levelListener);
        this.group2.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(20.0f, 220.0f);
        levelButton.addListener(this.levelListener);
        this.group2.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(120.0f, 260.0f);
        levelButton.addListener(this.levelListener);
        this.group2.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(60.0f, 340.0f);
        levelButton.addListener(this.levelListener);
        this.group2.addActor(levelButton);
        this.levelNumber++;
        // Level 25, built with true like level 15.
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, true);
        levelButton.setPosition(150.0f, 360.0f);
        levelButton.addListener(this.levelListener);
        this.group2.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(235.0f, 330.0f);
        levelButton.addListener(this.levelListener);
        this.group2.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(260.0f, 410.0f);
        levelButton.addListener(this.levelListener);
        this.group2.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(320.0f, 350.0f);
        levelButton.addListener(this.levelListener);
        this.group2.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(395.0f, 415.0f);
        levelButton.addListener(this.levelListener);
        this.group2.addActor(levelButton);
        this.levelNumber++;
        // Level 30, also built with true.
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, true);
        levelButton.setPosition(400.0f, 320.0f);
        levelButton.addListener(this.levelListener);
        this.group2.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(480.0f, 300.0f);
        levelButton.addListener(this.levelListener);
        this.group2.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(550.0f, 360.0f);
        levelButton.addListener(this.levelListener);
        this.group2.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(630.0f, 370.0f);
        levelButton.addListener(this.levelListener);
        this.group2.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(685.0f, 430.0f);
        levelButton.addListener(this.levelListener);
        this.group2.addActor(levelButton);
        this.levelNumber++;
        // Level 35, at x 765, is the last button of page 2 and the furthest right on the whole
        // map.
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(765.0f, 400.0f);
        levelButton.addListener(this.levelListener);
        this.group2.addActor(levelButton);
        // Page 3 holds levels 36–60; like group2 it stays hidden until updateVisibility runs.
        this.group3 = new Group();
        this.group3.setVisible(false);
        addActor(this.group3);
        this.levelNumber++;
        // Level 36, at (725, 350), is placed close to level 35's spot (765, 400) on page 2.
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(725.0f, 350.0f);
        levelButton.addListener(this.levelListener);
        this.group3.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(640.0f, 320.0f);
        levelButton.addListener(this.levelListener);
        this.group3.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(570.0f, 370.0f);
        levelButton.addListener(this.levelListener);
        this.group3.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(650.0f, 410.0f);
        levelButton.addListener(this.levelListener);
        this.group3.addActor(levelButton);
        this.levelNumber++;
        // Level 40, built with true.
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, true);
        levelButton.setPosition(750.0f, 430.0f);
        levelButton.addListener(this.levelListener);
        this.group3.addActor(levelButton);
        this.levelNumber++;
        // Level 41 jumps to (400, 430), far left of level 40 at (750, 430).
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(400.0f, 430.0f);
        levelButton.addListener(this.levelListener);
        this.group3.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(330.0f, 380.0f);
        levelButton.addListener(this.levelListener);
        this.group3.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(400.0f, 340.0f);
        levelButton.addListener(this.levelListener);
        this.group3.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(320.0f, 300.0f);
        levelButton.addListener(this.levelListener);
        this.group3.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(240.0f, 330.0f);
        levelButton.addListener(this.levelListener);
        this.group3.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(490.0f, 280.0f);
        levelButton.addListener(this.levelListener);
        this.group3.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(550.0f, 220.0f);
        levelButton.addListener(this.levelListener);
        this.group3.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(630.0f, 235.0f);
        levelButton.addListener(this.levelListener);
        this.group3.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(685.0f, 170.0f);
        levelButton.addListener(this.levelListener);
        this.group3.addActor(levelButton);
        this.levelNumber++;
        // Level 50, built with true.
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, true);
        levelButton.setPosition(640.0f, 100.0f);
        levelButton.addListener(this.levelListener);
        this.group3.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(560.0f, 60.0f);
        levelButton.addListener(this.levelListener);
        this.group3.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(485.0f, 20.0f);
        levelButton.addListener(this.levelListener);
        this.group3.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(490.0f, 120.0f);
        levelButton.addListener(this.levelListener);
        this.group3.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(410.0f, 100.0f);
        levelButton.addListener(this.levelListener);
        this.group3.addActor(levelButton);
        this.levelNumber++;
        // Levels 51–56 run along the bottom of the map, with y between 20 and 120.
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(350.0f, 40.0f);
        levelButton.addListener(this.levelListener);
        this.group3.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(270.0f, 60.0f);
        levelButton.addListener(this.levelListener);
        this.group3.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(310.0f, 130.0f);
        levelButton.addListener(this.levelListener);
        this.group3.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(230.0f, 160.0f);
        levelButton.addListener(this.levelListener);
        this.group3.addActor(levelButton);
        this.levelNumber++;
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, false);
        levelButton.setPosition(160.0f, 225.0f);
        levelButton.addListener(this.levelListener);
        this.group3.addActor(levelButton);
        this.levelNumber++;
        // Level 60 is the last button and the last one built with true; levelNumber stays at 60
        // afterwards.
        levelButton = new LevelButton(this.levelNumber, this.unlockedLevels, true);
        levelButton.setPosition(60.0f, 270.0f);
        levelButton.addListener(this.levelListener);
        this.group3.addActor(levelButton);
        // computePage must run before updateVisibility, which reads page. Both run after all three
        // groups exist, because updateVisibility touches each of them.
        computePage();
        updateVisibility();
    }

    /**
     * Picks the page that holds level number unlockedLevels. A value of 15 gives page 1 and 16
     * gives page 2. A value of 35 stays on page 2 because the test is strictly greater, and 36
     * gives page 3. Values above 60 land on page 3; zero or negative values land on page 1.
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
     * Hides every group and both arrows first, then shows the current page's group. A previous
     * arrow is added on pages 2 and 3 and a next arrow on pages 1 and 2. A page outside 1–3 leaves
     * everything hidden. The method is final and package-private, so classes in this package can
     * call it.
     */
    final void updateVisibility() {
        this.group1.setVisible(false);
        this.group2.setVisible(false);
        this.group3.setVisible(false);
        this.prevButton.setVisible(false);
        this.nextButton.setVisible(false);
        if (this.page == 1) {
            this.nextButton.setVisible(true);
            this.group1.setVisible(true);
        } else if (this.page == 2) {
            this.prevButton.setVisible(true);
            this.nextButton.setVisible(true);
            this.group2.setVisible(true);
        } else if (this.page == 3) {
            this.prevButton.setVisible(true);
            this.group3.setVisible(true);
        }
    }

    @Override
    public boolean keyDown(int keyCode) {
        // Goes to screen 2 with "click", the same as LevelSelectBackListener.
        if (keyCode == Input.Keys.ESCAPE || keyCode == Input.Keys.BACK) {
            changeScreen(2);
            Assets.soundManager.play("click");
            return true;
        }
        return super.keyDown(keyCode);
    }
}
