/*
 * Runs a bat-only wave on the bridge map that ends by kill count. While state is 1, update counts
 * spawnTimer down, and when it crosses zero spawnNextEnemy spawns the next name and draws a fresh
 * random gap. onEnemyDefeated raises killCount toward killTarget, which the constructor copies
 * from the third spawnTimes value. Reaching the target stops the music, plays the game-over sound
 * and schedules level_completed after 0.1 seconds.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;

public class BridgeBatLevel extends AttackSpawner {

    /**
     * One hundred entries, all bat. With a target of 60, the kill count can be met well before the
     * list runs out.
     */
    private String[] enemyNames = new String[] {
            "bat","bat","bat","bat","bat",
            "bat","bat","bat","bat","bat",
            "bat","bat","bat","bat","bat",
            "bat","bat","bat","bat","bat",
            "bat","bat","bat","bat","bat",
            "bat","bat","bat","bat","bat",
            "bat","bat","bat","bat","bat",
            "bat","bat","bat","bat","bat",
            "bat","bat","bat","bat","bat",
            "bat","bat","bat","bat","bat",
            "bat","bat","bat","bat","bat",
            "bat","bat","bat","bat","bat",
            "bat","bat","bat","bat","bat",
            "bat","bat","bat","bat","bat",
            "bat","bat","bat","bat","bat",
            "bat","bat","bat","bat","bat",
            "bat","bat","bat","bat","bat",
            "bat","bat","bat","bat","bat",
            "bat","bat","bat","bat","bat",
            "bat","bat","bat","bat","bat",
            "bat","bat","bat","bat","bat",
            "bat","bat","bat","bat","bat",
            "bat","bat","bat","bat","bat",
            "bat","bat","bat","bat","bat"
    };

    /**
     * The first two values bound the random gap in seconds. The third, 60, is truncated into
     * killTarget.
     */
    private float [] spawnTimes = new float[] { .25f, .75f, 60};

    public BridgeBatLevel() {
        super(46);
        killTarget = (int)spawnTimes[2];
    }

    private void spawnNextEnemy() {
        spawnEnemy(enemyNames[spawnIndex]);
        // The gap lies in [0.25, 0.75); for example, a random value of 0.5 gives 0.5 * 0.5 + 0.25
        // = 0.5 seconds.
        spawnTimer = (float)Math.random() * (spawnTimes[1] - spawnTimes[0]) + spawnTimes[0];
        spawnIndex++;
        // Once all 100 names are spawned, the zeroed timer fails the guard in update and spawning
        // stops. The index goes back to 0.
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
        // Picks a track index from 0 to length - 1 by flooring random times the track count.
        Assets.soundManager.play(musicTracks[(int)Math.floor((float)Math.random() * musicTracks.length)]);
    }

    @Override
    public void onEnemyDefeated() {
        killCount++;
        // The check is >=, not ==, so every defeat at or after the 60th repeats the stop, the
        // sound and the delayed level_completed call.
        if (killCount>= killTarget) {
            Assets.soundManager.stop();
            Assets.soundManager.play("gameover");
            delayCall("level_completed",.1f);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();

    }
}
