/*
 * Runs the whole game on the headless backend and checks, through its screens, what players see,
 * hear and have saved. Before any test, Gdx.graphics, Gdx.input and Gdx.audio are swapped for
 * proxies that answer a few calls themselves and pass the rest to the real objects. The input
 * proxy keeps the processor the game sets, and shown() reads the current screen from it. Every
 * sound and music file the game opens comes back as a recorder that fills the static plays and
 * volumes maps. Each test builds a game whose Tracker logs screen and event ids and whose
 * openLevel only records the level. It then taps actors it finds by walking the stage tree by
 * type, label text or listener class name.
 */
package com.melvevio.games.superplatformer;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.melvevio.games.BaseScreen;
import com.melvevio.games.GdxTestSupport;
import com.melvevio.games.StageScreen;
import com.melvevio.games.superplatformer.data.SaveData;
import com.melvevio.games.superplatformer.screens.AboutScreen;
import com.melvevio.games.superplatformer.screens.CreditsScreen;
import com.melvevio.games.superplatformer.screens.HomeScreen;
import com.melvevio.games.superplatformer.screens.IntroScreen;
import com.melvevio.games.superplatformer.screens.LevelSelectScreen;
import com.melvevio.games.superplatformer.screens.SettingsDialog;
import com.melvevio.games.superplatformer.screens.StageSelectDialog;
import com.melvevio.games.superplatformer.screens.TutorialScreen;
import com.melvevio.games.superplatformer.services.Tracker;
import com.melvevio.games.superplatformer.ui.ToggleSwitch;

/**
 * The game as the backend runs it, on libGDX's headless backend: a window of 800x480, taps and keys
 * sent to the input processor the game set, sounds and music that record what is done with them.
 */
public class SuperPlatformerGameTest {
    /**
     * Must name the preferences file SaveData writes, as SaveDataTest reads its keys from the same
     * name; otherwise clearSave would leave one test's progress for the next.
     */
    static final String PREFS = "super_platformer4";
    /**
     * Kept so the proxies can forward to them and restore() can put them back.
     */
    static Graphics realGraphics;
    static Input realInput;
    static Audio realAudio;
    /**
     * The last processor given to setInputProcessor; the call never reaches the real Input, and
     * shown() casts this to BaseScreen.
     */
    static InputProcessor processor;
    /**
     * The last value set for BACK through setCatchKey; calls for other keys leave it alone.
     */
    static boolean catchesBack;
    /** Per sound or music file name: how often it was played, and its last volume. */
    static final Map<String, Integer> plays = new HashMap<>();
    /**
     * Static like plays because the recorders are built in static code and outlive a test, which
     * is why start() clears both.
     */
    static final Map<String, Float> volumes = new HashMap<>();

    /**
     * JUnit makes a new instance per test, so these lists always start empty.
     */
    final List<Integer> screens = new ArrayList<>();
    final List<Integer> events = new ArrayList<>();
    final List<Integer> levels = new ArrayList<>();
    SuperPlatformerGame game;

    @BeforeClass
    public static void backend() {
        // The real objects are read only after start(), so they are the ones it sets up.
        GdxTestSupport.start();
        realGraphics = Gdx.graphics;
        realInput = Gdx.input;
        realAudio = Gdx.audio;
        // Every render advances a fixed 1/60 s regardless of wall time.
        Gdx.graphics = stub(Graphics.class, realGraphics, (name, args) -> name.equals("getWidth") ? 800
                : name.equals("getHeight") ? 480 : name.equals("getDeltaTime") ? 1 / 60f : NONE);
        Gdx.input = stub(Input.class, realInput, (name, args) -> {
            if (name.equals("setInputProcessor")) processor = (InputProcessor) args[0];
            if (name.equals("setCatchKey") && (Integer) args[0] == Input.Keys.BACK) catchesBack = (Boolean) args[1];
            // Answering both calls here keeps the real Input untouched and lets the game read back
            // what it set.
            return name.equals("getInputProcessor") || name.equals("setInputProcessor") ? processor : NONE;
        });
        // Sound and music always come from recorders; any other audio call is forwarded.
        Gdx.audio = stub(Audio.class, realAudio, (name, args) -> name.equals("newSound") ? recorder(Sound.class, args)
                : name.equals("newMusic") ? recorder(Music.class, args) : NONE);
    }

