/*
 * Runs a ninja wave on the third forest map with recurring tentenrandom2 entries, ending by kill
 * count. update counts spawnTimer down while state is 1 and, when it drops to zero, spawns the
 * next name and draws a fresh gap. onEnemyDefeated tallies kills and, from 22 on, switches to the
 * game-over sound and schedules level_completed after 2.5 seconds.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;

public class ForestThreeLevelC extends AttackSpawner {

    /**
     * Forty-four names, many of them empty strings, which still advance the index and wait a full
     * gap.
     */
    private String[] enemyNames = new String[] {
            "kidomaru","ninja","ninja","ninjafat","ninjafat",
            "tentenrandom2","ninjafatdark","ninja","ninja","ninjapowerup",
            "ninjapowerup","","","ninjafat","ninjafat",
            "ninjathrow2","ninjafatdark","ninjafatdark","","",
            "tentenrandom2","bearpowerup","","ninjathrow2","ninjathrow2",
            "ninjapowerup","ninjapowerup","tentenrandom2","ninjafatdark","ninjafatdark",
            "","","","","tentenrandom2",
            "ninjafatdark","ninjafatdark","ninjafatdark","ninjafatdark","",
            "","","","tentenrandom2"
    };

    /**
     * Gap bounds of 0.75 and 1.75 seconds; killTarget becomes 22.
     */
    private float [] spawnTimes = new float[] { .75f, 1.5f, 22};

    public ForestThreeLevelC() {
        super(44);
        killTarget = (int)spawnTimes[2];
    }

    private void spawnNextEnemy() {
        spawnEnemy(enemyNames[spawnIndex]);
        // For example, a random value of 0.8 gives 0.8 * 0.75 + 0.75 = 1.35 seconds.
        spawnTimer = (float)Math.random() * (spawnTimes[1] - spawnTimes[0]) + spawnTimes[0];
        spawnIndex++;
        // After the last name, a zero timer fails update's guard, so no further spawns happen;
        // spawnIndex is reset to 0.
        if (spawnIndex >= enemyNames.length) {
            spawnTimer = 0;
            spawnIndex = 0;
        }
    }

    @Override
    protected void update(float delta) {
        super.update(delta);

        if (state == 1) {
            // Only a positive timer is decremented, so a zeroed timer stays zero and never
            // triggers a spawn.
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
        Assets.soundManager.play(musicTracks[(int)Math.floor((float)Math.random() * musicTracks.length)]);
    }

    @Override
    public void onEnemyDefeated() {
        killCount++;
        // The >= comparison re-runs the completion steps on each defeat past the target.
        if (killCount>= killTarget) {
            Assets.soundManager.stop();
            Assets.soundManager.play("gameover");
            delayCall("level_completed",2.5f);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();

    }
}
