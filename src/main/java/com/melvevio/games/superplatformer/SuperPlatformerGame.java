/*
 * Drives the app from render(). Each frame it polls asset loading, runs at most one pending screen
 * switch, clears the screen, and then either renders the running level or acts and draws the
 * current menu screen. A menu's exit code goes through target to a Tracker id, and route either
 * builds and shows that screen or opens a level. A level keeps the menu it came from as current,
 * and when the level ends a fresh copy of that menu is built. Every screen change is reported to
 * the tracker.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.melvevio.games.BaseScreen;
import com.melvevio.games.StageScreen;
import com.melvevio.games.superplatformer.screens.AboutScreen;
import com.melvevio.games.superplatformer.screens.CreditsScreen;
import com.melvevio.games.superplatformer.screens.HomeScreen;
import com.melvevio.games.superplatformer.screens.IntroScreen;
import com.melvevio.games.superplatformer.screens.LevelSelectScreen;
import com.melvevio.games.superplatformer.screens.LoadingScreen;
import com.melvevio.games.superplatformer.screens.SettingsDialog;
import com.melvevio.games.superplatformer.screens.StageSelectDialog;
import com.melvevio.games.superplatformer.screens.TutorialScreen;
import com.melvevio.games.superplatformer.levels.*;
import com.melvevio.games.superplatformer.services.Tracker;

import java.util.function.Supplier;

/**
 * The game that the backend runs; it reports its screens and events to the Tracker. It shows the
 * LoadingScreen while Assets load, then the IntroScreen, and from then on opens the screen that
 * each exit code of the shown screen leads to (target), after the frame in which the code came.
 */
public class SuperPlatformerGame extends Game {
    /**
     * Receives every screen id and the interstitial event; openLevel also hands it to each level.
     */
    final Tracker tracker;
    /** The menu screen shown; while a level runs, the one it was opened from. */
    private BaseScreen current;
    /** The level being played, or null. */
    private StageScreen level;
    private boolean loading;
    /** The switch an exit code asked for, done at the start of the next frame. */
    private Runnable next;

