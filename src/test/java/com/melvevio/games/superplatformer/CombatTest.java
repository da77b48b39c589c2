/*
 * Exercises combat in a running town level. It covers player strikes and thrown ammo against
 * enemies, enemy attacks against the player, each kind of pickup, experience from kills, and the
 * failure path at zero hp. Each test starts from a fresh level whose tracker records event ids,
 * after one render and with the spawn timer zeroed. Each test ends by disposing the level and
 * clearing the saved preferences. The LevelTesting helpers spawn, list and read enemies and step
 * frames with a kill rule.
 */
package com.melvevio.games.superplatformer;

import static com.melvevio.games.superplatformer.LevelTesting.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.melvevio.games.platformer.WorldBody;
import com.melvevio.games.superplatformer.enemy.DamageNinja;
import com.melvevio.games.superplatformer.enemy.EnemyBase;
import com.melvevio.games.superplatformer.levels.NinjaTownLevel;
import com.melvevio.games.superplatformer.services.Tracker;

/** Issue 8: the player's hits, the enemies' attacks, the pickups, experience and the end at zero hp. */
public class CombatTest {
    AttackSpawner level;
    Player player;
    List<Integer> codes;
    /**
     * JUnit builds a new test instance for every test method, so this final list starts empty in
     * each test.
     */
    final List<Integer> events = new ArrayList<>();

    @BeforeClass
    public static void assets() {
        start();
    }

    @Before
    public void level() {
        // Strength goes into the save before the level is built, so the player's power in these
        // tests comes from it.
        Assets.saveData.setStat("str", 6);
        level = new NinjaTownLevel();
        codes = listen(level);
        level.tracker = new Tracker() {
            @Override
            public void trackScreen(int id) {
            }

            @Override
            public void trackEvent(int id) {
                events.add(id);
            }
        };
        // One 0.01 s frame brings the level up, and player is read only after that first frame.
        level.render(0.01f);
        level.spawnTimer = 0;
        player = level.player;
    }

    @After
    public void clear() {
        level.dispose();
        clearSave();
    }

    /** A puppet1 (armor 3, defense 1, 110 hp, 120 high) at dx from the player, standing on the ground. */
    EnemyBase puppet(float dx) {
        // The last live enemy in the list is taken to be the one just spawned.
        level.spawnEnemy(player.getX() + dx, AttackSpawner.GROUND + 61, "puppet1");
        List<EnemyBase> enemies = enemies(level);
        return enemies.get(enemies.size() - 1);
    }

    @Test
    public void aStrikeInReachTakesPowerLessArmorAndAThrowPowerLessDefense() throws Exception {
        EnemyBase near = puppet(60);
        EnemyBase far = puppet(300);
        // Worked numbers: power 12 less the puppet's armor 3 takes 9, and the puppet 300 away is
        // out of reach and keeps all 110.
        player.attack();
        // Power is twice the saved strength: 12.
        assertEquals(110 - 9, health(near), 0);
        assertEquals(110, health(far), 0);
        player.addAmmo(0, 1);
        play(level, 0.4f, 0.05f, e -> false);
        // The single shot added above is thrown after 0.4 s of frames, and 0.5 s more lets it fly.
        player.throwAmmo();
        play(level, 0.5f, 0.05f, e -> false);
        // A throw takes power 12 less defense 1, which is 11, so the near puppet goes from 101 to
        // 90.
        assertEquals(110 - 9 - 11, health(near), 0);
        assertEquals(110, health(far), 0);
        assertEquals(0, player.ammo[0]);
    }