    @AfterClass
    public static void restore() {
        // Put back so later test classes in the same JVM see the real backend.
        Gdx.graphics = realGraphics;
        Gdx.input = realInput;
        Gdx.audio = realAudio;
    }

    @Before
    public void start() {
        // On a fresh instance game is still null, so this only wipes the preferences.
        clearSave();
        // Cleared before startGame so counts cover only this test.
        plays.clear();
        volumes.clear();
        startGame();
    }

    void startGame() {
        game = new SuperPlatformerGame(new Tracker() {
            @Override
            public void trackScreen(int id) {
                screens.add(id);
            }

            @Override
            public void trackEvent(int id) {
                events.add(id);
            }
        }) {
            @Override
            void openLevel(int level) {
                levels.add(level);
            }
        };
        game.create();
        // The AssetManager loads on its own thread; each frame takes what is done.
        long deadline = System.currentTimeMillis() + 20000;
        while (!(shown() instanceof IntroScreen) && System.currentTimeMillis() < deadline) game.render();
    }

    @After
    public void clearSave() {
        // Dispose comes first, then the preferences are cleared.
        if (game != null) game.dispose();
        GdxTestSupport.clearPrefs(PREFS);
    }

    @Test
    public void loadsWhileTheLoadingScreenShowsThenIntro() {
        assertTrue(shown() instanceof IntroScreen);
        // Exactly two screens were tracked, loading then intro, with no others in between.
        assertEquals(List.of(Tracker.SCREEN_LOADING, Tracker.SCREEN_INTRO), screens);
        assertTrue(catchesBack);
        assertTrue(Assets.manager.isLoaded("sounds/music/gameover.ogg"));
        assertTrue(Assets.manager.isLoaded("sounds/click.mp3"));
    }

    @Test
    public void pushStartOpensHomeAndEveryButtonAndBackKeyFollowsTheTable() {
        tap(withListener("IntroStartListener"));
        assertTrue(shown() instanceof HomeScreen);
        // Leaving the intro plays one click.
        assertEquals(1, (int) plays.get("click"));

        Object[][] buttons = {{"StatusListener", AboutScreen.class}, {"SettingListener", SettingsDialog.class},
                {"HowtoListener", TutorialScreen.class}, {"HomeCreditListener", CreditsScreen.class},
                {"StoryListener", LevelSelectScreen.class}, {"NewGameListener", StageSelectDialog.class}};
        // Each row: the listener's class name, then the screen class that tapping it must show.
        for (Object[] button : buttons) {
            tap(withListener((String) button[0]));
            assertEquals(button[0].toString(), button[1], shown().getClass());
            // Settings and stage select go back on key up, the others on key down.
            shown().keyDown(Input.Keys.ESCAPE);
            shown().keyUp(Input.Keys.ESCAPE);
            game.render();
            assertTrue(button[0].toString(), shown() instanceof HomeScreen);
        }
        // On the home screen BACK leads to the intro, which is tracked again.
        shown().keyDown(Input.Keys.BACK);
        game.render();
        assertTrue(shown() instanceof IntroScreen);
        assertEquals(Tracker.SCREEN_INTRO, (int) screens.get(screens.size() - 1));
    }

    @Test
    public void settingsCreditButtonOpensCreditsAndBackGoesHome() {
        open("SettingListener");
        tap(withListener("CreditClickListener"));
        assertTrue(shown() instanceof CreditsScreen);
        tap(withListener("CreditsBackListener"));
        assertTrue(shown() instanceof HomeScreen);
    }

