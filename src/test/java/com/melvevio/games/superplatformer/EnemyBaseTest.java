package com.melvevio.games.superplatformer;

import static com.melvevio.games.superplatformer.LevelTesting.*;
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.melvevio.games.platformer.WorldBody;
import com.melvevio.games.superplatformer.enemy.EnemyBase;
import com.melvevio.games.superplatformer.levels.NinjaTownLevel;

/** Issue 6: the damage rules every enemy takes its hits by. */
public class EnemyBaseTest {
    AttackSpawner level;

    @BeforeClass
    public static void assets() {
        start();
    }

    @Before
    public void level() {
        level = new NinjaTownLevel();
        level.render(1 / 30f);
        level.spawnTimer = 0;
    }

    @After
    public void clear() {
        level.dispose();
        clearSave();
    }

    EnemyBase spawn(String name) {
        level.spawnEnemy(level.player.getX() - 300, level.player.getY(), name);
        return enemies(level).get(0);
    }

    @Test
    public void aHitNoStrongerThanArmorOrDefenseStillTakesOne() throws Exception {
        EnemyBase bear = spawn("bear"); // 100 health, armor 5, defense 5
        bear.onPlayerHit(new AttackInfo(5, false, 0));
        assertEquals(99, health(bear), 0);
        bear.onProjectileHit(new Collision(2, 0));
        assertEquals(98, health(bear), 0);
    }

    @Test
    public void noHitLandsWhileInvincibleAndOneDoesAfterwards() throws Exception {
        EnemyBase bird = spawn("claybird"); // 120 health; a strong hit makes it invincible for 1.75 s
        bird.onPlayerHit(new AttackInfo(10, true, 0));
        assertEquals(110, health(bird), 0);
        bird.onPlayerHit(new AttackInfo(500, false, 0));
        bird.onProjectileHit(new Collision(500, 0));
        assertEquals(110, health(bird), 0);
        for (int i = 0; i < 60; i++) level.render(1 / 30f);
        bird.onProjectileHit(new Collision(10, 0));
        assertEquals(100, health(bird), 0);
    }

    /** Drops of 1000 rolls in a fresh level by item class, checked against the classes the table holds. */
    Map<String, Integer> drops(String name, String... table) {
        level.dispose();
        level();
        EnemyBase enemy = spawn(name);
        for (int i = 0; i < 1000; i++) enemy.dropLoot();
        Map<String, Integer> drops = new HashMap<>();
        List<String> items = Arrays.asList(table);
        for (WorldBody body : level.getBodies())
            if (body instanceof Pickup) {
                String item = body.getClass().getSimpleName();
                assertTrue(name + " drops " + item, items.contains(item));
                assertEquals(enemy.getX(), body.getX(), 0);
                drops.merge(item, 1, Integer::sum);
            }
        return drops;
    }

    static int total(Map<String, Integer> drops) {
        return drops.values().stream().mapToInt(Integer::intValue).sum();
    }

    @Test
    public void lootFollowsTheTableOfTheEnemy() {
        // Most enemies: half the rolls drop, four in five of those a coin.
        Map<String, Integer> bear = drops("bear", "Coin", "Ammo", "CoinBag", "AmmoBox", "Heart", "SpeedGem", "Bomb");
        assertTrue(bear.toString(), total(bear) > 400 && total(bear) < 600 && bear.get("Coin") > 0.6 * total(bear));
        // The two bats drop on about 15% of the rolls.
        Map<String, Integer> bat = drops("bat", "Coin", "Ammo", "CoinBag", "AmmoBox", "Bomb", "Heart");
        assertTrue(bat.toString(), total(bat) > 80 && total(bat) < 230 && bat.get("Coin") > 0.6 * total(bat));
        Map<String, Integer> bat2 = drops("bat2", "Coin", "Ammo", "CoinBag", "AmmoBox", "Heart", "SpeedGem", "Bomb");
        assertTrue(bat2.toString(), total(bat2) > 80 && total(bat2) < 230 && bat2.get("Coin") > 0.6 * total(bat2));
    }
}
