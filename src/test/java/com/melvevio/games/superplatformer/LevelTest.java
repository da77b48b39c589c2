/*
 * Plays whole levels to their ends through LevelTesting.play, killing enemies as they come. It
 * checks each way a level closes: a kill target, a timer, a boss defeat and survival waves. It
 * also checks spawn-name lookup and which level each number opens. The recorded exit codes show
 * that a level completes exactly once with code 1. The save is cleared after every test.
 */
package com.melvevio.games.superplatformer;

import static com.melvevio.games.superplatformer.LevelTesting.*;
import static org.junit.Assert.*;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import com.melvevio.games.StageScreen;
import com.melvevio.games.superplatformer.enemy.EnemyBase;
import com.melvevio.games.superplatformer.enemy.SasoriBoss;
import com.melvevio.games.superplatformer.levels.MountainSasoriLevel;
import com.melvevio.games.superplatformer.levels.NinjaTownLevel;
import com.melvevio.games.superplatformer.levels.NinjaWaveLevel;
import com.melvevio.games.superplatformer.levels.TimedNinjaLevel;

/** Issue 7: levels spawn by name, count kills, complete once, and save progress. */
public class LevelTest {
    @BeforeClass
    public static void assets() {
        start();
    }

    @After
    public void clear() {
        clearSave();
    }

    @Test
    public void killTargetLevelCompletesOnceAtItsTargetAndUnlocksTheNext() {
        AttackSpawner level = new NinjaTownLevel();
        List<Integer> codes = listen(level);
        // The level is stepped for up to 40 s in 0.1 s steps until state 2. It stops at 10 kills
        // and a score of 750.
        for (float t = 0; t < 40 && level.state != 2; t += 0.1f) play(level, 0.1f, 0.1f, e -> true);
        assertEquals(10, level.killCount);
        assertEquals(750, level.score);
        // A kill during the closing delay is not counted and completes nothing again.
        level.spawnEnemy(1600, 200, "ninja");
        play(level, 3, 0.1f, e -> true);
        assertEquals(10, level.killCount);
        assertEquals(750, level.score);
        assertEquals(List.of(1), codes);
        // Completing the first level raises the saved highest level to 2.
        assertEquals(2, Assets.saveData.getHighestLevel());
        level.dispose();
    }

    @Test
    public void timedLevelCompletesWhenItsTimeRunsOut() {
        AttackSpawner level = new TimedNinjaLevel();
        List<Integer> codes = listen(level);
        // After 59 s the level is still in state 1. Two more seconds end the timer with one
        // completion and a score of 1000.
        play(level, 59, 0.5f, e -> true);
        assertEquals(1, level.state);
        play(level, 2, 0.5f, e -> true);
        assertEquals(List.of(1), codes);
        assertEquals(1000, level.score);
        level.dispose();
    }

    @Test
    public void bossLevelCompletesOnTheBossDefeatNotBefore() {
        AttackSpawner level = new MountainSasoriLevel();
        List<Integer> codes = listen(level);
        // Everything but the boss is killed until the boss appears, and the level must still be in
        // state 1 when it does.
        for (float t = 0; t < 40 && !enemies(level).stream().anyMatch(e -> e instanceof SasoriBoss); t += 0.1f)
            play(level, 0.1f, 0.1f, e -> !(e instanceof SasoriBoss));
        assertEquals(1, level.state);
        // Only now is the boss killed, which completes the level with a score of 800.
        play(level, 4, 0.1f, e -> true);
        assertEquals(List.of(1), codes);
        assertEquals(800, level.score);
        level.dispose();
    }

    @Test
    public void survivalMovesToTheNextWaveAtItsTargetAndOnABossDefeat() {
        AttackSpawner level = new NinjaWaveLevel();
        level.render(0.01f);
        level.spawnTimer = 0;
        // Two kills in the first wave move the level to wave 1 with a target of 8.
        level.spawnEnemy("ninja");
        level.spawnEnemy("ninja");
        play(level, 0.1f, 0.1f, e -> true);
        assertEquals(1, level.waveIndex);
        assertEquals(8, level.waveSize);
        // A boss defeat moves to wave 2 with a target of 10 and resets the kill count to 0.
        level.onBossDefeated();
        assertEquals(2, level.waveIndex);
        assertEquals(10, level.waveSize);
        assertEquals(0, level.killCount);
        level.dispose();
    }

    @Test
    public void spawnNamesMatchIgnoringCaseAndEmptyOrUnknownNamesMakeNothing() {
        // newEnemy is static and matches names without regard to case, so "narutoJump" builds a
        // NarutoBasicEnemy.
        assertEquals("NarutoBasicEnemy", AttackSpawner.newEnemy("narutoJump").getClass().getSimpleName());

        AttackSpawner level = new NinjaTownLevel();
        level.render(0.01f);
        int bodies = level.getBodies().size;
        // An empty name and a misspelled one add no body at all.
        level.spawnEnemy("");
        level.spawnEnemy("ninjfat");
        assertEquals(bodies, level.getBodies().size);
        // A trailing L or R picks the side: L spawns left of the player and R spawns right of it.
        // Only the class of the L spawn is checked.
        level.spawnEnemy("ninjasharinganL");
        EnemyBase enemy = enemies(level).get(0);
        assertEquals("SharinganNinjaEnemy", enemy.getClass().getSimpleName());
        assertTrue(enemy.getX() < level.player.getX());
        level.spawnEnemy("ninjasharinganR");
        assertTrue(enemies(level).get(1).getX() > level.player.getX());
        level.dispose();
    }

    @Test
    public void eachLevelNumberOpensTheLevelThatHasIt() {
        AttackSpawner[] opened = new AttackSpawner[1];
        // Passing null is enough here because showLevel is overridden to capture the level instead
        // of showing it.
        SuperPlatformerGame game = new SuperPlatformerGame(null) {
            @Override
            void showLevel(StageScreen level) {
                opened[0] = (AttackSpawner) level;
            }
        };
        // Numbers 0 through 60 inclusive must each open a level whose level field equals that
        // number. Each level is disposed before the next is opened.
        for (int n = 0; n <= 60; n++) {
            game.openLevel(n);
            assertEquals(n, opened[0].level);
            opened[0].dispose();
        }
    }
}