    @Test
    public void anEnemyAttackHurtsThePlayerItReachesAndVibratesOnlyWithVibrationOn() {
        int hp = player.hp;
        // A strike reaches only in front of the point it starts from.
        level.spawnAttack(false, player.getX() - 30, player.getY(), "", 20, 1, 300, 50, 0.25f, true, 1, 0);
        play(level, 0.3f, 0.05f, e -> false);
        assertEquals(hp, player.hp);
        // Started at the player's own x, this strike reaches and costs 30 hp. It also pushes the
        // player toward negative x and sends exactly one vibrate event.
        level.spawnAttack(false, player.getX(), player.getY(), "", 15, 1, 300, 50, 0.25f, true, 2, 0);
        play(level, 0.05f, 0.05f, e -> false);
        assertEquals(hp - 30, player.hp);
        assertTrue(player.velocity.x < 0);
        assertEquals(List.of(Tracker.EVENT_VIBRATE), events);
        play(level, 1.5f, 0.05f, e -> false);
        // With vibration off, the kunai still costs 10 more (hp - 40), but no second vibrate event
        // is recorded.
        Assets.saveData.setVibration(false);
        level.spawnAttack(true, player.getX() - 200, player.getY(), "eatk_kunai", 10, 1, 400, 0, 5, false, 1, 0);
        play(level, 1, 0.05f, e -> false);
        assertEquals(hp - 40, player.hp);
        assertEquals(List.of(Tracker.EVENT_VIBRATE), events);
        // The ninja spawns 150 to the left, and its attack is started by hand, so the 20 damage
        // does not wait on its own timing.
        level.spawnEnemy(player.getX() - 150, player.getY(), "ninjafatpowerup");
        List<EnemyBase> enemies = enemies(level);
        ((DamageNinja) enemies.get(enemies.size() - 1)).startAttack();
        play(level, 0.5f, 0.05f, e -> false);
        assertEquals("a DamageNinja strikes for 20", hp - 60, player.hp);
    }

    /**
     * Puts the pickup on the player, links it to the player, adds it to the stage and plays 0.1 s
     * so the contact is resolved.
     */
    void pick(Pickup item) {
        item.setX(player.getX());
        item.setY(player.getY());
        item.setPlayer(player);
        level.addActor(item);
        play(level, 0.1f, 0.05f, e -> false);
    }

    @Test
    public void eachPickupGivesWhatItsNameSaysOnce() throws Exception {
        int cash = player.cash;
        pick(new Coin());
        pick(new CoinBag(3));
        // A coin gives 10 and CoinBag(3) gives 150.
        assertEquals(cash + 10 + 150, player.cash);
        player.hp = 10;
        pick(new Heart());
        // A heart adds a quarter of maxHp (integer division) to the 10 hp set just before.
        assertEquals(10 + player.maxHp / 4, player.hp);
        pick(new Ammo(10, 1));
        pick(new AmmoBox(1));
        // Ammo(10, 1) and AmmoBox(1) leave both ammo slots at 20.
        assertArrayEquals(new int[]{20, 20}, player.ammo);
        player.move(1);
        // The walking speed is measured before the gem and again after it, so the check is the 1.5
        // ratio and not an absolute speed.
        float speed = player.velocity.x;
        pick(new SpeedGem());
        player.move(1);
        assertEquals(1.5f * speed, player.velocity.x, 0.01f);
        EnemyBase near = puppet(300);
        pick(new Bomb());
        // A bomb takes 47 from the puppet even though the puppet stands 300 away.
        assertEquals(110 - 47, health(near), 0);
        // After being picked, no pickup body is still active, so none can be collected twice.
        for (WorldBody body : level.getBodies()) assertFalse(body instanceof Pickup && body.isActive());
    }

    @Test
    public void aKillGivesItsPowerLevelAsExperienceAndALevelUpAPoint() {
        // Starting at 98, a ninja kill adds 5 (98 to 103), which lifts the player to level 2 and
        // grants one point.
        player.experience = 98;
        int points = player.points;
        level.spawnEnemy(player.getX() + 60, player.getY(), "ninja");
        // The kill rule accepts every enemy, so the ninja dies after the first frame.
        play(level, 0.05f, 0.05f, e -> true);
        assertEquals(103, player.experience);
        assertEquals(2, player.getLevel());
        assertEquals(points + 1, player.points);
    }

    @Test
    public void zeroHpFailsTheLevelAndSavesCashExperienceAndPoints() {
        player.cash = 77;
        player.experience = 230;
        player.points = 2;
        // A hit of 10000 is far above any hp, and 2.5 s of frames lets the failure run to its exit
        // code 2. Cash, experience and points are still saved, and the highest level stays at 1.
        player.hit(10000, 0, 0, false);
        play(level, 2.5f, 0.1f, e -> false);
        assertEquals(List.of(2), codes);
        assertEquals(77, Assets.saveData.getCash());
        assertEquals(230, Assets.saveData.getExperience());
        assertEquals(2, Assets.saveData.getStat("point"));
        assertEquals(1, Assets.saveData.getHighestLevel());
    }
}
