/*
 * Runs a clay-and-ninja wave on the fourth forest map that ends once killTarget defeats are
 * counted. update drives the spawn countdown only while state is 1, and calls spawnNextEnemy each
 * time spawnTimer drops to zero or below. spawnNextEnemy spawns the current name and draws the
 * next gap from the first two spawnTimes values. setupLevel sets the map image and path and starts
 * a random music track.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;

/**
 * Kill-count level: enemies spawn from a fixed list at random gaps, and the level completes once
 * killTarget is reached.
 */
public class ForestFourLevelA extends AttackSpawner {
    /**
     * Forty-seven names; the target of 35 is reached, if at all, before the list is exhausted.
     */
    private String[] enemyNames = new String[] {
            "clayspider","clayspider","clayspider","clayspider","claycentipede",
            "ninjathrow2","ninjathrow2","claycentipede","ninja","ninja",
            "ninjapowerup","ninjapowerup","ninjathrow2","ninjathrow2","claycentipede",
            "ninjafat","ninjafat","ninjathrow2","ninjafatpowerup","ninjafatpowerup",
            "ninjathrow2","ninjathrow2","claycentipede","clayspider","clayspider",
            "ninjathrow2","ninjathrow2","ninjapowerup","ninjapowerup","claycentipede",
            "ninja","ninja","clayspider","clayspider","clayspider",
            "claycentipede","ninjapowerup","ninjapowerup","ninjafatpowerup","ninjafatpowerup",
            "ninjathrow2","ninjathrow2","claycentipedeL","claycentipedeR","clayspider","clayspider","clayspider"
    };

    /**
     * A gap from 0.5 to 1.5 seconds; 35 becomes killTarget.
     */
    private float [] spawnTimes = new float[] { .5f, 1.5f, 35};

    public ForestFourLevelA() {
        super(38);
        killTarget = (int)spawnTimes[2];
    }

    private void spawnNextEnemy() {
        spawnEnemy(enemyNames[spawnIndex]);
        // The gap lies in [0.5, 1.5); for example, a random value of 0.3 gives 0.3 * 1.0 + 0.5 =
        // 0.8 seconds.
        spawnTimer = (float)Math.random() * (spawnTimes[1] - spawnTimes[0]) + spawnTimes[0];
        spawnIndex++;
        // After the 47th spawn, spawnTimer stays at zero, which the guard in update treats as
        // stopped.
        if (spawnIndex >= enemyNames.length) {
            spawnTimer = 0;
            spawnIndex = 0;
        }
    }

    @Override
    protected void update(float delta) {
        super.update(delta);

        if (state == 1) {
            // The decrement only runs while the timer is positive, so a zeroed timer never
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
        map = new Image(Assets.atlas.findRegion("mission_forest4"));
        mapPath = "tiled/level.tmx";
        // Flooring random times the length keeps the index between 0 and length - 1.
        Assets.soundManager.play(musicTracks[(int)Math.floor((float)Math.random() * musicTracks.length)]);
    }

    @Override
    public void onEnemyDefeated() {
        killCount++;
        // Uses >=, so each defeat beyond 35 also re-runs the sound change and the delayed call.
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