    public SuperPlatformerGame(Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void create() {
        // Without it Android handles BACK itself and the screens' back handlers never run.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        Assets.load();
        show(new LoadingScreen(), Tracker.SCREEN_LOADING);
        loading = true;
    }

    @Override
    public void render() {
        // update() advances loading by one step per frame and returns true once everything is
        // loaded; clearing the flag makes the intro open just once.
        if (loading && Assets.manager.update()) {
            loading = false;
            show(new IntroScreen(), Tracker.SCREEN_INTRO);
        }
        if (next != null) {
            // The pending switch is taken and cleared before it runs, so a code that arrives while
            // it runs is kept for the next frame instead of being wiped.
            Runnable switchScreen = next;
            next = null;
            switchScreen.run();
        }
        float delta = Gdx.graphics.getDeltaTime();
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // While a level runs, the menu screen is neither acted nor drawn, but it is kept rather
        // than disposed.
        if (level != null) {
            level.render(delta);
        } else {
            current.act(delta);
            current.draw();
        }
    }

    /**
     * The screen that exit code leads to from the screen shown, as its Tracker id; SCREEN_GAME for
     * a level, 0 for none.
     */
    private int target(int code) {
        // Only code 1 leaves the intro; every other code maps to 0, which route ignores.
        if (current instanceof IntroScreen) return code == 1 ? Tracker.SCREEN_HOME : 0;
        // Example: code 4 gives SCREEN_STATUS, which newScreen turns into an AboutScreen, and code
        // 3 goes back to the intro.
        if (current instanceof HomeScreen) {
            switch (code) {
                case 1: return Tracker.SCREEN_STAGE_SELECT;
                case 2: return Tracker.SCREEN_LEVEL_SELECT;
                case 3: return Tracker.SCREEN_INTRO;
                case 4: return Tracker.SCREEN_STATUS;
                case 5: return Tracker.SCREEN_SETTINGS;
                case 6: return Tracker.SCREEN_TUTORIAL;
                case 7: return Tracker.SCREEN_CREDITS;
                default: return 0;
            }
        }
        // Code 1 means play, and route then reads the selection from whichever of these two
        // screens is shown.
        if (current instanceof LevelSelectScreen || current instanceof StageSelectDialog) {
            return code == 1 ? Tracker.SCREEN_GAME : code == 2 ? Tracker.SCREEN_HOME : 0;
        }
        if (current instanceof SettingsDialog) {
            return code == 1 ? Tracker.SCREEN_CREDITS : code == 2 ? Tracker.SCREEN_HOME : 0;
        }
        // About, Credits and Tutorial.
        return code == 1 ? Tracker.SCREEN_HOME : 0;
    }

    private void route(int code) {
        int id = target(code);
        // For SCREEN_GAME the menu is not replaced. openLevel runs the level while current stays
        // as it is, which is how endLevel later knows which menu to rebuild.
        if (id == Tracker.SCREEN_GAME) {
            openLevel(current instanceof LevelSelectScreen ? ((LevelSelectScreen) current).selectedLevel
                    : ((StageSelectDialog) current).getSelectedStage());
        } else if (id != 0) {
            show(newScreen(id), id);
        }
    }

    /**
     * Builds the screen of a Tracker id. The stage select dialog takes its mode from the home
     * screen's selection, or from the dialog a level was opened from.
     */
    private BaseScreen newScreen(int id) {
        // SCREEN_STAGE_SELECT falls to default, and its cast holds only when current is a
        // HomeScreen or a StageSelectDialog, which is what route and endLevel pass. newScreen runs
        // before show disposes current, so it reads the old screen's selection while that screen
        // still exists.
        switch (id) {
            case Tracker.SCREEN_INTRO: return new IntroScreen();
            case Tracker.SCREEN_HOME: return new HomeScreen();
            case Tracker.SCREEN_LEVEL_SELECT: return new LevelSelectScreen();
            case Tracker.SCREEN_STATUS: return new AboutScreen();
            case Tracker.SCREEN_SETTINGS: return new SettingsDialog();
            case Tracker.SCREEN_TUTORIAL: return new TutorialScreen();
            case Tracker.SCREEN_CREDITS: return new CreditsScreen();
            default: return new StageSelectDialog(current instanceof HomeScreen ? ((HomeScreen) current).selection
                    : ((StageSelectDialog) current).mode);
        }
    }

    private void show(BaseScreen screen, int id) {
        // The old screen is disposed before the new one takes input, and it is never shown again.
        if (current != null) current.dispose();
        current = screen;
        // An exit code only records a deferred route call; if a screen sends two codes in one
        // frame, the last one wins.
        screen.screenListener = code -> next = () -> route(code);
        Gdx.input.setInputProcessor(screen);
        tracker.trackScreen(id);
    }

    /**
     * Plays level number level: 1 to 60 from the level select screen, 0 (survival) from the stage
     * select dialog. Hands the level to showLevel.
     */
    void openLevel(int level) {
        // A new level is built on each call. The 61 suppliers are indexed 0..60, and each class
        // passes its own index to AttackSpawner: KisameBossLevel sits at 50 and ItachiBossLevel at
        // 60. A number outside that range throws ArrayIndexOutOfBoundsException.
        AttackSpawner screen = LEVELS[level].get();
        screen.tracker = tracker;
        showLevel(screen);
    }

    /** The level of each number, by the number its class hands to AttackSpawner. */
    private static final Supplier<AttackSpawner>[] LEVELS = levels(NinjaWaveLevel::new,
            NinjaTownLevel::new, TownNinjaLevel2::new, NinjaTownLevel2::new, TownLevel::new, TownLevel2::new,
            TownNinjaLevel::new, ForestWolfLevel2::new, ForestWolfNinjaLevel::new, ForestNinjaMixLevel::new,
            ForestWolfLevel::new, ForestSnakeLevel::new, ForestSnakeThrowLevel::new,
            ForestNinjaSnakePowerupLevel::new, ForestNinjaPowerupLevel::new, MountainSasoriLevel::new,
            MountainTentenLevel::new, MountainFatNinjaLevel::new, MountainNinjaLevel::new, TimedNinjaLevel::new,
            NarutoMountainLevel::new, Puppet1Level::new, Puppet2Level::new, Puppet3Level::new,
            MixedNinjaLevel::new, SasoriLevel::new, ForestWolfLevel3::new, ForestSnakeLevel2::new,
            BombDollTimedLevel::new, SnakeNinjaLevel::new, BombDollBossLevel::new, BearForestLevel::new,
            TentenForestLevel::new, ForestBearLevel::new, ForestTimedLevel::new, CountdownLevel::new,
            ForestNinjaLevel::new, ForestClayLevel::new, ForestFourLevelA::new, ForestFourLevelB::new,
            AreaLevel::new, ForestThreeLevelA::new, ForestThreeTimedLevel::new, ForestThreeLevelB::new,
            ForestThreeLevelC::new, ForestThreeNarutoTimedLevel::new, BridgeBatLevel::new, BridgeLevel::new,
            BridgeLevel2::new, BridgeLevelHard::new, KisameBossLevel::new, ForestSpeedLevel::new,
            ForestSharinganLevel::new, ForestCrowLevel::new, ForestCrowRunLevel::new, ForestTimedLevel2::new,
            ForestWhiteCrowLevel::new, ForestSharinganFatLevel::new, CrowBearForest2Level::new,
            NinjaSharinganForest2Level::new, ItachiBossLevel::new);

    @SafeVarargs
    private static Supplier<AttackSpawner>[] levels(Supplier<AttackSpawner>... levels) {
        return levels;
    }

    /**
     * Plays a level in place of the menu screen, which stays until the level reports its end
     * (changeScreen, any code); then a fresh copy of that menu screen opens. The level sets its own
     * input processor.
     */
    void showLevel(StageScreen level) {
        this.level = level;
        // Like a menu code, the end is deferred to the start of the next frame.
        level.screenListener = code -> next = this::endLevel;
        tracker.trackScreen(Tracker.SCREEN_GAME);
    }

    private void endLevel() {
        // The interstitial event and the sound stop come first. The level is then disposed and
        // cleared so render falls back to menus, and a new menu of current's type replaces the old
        // one, which show disposes. Opened from a LevelSelectScreen, a new LevelSelectScreen
        // appears; otherwise newScreen builds a dialog in the old dialog's mode.
        tracker.trackEvent(Tracker.EVENT_SHOW_INTERSTITIAL);
        Assets.soundManager.stop();
        level.dispose();
        level = null;
        int id = current instanceof LevelSelectScreen ? Tracker.SCREEN_LEVEL_SELECT : Tracker.SCREEN_STAGE_SELECT;
        show(newScreen(id), id);
    }

    @Override
    public void pause() {
        Assets.soundManager.silenceMusic();
    }

    @Override
    public void resume() {
        Assets.soundManager.restoreMusicVolume();
    }

    @Override
    public void resize(int width, int height) {
        // The menu viewport is updated even while a level runs, so it already has the right size
        // when the level ends.
        current.getViewport().update(width, height, true);
        if (level != null) level.resize(width, height);
    }

    @Override
    public void dispose() {
        if (level != null) level.dispose();
        current.dispose();
        Assets.manager.dispose();
    }
}
