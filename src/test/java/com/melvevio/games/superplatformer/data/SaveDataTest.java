/*
 * Checks that SaveData stores values in the super_platformer4 preferences, keeps the level and
 * star counts from going down, and flushes each write.
 */
package com.melvevio.games.superplatformer.data;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.melvevio.games.GdxTestSupport;

public class SaveDataTest {
    static final String NAME = "super_platformer4";

    @Before
    public void setUp() {
        GdxTestSupport.start();
        clear();
    }

    @After
    public void clear() {
        GdxTestSupport.clearPrefs(NAME);
    }

    @Test
    public void keepsValuesLevelMovesForwardStarsKeepBest() {
        SaveData save = new SaveData();
        save.setLevel(5);
        // A lower level does not replace 5.
        save.setLevel(3);
        assertEquals(3, save.saveLevelStars(7, 3));
        // saveLevelStars returns the best count kept, so 1 after 3 still gives 3.
        assertEquals(3, save.saveLevelStars(7, 1));
        save.setSoundOff(true);

        SaveData again = new SaveData();
        assertEquals(5, again.getLevel());
        assertEquals(3, again.getLevelStars(7));
        assertTrue(again.isSoundOff());
        // Each put is flushed: a fresh read of the file sees it.
        HeadlessPreferences onDisk = new HeadlessPreferences(NAME, GdxTestSupport.PREFS_DIR);
        // Stored under the key lp, and stars for level 7 under ls7.
        assertEquals(5, onDisk.getInteger("lp"));
        assertEquals(3, onDisk.getInteger("ls7"));
    }
}
