/*
 * Runs an animal-heavy wave on the third forest map that ends by kill count. While state is 1,
 * update counts spawnTimer down, and each expiry spawns the next listed name and draws a new gap.
 * onEnemyDefeated compares killCount with killTarget and, once it is reached, swaps to the
 * game-over sound and delays level_completed by 2.5 seconds.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;

public class ForestThreeLevelA extends AttackSpawner {

    /**
     * Thirty names, equal to the kill target of 30.
     */
    private String[] enemyNames = new String[] {
            "kidomaru","bear","bear","wolf","wolf",
            "snakered","snakered","wolf","wolf","wolf",
            "bear","bear","wolf","wolf","wolf",
            "kidomaru","bear","bear","wolf","wolf",
            "snakered","snakered","wolf","wolf","wolf",
            "bearpowerup","bearpowerup","wolf","wolf","wolf"
    };

    /**
     * Gap bounds of 0.75 and 1.5 seconds; the third value sets killTarget.
     */
    private float [] spawnTimes = new float[] { .75f, 1.5f, 30};

    public ForestThreeLevelA() {
        super(41);
        killTarget = (int)spawnTimes[2];
    }

    @Override
    public void onEnemyDefeated() {
        killCount++;
        // The check is >=, so any extra defeat after the 30th repeats these steps.
        if (killCount>= killTarget) {
            Assets.soundManager.stop();
            Assets.soundManager.play("gameover");
            delayCall("level_completed",2.5f);
        }
    }

    private void spawnNextEnemy() {
        spawnEnemy(enemyNames[spawnIndex]);
        // The gap lies in [0.75, 1.5); for example, 0.2 gives 0.2 * 0.75 + 0.75 = 0.9 seconds.
        spawnTimer = (float)Math.random() * (spawnTimes[1] - spawnTimes[0]) + spawnTimes[0];
        spawnIndex++;
        // Past the last name, the timer is zeroed and update stops spawning; the index wraps to 0.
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
        map = new Image(Assets.atlas.findRegion("mission_forest3"));
        mapPath = "tiled/level.tmx";
        // The index comes from flooring random times the track count, giving 0 to length - 1.
        Assets.soundManager.play(musicTracks[(int)Math.floor((float)Math.random() * musicTracks.length)]);
    }

    @Override
    public void onFinish() {
        super.onFinish();

    }
}
