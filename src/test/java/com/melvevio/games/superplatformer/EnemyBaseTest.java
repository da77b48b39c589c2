/*
 * Checks the damage rules shared by all enemies and some single-enemy behaviours, in a fresh town
 * level per test. These cover minimum damage through armor and defense, invincibility after a
 * strong hit, dashes, hurt state, the health bar after self-destruction, illusion vanish frames
 * and loot tables. Enemies spawn 300 left of the player, so a move toward the player has positive
 * x velocity. Private fields are read and set through LevelTesting.field, so these tests depend on
 * those exact field names.
 */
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

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.platformer.Entity;
import com.melvevio.games.platformer.WorldBody;
import com.melvevio.games.superplatformer.enemy.ClaySpider;
import com.melvevio.games.superplatformer.enemy.ItachiClone;
import com.melvevio.games.superplatformer.enemy.EnemyBase;
import com.melvevio.games.superplatformer.levels.NinjaTownLevel;

/** Issue 6: the damage rules every enemy takes its hits by, and how some enemies move, hurt and vanish. */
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

    /**
     * Earlier enemies are killed before the next spawn in the loops below, so taking the last live
     * enemy gets the new one.
     */
    EnemyBase spawn(String name) {
        level.spawnEnemy(level.player.getX() - 300, level.player.getY(), name);
        List<EnemyBase> enemies = enemies(level);
        return enemies.get(enemies.size() - 1);
    }

    @Test
    public void aHitNoStrongerThanArmorOrDefenseStillTakesOne() throws Exception {
        EnemyBase bear = spawn("bear"); // 100 health, armor 5, defense 5
        // A strike of 5 against armor 5 would take nothing, yet it takes 1 (100 to 99). A shot of
        // 2 against defense 5 takes 1 more (99 to 98).
        bear.onPlayerHit(new AttackInfo(5, false, 0));
        assertEquals(99, health(bear), 0);
        bear.onProjectileHit(new Collision(2, 0));
        assertEquals(98, health(bear), 0);
    }

    @Test
    public void noHitLandsWhileInvincibleAndOneDoesAfterwards() throws Exception {
        EnemyBase bird = spawn("claybird"); // 120 health; a strong hit makes it invincible for 1.75 s
        // A strong strike of 10 lands in full (120 to 110) and starts invincibility, so the 500
        // strike and the 500 shot that follow take nothing.
        bird.onPlayerHit(new AttackInfo(10, true, 0));
        assertEquals(110, health(bird), 0);
        bird.onPlayerHit(new AttackInfo(500, false, 0));
        bird.onProjectileHit(new Collision(500, 0));
        assertEquals(110, health(bird), 0);
        // Sixty frames of 1/30 s is 2 s, past the 1.75 s window, so the shot of 10 lands (110 to
        // 100).
        for (int i = 0; i < 60; i++) level.render(1 / 30f);
        bird.onProjectileHit(new Collision(10, 0));
        assertEquals(100, health(bird), 0);
    }

    @Test
    public void aDashRunsTowardThePlayer() throws Exception {
        for (String name : new String[] {"kakashi", "narutokick", "itachi", "kisame"}) {
            EnemyBase enemy = spawn(name);
            level.render(1 / 30f);
            // The field is looked up on the enemy's own class, so each of the four kinds must
            // declare its own dashTimer.
            field(enemy.getClass(), "dashTimer").setFloat(enemy, 0.5f);
            level.render(1 / 30f);
            assertTrue(name + " dashes right, toward the player", enemy.velocity.x > 0);
            // The fatal shot removes the enemy from the live list before the next name is spawned.
            enemy.onProjectileHit(new Collision(1000000, 0));
        }
    }

    @Test
    public void aHitOnAVulnerableEnemyStartsItsHurtFrames() throws Exception {
        for (String name : new String[] {"kakashi", "kisame"}) {
            EnemyBase struck = spawn(name);
            EnemyBase shot = spawn(name);
            level.render(1 / 30f);
            struck.onPlayerHit(new AttackInfo(1, false, 0));
            shot.onProjectileHit(new Collision(1, 0));
            // State 3 is read as the hurt state for both the strike and the shot.
            assertEquals(name + " hurt by a strike", 3, field(struck.getClass(), "state").getInt(struck));
            assertEquals(name + " hurt by a shot", 3, field(shot.getClass(), "state").getInt(shot));
            struck.onProjectileHit(new Collision(1000000, 0));
            shot.onProjectileHit(new Collision(1000000, 0));
        }
    }

    @Test
    public void anEnemyThatEndsItselfSoonAfterAHitLeavesNoHealthBar() throws Exception {
        // The level's private health bar actor is read once and checked after each self-ending
        // death.
        Actor bar = (Actor) field(AttackSpawner.class, "healthBar").get(level);
        ClaySpider spider = (ClaySpider) spawn("clayspider");
        level.render(1 / 30f);
        spider.onPlayerHit(new AttackInfo(1, false, 0)); // shows the bar for 3 s
        spider.prepareBombAttack(); // blows up 1.5 s later
        // Two seconds cover the 1.5 s blast but not the 3 s the bar would stay up, so a hidden bar
        // must come from the death itself.
        play(level, 2, 1 / 30f, e -> false);
        assertTrue(spider.isDead());
        assertFalse(bar.isVisible());
        for (String name : new String[] {"ninjathrow", "ninjathrow2"}) {
            EnemyBase ninja = spawn(name);
            level.render(1 / 30f);
            ninja.onPlayerHit(new AttackInfo(1, false, 0));
            field(ninja.getClass(), "dashTimer").setFloat(ninja, 0.2f); // the run that ends in die()
            play(level, 0.5f, 1 / 30f, e -> false);
            assertTrue(ninja.isDead());
            assertFalse(name, bar.isVisible());
        }
    }

    @Test
    public void anIllusionPlaysItsVanishFramesBeforeItsSpriteGoes() throws Exception {
        EnemyBase timedOut = spawn("itachiillusion");
        // After 0.3 s of a 0.4 s despawn timer, the frame index of the illusion's own sprite must
        // have moved past the first frame.
        field(ItachiClone.class, "despawnTimer").setFloat(timedOut, 0.4f);
        play(level, 0.3f, 1 / 30f, e -> false);
        // ItachiClone declares its own sprite field, which is separate from the sprite field on
        // Entity checked below.
        Object frames = field(ItachiClone.class, "sprite").get(timedOut);
        assertTrue("the vanish frames run on", field(AnimatedSprite.class, "index").getInt(frames) > 0);
        EnemyBase killed = spawn("itachiillusion");
        killed.onProjectileHit(new Collision(1000000, 0));
        play(level, 0.1f, 1 / 30f, e -> false);
        // A killed illusion still holds its Entity sprite 0.1 s after death and has lost it by 0.6
        // s. By then the timed-out one has lost its sprite too.
        assertNotNull(field(Entity.class, "sprite").get(killed));
        play(level, 0.5f, 1 / 30f, e -> false);
        assertNull(field(Entity.class, "sprite").get(killed));
        assertNull(field(Entity.class, "sprite").get(timedOut));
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
        // Bear: half of 1000 is 500, so between 400 and 600 drops are accepted, and coins must be
        // over 60% of them.
        assertTrue(bear.toString(), total(bear) > 400 && total(bear) < 600 && bear.get("Coin") > 0.6 * total(bear));
        // The two bats drop on about 15% of the rolls.
        Map<String, Integer> bat = drops("bat", "Coin", "Ammo", "CoinBag", "AmmoBox", "Bomb", "Heart");
        // About 150 drops are expected, so 80 to 230 are accepted. Bat's table has no SpeedGem,
        // while bat2's does.
        assertTrue(bat.toString(), total(bat) > 80 && total(bat) < 230 && bat.get("Coin") > 0.6 * total(bat));
        Map<String, Integer> bat2 = drops("bat2", "Coin", "Ammo", "CoinBag", "AmmoBox", "Heart", "SpeedGem", "Bomb");
        assertTrue(bat2.toString(), total(bat2) > 80 && total(bat2) < 230 && bat2.get("Coin") > 0.6 * total(bat2));
    }
}