    @Test
    public void levelSelectOpensOnThePageOfTheHighestLevelPagesAndStartsOnlyUnlockedLevels() {
        // Written before the level select is built, so it reads 20 as the highest level.
        new SaveData().setHighestLevel(20);
        open("StoryListener");
        // All of 1 to 20 are unlocked, so seeing only 16 to 20 means the lower levels sit on a
        // hidden page.
        assertEquals(List.of(16, 17, 18, 19, 20), unlockedShown());

        // The page with 36 is the last one: its next button hides.
        tap(withListener("LevelSelectNextPageListener"));
        assertTrue(levelButton(36).getParent().isVisible());
        assertFalse(withListener("LevelSelectNextPageListener").isVisible());
        tap(withListener("LevelSelectPrevPageListener"));
        tap(withListener("LevelSelectPrevPageListener"));
        assertTrue(levelButton(1).getParent().isVisible());
        assertFalse(withListener("LevelSelectPrevPageListener").isVisible());
        // Back on the page of 16 to 20, so both 21 and 17 below are on the page shown.
        tap(withListener("LevelSelectNextPageListener"));

        int clicks = plays.get("click");
        // A locked level neither opens nor plays a click, which is why the click count is
        // compared.
        tap(levelButton(21));
        assertTrue(levelButton(21).isLocked());
        assertEquals(List.of(), levels);
        assertEquals(clicks, (int) plays.get("click"));

        tap(levelButton(17));
        assertEquals(List.of(17), levels);
        assertEquals(17, ((LevelSelectScreen) shown()).selectedLevel);
    }

    @Test
    public void survivalOpensTheStageGridAndItsPickStartsLevelZero() {
        new SaveData().setCash(42);
        open("NewGameListener");
        assertTrue(shown() instanceof StageSelectDialog);
        // The saved cash of 42 shows as a label.
        assertEquals("42", find(Label.class, "42").getText().toString());
        // The stage grid's button is labelled 0, and its pick opens level 0.
        tap(levelButton(0));
        assertEquals(List.of(0), levels);
    }

    @Test
    public void aLevelsEndReturnsToAFreshCopyOfTheScreenItCameFrom() {
        open("StoryListener");
        BaseScreen levelSelect = shown();
        StageScreen level = new StageScreen() {
            @Override
            protected void update(float delta) {
            }
        };
        game.showLevel(level);
        // Written after the level is entered, so seeing 2 unlocked later proves the returned
        // screen is new and re-reads the save.
        new SaveData().setHighestLevel(2);
        game.render();
        level.changeScreen(1);
        game.render();
        assertTrue(shown() instanceof LevelSelectScreen);
        // A new instance rather than the screen left earlier.
        assertNotSame(levelSelect, shown());
        assertEquals(List.of(1, 2), unlockedShown());
        // The level was tracked just before the new level select screen.
        assertEquals(Tracker.SCREEN_GAME, (int) screens.get(screens.size() - 2));
        assertEquals(List.of(Tracker.EVENT_SHOW_INTERSTITIAL), events);
    }

    @Test
    public void eachSettingsToggleIsSavedAndApplied() {
        // Music plays at 0.5 while music is on.
        Assets.soundManager.playMusic("music1");
        assertEquals(0.5f, volumes.get("music1"), 0);
        open("SettingListener");
        ToggleSwitch sound = (ToggleSwitch) withListener("SoundToggleListener");
        ToggleSwitch music = (ToggleSwitch) withListener("MusicToggleListener");
        ToggleSwitch vibrate = (ToggleSwitch) withListener("VibrateToggleListener");
        // Sound and music start on, vibrate too: all three show their "on" picture.
        for (ToggleSwitch toggle : List.of(sound, music, vibrate)) assertTrue(toggle.getChildren().peek().isVisible());

        tap(music);
        assertTrue(new SaveData().isMusicOff());
        // Turning music off drops the playing track's volume to 0.
        assertEquals(0, volumes.get("music1"), 0);
        tap(vibrate);
        assertFalse(new SaveData().isVibration());
        assertFalse(vibrate.getChildren().peek().isVisible());
        int clicks = plays.get("click");
        tap(sound);
        assertTrue(new SaveData().isSoundOff());
        tap(withListener("ResetClickListener"));
        // With sound off, the reset button's tap plays no click.
        assertEquals(clicks, (int) plays.get("click"));

        tap(sound);
        tap(music);
        tap(vibrate);
        SaveData save = new SaveData();
        assertFalse(save.isSoundOff());
        assertFalse(save.isMusicOff());
        assertTrue(save.isVibration());
        // Music back on restores the 0.5 volume.
        assertEquals(0.5f, volumes.get("music1"), 0);
    }

