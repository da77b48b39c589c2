/*
 * Runs a clay, bird and ninja wave on the fourth forest map that ends by kill count. update counts
 * spawnTimer down while state is 1; crossing zero makes spawnNextEnemy spawn the name at
 * spawnIndex and pick the next random gap. onEnemyDefeated adds to killCount and, at 30 or more,
 * stops the music, plays the game-over sound and schedules level_completed after 2.5 seconds.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;

public class ForestFourLevelB extends AttackSpawner {
    /**
     * Forty-four names in spawn order; the kill target of 30 sits below this length.
     */
    private String[] enemyNames = new String[] {
            "clayspider","clayspider","clayspider","clayspider","clayspider",
            "ninjathrow2","ninjathrow2","claycentipedeL","claycentipedeR","ninjafatpowerup",
            "claybirdL","claybirdR","ninjathrow2","ninjathrow2","ninja",
            "ninja","ninjapowerup","ninjapowerup","clayspider","ninjathrow2",
            "ninjathrow2","claycentipedeR","claycentipedeL","ninjafatpowerup","claybirdR",
            "claybirdL","ninjathrow2","ninjathrow2","ninjathrow2","ninjathrow2",
            "ninjapowerup","ninjafatpowerup","ninjapowerup","ninjafatpowerup","clayspider",
            "ninjathrow2","ninjathrow2","ninjathrow2","ninjathrow2","claycentipedeR",
            "claycentipedeL","ninjafatpowerup","claybirdR","claybirdL"
    };

    /**
     * Gaps between 0.5 and 1.5 seconds; the 30 is cast to int for killTarget.
     */
    private float [] spawnTimes = new float[] { .5f, 1.5f, 30};

    public ForestFourLevelB() {
        super(39);
        killTarget = (int)spawnTimes[2];
    }

    private void spawnNextEnemy() {
        spawnEnemy(enemyNames[spawnIndex]);
        // For example, a random value of 0.9 gives 0.9 * 1.0 + 0.5 = 1.4 seconds until the next
        // spawn.
        spawnTimer = (float)Math.random() * (spawnTimes[1] - spawnTimes[0]) + spawnTimes[0];
        spawnIndex++;
        // A zeroed timer fails the guard in update, so after the last of the 44 names nothing more
        // spawns.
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
        map = new Image(Assets.atlas.findRegion("mission_forest4"));
        mapPath = "tiled/level.tmx";
        // The music index is floor(random * length), which always lies inside the array bounds for
        // a non-empty array.
        Assets.soundManager.play(musicTracks[(int)Math.floor((float)Math.random() * musicTracks.length)]);
    }

    @Override
    public void onEnemyDefeated() {
        killCount++;
        // The >= test fires again on every later defeat, not just the 30th.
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
