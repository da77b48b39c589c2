/*
 * Runs one test per enemy spawn name, each in its own town level. In each run the enemy must spawn
 * as the only live enemy, face the player and attack through spawnAttack. It must also take a hit,
 * drop at most one pickup, and report its death once. Two listeners count code-1 events, one on
 * the enemy and one on the stage root. The root count must match the change in the level's kill
 * count. Frames are 1/30 s throughout.
 */
package com.melvevio.games.superplatformer;

import static com.melvevio.games.superplatformer.LevelTesting.*;
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvevio.BaseListener;
import com.melvevio.games.platformer.WorldBody;
import com.melvevio.games.superplatformer.enemy.EnemyBase;
import com.melvevio.games.superplatformer.levels.NinjaTownLevel;

/** Issue 6: each enemy kind, spawned by its name into a running level, fights and dies once. */
@RunWith(Parameterized.class)
public class EnemiesTest {
    @Parameters(name = "{0}")
    public static List<String> names() {
        return Arrays.asList("ninja", "ninjapowerup", "ninjasharingan", "ninjathrow", "ninjathrow2", "ninjaspeed",
                "ninjafat", "ninjafatpowerup", "ninjafatpowerup2", "ninjafatdark", "ninjafatsharingan", "wolf", "bear",
                "bearpowerup", "bearsharingan", "bearboss", "bat", "bat2", "crow", "crowwhite", "snake", "snakered",
                "bombdoll", "clayspider", "claybird", "claycentipede", "naruto", "narutojump", "narutothrow",
                "narutokick", "narutosummon", "tenten", "tentenrandom", "tentenrandom2", "tentensummon", "kakashi",
                "kakashithunder", "kidomaru", "puppet1", "puppet2", "puppet3", "puppet1powerup", "puppet2powerup",
                "puppet3powerup", "sasori1", "sasori2", "sasori3", "deidara", "kisame", "itachi", "itachiillusion");
    }

    final String name;
    AttackSpawner level;

    public EnemiesTest(String name) {
        this.name = name;
    }

    @BeforeClass
    public static void assets() {
        start();
    }

    @After
    public void clear() {
        level.dispose();
        clearSave();
    }

    /**
     * Counts only active bodies, so pickups or attacks that are spent but still held by the level
     * are left out.
     */
    static int count(AttackSpawner level, Class<?> type) {
        int n = 0;
        for (WorldBody body : level.getBodies())
            if (type.isInstance(body) && body.isActive()) n++;
        return n;
    }

    @Test
    public void appearsTurnsAttacksTakesAHitAndDiesOnce() throws Exception {
        level = new NinjaTownLevel();
        // The first frame runs before spawnTimer is zeroed and before player is read.
        level.render(1 / 30f);
        level.spawnTimer = 0;
        Player player = level.player;
        // Left of the player, at its height: walkers land, flyers stay level with it.
        level.spawnEnemy(player.getX() - 250, player.getY() + 10, name);
        List<EnemyBase> spawned = enemies(level);
        // Exactly one live enemy shows that the level added no enemy of its own alongside the
        // spawned one.
        assertEquals(1, spawned.size());
        EnemyBase enemy = spawned.get(0);
        // Index 0 counts code-1 events seen on the enemy, and index 1 counts those seen at the
        // stage root.
        int[] signals = {0, 0};
        enemy.addListener(new BaseListener() {
            @Override
            protected void onEvent(int code, Actor actor) {
                if (code == 1) signals[0]++;
            }
        });
        enemy.getStage().getRoot().addListener(new BaseListener() {
            @Override
            protected void onEvent(int code, Actor actor) {
                if (code == 1) signals[1]++;
            }
        });
        // The kill count is taken here, so only deaths during this test are compared at the end.
        int kills = level.killCount;

        level.render(1 / 30f);
        // The message pins a scale of -1 as facing right for an enemy standing left of the player.
        assertEquals("faces right, toward the player", -1, enemy.getScaleX(), 0);

        // Bodies out of view stand still, so the player follows an enemy that leaps out of it.
        for (int i = 0; i < 3000 && count(level, EnemyAttack.class) == 0; i++) {
            if (enemy.outOfView) player.setX(enemy.getX() + 250);
            level.render(1 / 30f);
        }
        // A clay bird starts its attack only when it is not in the air (ClayBird.update), which a
        // hovering bird never is.
        if (!name.equals("claybird")) assertTrue("attacks through spawnAttack", count(level, EnemyAttack.class) > 0);
        // A melee strike reaches a player who stands in front within the enemy's range, while the
        // enemy has not walked past the player nor moved away from the spot it struck from (the summoner
        // boss aims a strike, then may teleport before the strike comes out where it aimed it).
        for (WorldBody body : level.getBodies())
            if (body instanceof EnemyAttack && ((EnemyAttack) body).region == null && enemy.getX() < player.getX()
                    && Math.abs(body.getLeft() - enemy.getX()) < 250)
                assertTrue("a strike reaches the player in front", body.getLeft() < player.getRight() && body.getRight() > player.getLeft());

        // An enemy that already died during the attack loop skips the hit phase but still meets
        // the death checks below.
        if (!enemy.isDead()) {
            float health = health(enemy);
            // A strike of 1 must still lower health, because every hit takes at least one.
            enemy.onPlayerHit(new AttackInfo(1, false, 0));
            assertTrue("takes a hit", health(enemy) < health);
            int items = count(level, Pickup.class);
            // Some enemies are invincible for a while after a hit.
            for (int i = 0; i < 300 && !enemy.isDead(); i++) {
                level.render(1 / 30f);
                // Strong hits of 1000000 are sent only while the enemy is not invincible, for up
                // to 300 frames (10 s).
                if (!enemy.isInvincible()) enemy.onPlayerHit(new AttackInfo(1000000, true, 0));
            }
            // The pickups counted before the kill phase are subtracted, so only this enemy's drop
            // is measured.
            assertTrue("drops one item at most", count(level, Pickup.class) - items <= 1);
        }
        level.render(1 / 30f);
        // A second fatal hit on a dead enemy must leave both signal counts unchanged.
        enemy.onProjectileHit(new Collision(1000000, 0));
        assertTrue(enemy.isDead());
        assertEquals("signals its death once", 1, signals[0]);
        assertEquals("the level counts each death once", signals[1], level.killCount - kills);
    }
}