    @Test
    public void aSavedMuteAppliesFromTheStart() {
        // The first game is disposed before the mute is saved, and startGame builds a new one that
        // reads it while loading.
        game.dispose();
        new SaveData().setSoundOff(true);
        startGame();
        tap(withListener("IntroStartListener"));
        assertTrue(shown() instanceof HomeScreen);
        // No click was ever played, not even when leaving the intro.
        assertNull(plays.get("click"));
    }

    @Test
    public void resetThroughTheConfirmDialogClearsProgressOnlyOnYes() {
        // This object keeps reading the same preferences, so later getters see what the dialog
        // did.
        SaveData save = new SaveData();
        save.setHighestLevel(12);
        save.setCash(300);
        save.setStat("vit", 9);
        save.setMusicOff(true);
        open("SettingListener");

        tap(withListener("ResetClickListener"));
        tap(find(Label.class, "No").getParent());
        // No removes the dialog and keeps progress.
        assertNull(find(ConfirmDialog.class, null));
        assertEquals(12, save.getHighestLevel());

        tap(withListener("ResetClickListener"));
        tap(find(Label.class, "Yes").getParent());
        assertNull(find(ConfirmDialog.class, null));
        // Yes puts the highest level back to 1, cash to 0 and vitality to its base of 5; the music
        // setting stays off, so settings are not progress.
        assertEquals(1, save.getHighestLevel());
        assertEquals(0, save.getCash());
        assertEquals(5, save.getStat("vit"));
        assertTrue(save.isMusicOff());
    }

    @Test
    public void tutorialPages() {
        open("HowtoListener");
        Actor next = withListener("TutorialNextPageListener");
        Actor prev = withListener("TutorialPrevPageListener");
        assertFalse(prev.isVisible());
        // Two taps on next reach the last page, so the tutorial has three pages.
        tap(next);
        assertTrue(prev.isVisible());
        tap(next);
        assertFalse(next.isVisible());
        // Exactly one page shows at a time.
        assertEquals(1, visibleTutorialPages());
        tap(prev);
        tap(prev);
        assertFalse(prev.isVisible());
        assertEquals(1, visibleTutorialPages());
    }

    @Test
    public void statusPickSpendsAPointAndRefreshesTheLeftPanel() {
        SaveData save = new SaveData();
        save.setStat("point", 1);
        open("StatusListener");
        // The one saved point shows as a label.
        assertNotNull(find(Label.class, "1"));
        Actor vitality = find(Label.class, "+ Vitality").getParent();

        tap(vitality);
        // Vitality goes from its base of 5 to 6, using the only point.
        assertEquals(6, save.getStat("vit"));
        assertEquals(0, save.getStat("point"));
        assertNotNull(find(Label.class, "6"));
        // No point left: a pick changes nothing.
        tap(vitality);
        assertEquals(6, save.getStat("vit"));

        // Written straight to the save; the ScrollBar tap below makes the left panel show it.
        save.setStat("agi", 8);
        tap(find(ScrollBar.class, null));
        assertNotNull(find(Label.class, "8"));
    }

    @Test
    public void pauseSilencesTheMusicAndResumeRestoresIt() {
        Assets.soundManager.playMusic("boss1");
        // Pausing sets the playing track's volume to 0; resuming sets it back to 0.5.
        game.pause();
        assertEquals(0, volumes.get("boss1"), 0);
        game.resume();
        assertEquals(0.5f, volumes.get("boss1"), 0);
    }

    // ---- helpers

    static final Object NONE = new Object();

    /**
     * Gets a called method's name and arguments; returning NONE hands the call to the real object.
     */
    interface Answer {
        Object answer(String name, Object[] args);
    }

