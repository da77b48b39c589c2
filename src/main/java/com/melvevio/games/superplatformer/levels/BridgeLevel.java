/*
 * Runs a mixed bat-and-ninja wave on the bridge map that ends by kill count. update counts
 * spawnTimer down while state is 1, and when it crosses zero spawnNextEnemy spawns the next name
 * and re-times. onEnemyDefeated counts kills against killTarget, which is 40, taken from
 * spawnTimes. Reaching it swaps the music for the game-over sound and schedules level_completed
 * after 0.5 seconds.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;

public class BridgeLevel extends AttackSpawner {

    /**
     * Fifty-four entries, spawned in order; empty strings still take a slot and a gap. The target
     * of 40 is below the list length.
     */
    private String[] enemyNames = new String[] {
            "bat2","bat2","bat2","bat2","bat2",
            "ninja","ninja","ninjapowerup","ninjapowerup","ninjafatpowerup",
            "","ninjathrow2","ninjathrow2","","ninjafatdark",
            "ninjafatdark","ninja","ninja","ninjapowerup","bat2",
            "bat2","bat2","bat2","bat2","",
            "ninjathrow2","ninjathrow2","","ninjafatdark","ninjafatdark",
            "bat2","ninjafatdark","ninjafatdark","bat2","bat2",
            "bat2","bat2","bat2","","ninjathrow2",
            "ninjathrow2","ninjathrow2","ninjathrow2","","bat2",
            "bat2","bat2","bat2","bat2","ninjapowerup",
            "ninjafatpowerup","ninjafatdark","ninjafatdark","ninjafatdark"
    };

    /**
     * Gap bounds of 0.4 and 0.8 seconds, and a kill target of 40.
     */
    private float [] spawnTimes = new float[] { .4f, .8f, 40};

    public BridgeLevel() {
        super(47);
        killTarget = (int)spawnTimes[2];
    }

    private void spawnNextEnemy() {
        spawnEnemy(enemyNames[spawnIndex]);
        // The gap lies in [0.4, 0.8); for example, 0.25 gives 0.25 * 0.4 + 0.4 = 0.5 seconds.
        spawnTimer = (float)Math.random() * (spawnTimes[1] - spawnTimes[0]) + spawnTimes[0];
        spawnIndex++;
        // When the list is exhausted, the timer is zeroed, so update's spawnTimer > 0 guard ends
        // spawning. The index restarts at 0.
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
        map = new Image(Assets.atlas.findRegion("mission_bridge"));
        mapPath = "tiled/level.tmx";
        Assets.soundManager.play(musicTracks[(int)Math.floor((float)Math.random() * musicTracks.length)]);
    }

    @Override
    public void onEnemyDefeated() {
        killCount++;
        // Because the check is >=, any defeat past the target repeats the completion steps.
        if (killCount>= killTarget) {
            Assets.soundManager.stop();
            Assets.soundManager.play("gameover");
            delayCall("level_completed",.5f);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();

    }
}
