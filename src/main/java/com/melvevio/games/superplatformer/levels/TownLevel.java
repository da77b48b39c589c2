/*
 * Runs the town wave of ninjas that ends by kill count. While state is 1, update counts spawnTimer
 * down and, on expiry, spawnNextEnemy spawns the name at spawnIndex and re-arms the timer with a
 * random gap. onEnemyDefeated raises killCount and, once it reaches killTarget, switches to the
 * game-over sound, adds 700 to score and schedules level_completed after 2.5 seconds.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;

/**
 * Level
 * kill 12 enemies to win
 */
public class TownLevel extends AttackSpawner {

    /**
     * Fifteen names, three more than the target of 12.
     */
    private String[] enemyNames = new String[] {
            "ninja","ninja","ninja","ninjathrow","ninja",
            "ninja","ninjathrow","ninja","ninjathrow","ninja",
            "ninjafat","ninja","ninjafat","ninja","ninja"
    };
    /**
     * Gaps of 0.75 to 2 seconds, and a kill target of 12.
     */
    private float [] spawnTimes = new float[] { .75f, 2, 12};

    public TownLevel() {
        super(4);

        killTarget = (int)spawnTimes[2];
    }

    private void spawnNextEnemy() {
        spawnEnemy(enemyNames[spawnIndex]);
        // The gap lies in [0.75, 2); for example, 0.8 gives 0.8 * 1.25 + 0.75 = 1.75 seconds.
        spawnTimer = (float)Math.random() * (spawnTimes[1] - spawnTimes[0]) + spawnTimes[0];
        spawnIndex++;
        // After the 15th name, the zeroed timer stops update from spawning; the index wraps to 0.
        if (spawnIndex >= enemyNames.length) {
            spawnTimer = 0;
            spawnIndex = 0;
        }
    }


    @Override
    protected void update(float delta) {
        super.update(delta);
        if (state == 1) {
            if (spawnTimer > 0) {
                spawnTimer-=delta;
                if (spawnTimer <= 0) {
                    spawnNextEnemy();
                }
            }
        }
    }

    @Override
    protected void setupLevel() {
        map = new Image(Assets.atlas.findRegion("mission_town"));
        mapPath = "tiled/level.tmx";
        // The track index is the floor of random times the track count, from 0 to length - 1.
        Assets.soundManager.play(musicTracks[(int)Math.floor((float)Math.random() * musicTracks.length)]);
    }

    @Override
    protected void onEnemyDefeated() {

        killCount++;
        // The test is >=, so each defeat from the 12th on adds another 700 and schedules
        // level_completed again.
        if (killCount>= killTarget) {
            Assets.soundManager.stop();
            Assets.soundManager.play("gameover");
            score+=700;
            delayCall("level_completed",2.5f);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();

    }
}