    /** An implementation of type that answers with answer, or with real where answer gives NONE. */
    @SuppressWarnings("unchecked")
    static <T> T stub(Class<T> type, T real, Answer answer) {
        // NONE is compared by identity, so an answer of null is returned as it is rather than
        // forwarded.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            Object result = answer.answer(method.getName(), args);
            return result != NONE ? result : method.invoke(real, args);
        });
    }

    /** A Sound or Music for a file that counts its plays and keeps its volume. */
    static Object recorder(Class<?> type, Object[] args) {
        // The file name without its extension is the key, so sounds/click.mp3 counts as click;
        // files with the same name in different folders share one entry.
        String name = ((FileHandle) args[0]).nameWithoutExtension();
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, a) -> {
            if (method.getName().equals("play")) plays.merge(name, 1, Integer::sum);
            // The volume is always the last argument: a[0] for Music.setVolume(float), a[1] for
            // Sound.setVolume(long, float).
            if (method.getName().equals("setVolume")) volumes.put(name, (Float) a[a.length - 1]);
            Class<?> r = method.getReturnType();
            // A proxy cannot return null for a primitive return type, so those get zero or false;
            // play() gives id 0, and getVolume reads 0 and not the recorded volume.
            return r == long.class ? 0L : r == float.class ? 0f : r == boolean.class ? false : null;
        });
    }

    BaseScreen shown() {
        return (BaseScreen) processor;
    }

    /** From the home screen, taps the button that has this listener. */
    void open(String listener) {
        tap(withListener("IntroStartListener"));
        tap(withListener(listener));
    }

    /** A tap at the middle of the actor, through the game's input processor, then a frame. */
    void tap(Actor actor) {
        // The actor's centre goes into stage coordinates, and then into screen coordinates, where
        // y runs down from the top.
        Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(at);
        // Down then up on pointer 0 with the left button is a full click; the frame after it lets
        // screen changes and actions run.
        processor.touchDown((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
        processor.touchUp((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
        game.render();
    }

    Actor withListener(String simpleName) {
        // Matches a listener class's simple name, so anonymous listeners, whose simple name is
        // empty, can never be found this way.
        return find(Actor.class, null, simpleName, shown().getRoot());
    }

    <T extends Actor> T find(Class<T> type, String text) {
        return find(type, text, null, shown().getRoot());
    }

    @SuppressWarnings("unchecked")
    <T extends Actor> T find(Class<T> type, String text, String listener, Actor actor) {
        // With text given, only a Label whose text is exactly equal matches.
        boolean textMatches = text == null || actor instanceof Label && ((Label) actor).getText().toString().equals(text);
        boolean listenerMatches = listener == null;
        // Only getListeners() is searched, and any one listener with the name is enough.
        for (EventListener l : actor.getListeners()) listenerMatches |= l.getClass().getSimpleName().equals(listener);
        if (type.isInstance(actor) && textMatches && listenerMatches) return (T) actor;
        // Search is depth first in child order, the node before its children, so the first match
        // wins; hidden actors are searched too.
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                T found = find(type, text, listener, child);
                if (found != null) return found;
            }
        }
        return null;
    }

    LevelButton levelButton(int level) {
        // The level's number label is found even on a hidden page, and its parent is taken to be
        // the button.
        return (LevelButton) find(Label.class, String.valueOf(level)).getParent();
    }

    /** The unlocked level buttons on the page shown. */
    List<Integer> unlockedShown() {
        List<Integer> found = new ArrayList<>();
        collect(shown().getRoot(), found);
        return found;
    }

    void collect(Actor actor, List<Integer> found) {
        // An invisible actor hides its whole subtree, so buttons on hidden pages are skipped.
        if (!actor.isVisible()) return;
        if (actor instanceof LevelButton && !((LevelButton) actor).isLocked()) found.add(((LevelButton) actor).getLevel());
        if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) collect(child, found);
    }

    int visibleTutorialPages() {
        int count = 0;
        // Only the stage's top-level actors are counted, and a width of 560 is what marks a
        // tutorial page.
        for (Actor actor : shown().getActors()) if (actor.isVisible() && actor.getWidth() == 560) count++;
        return count;
    }
}
