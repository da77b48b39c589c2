/*
 * Runs one enemy wave on the area map. While state is 1, update counts spawnTimer down, and each
 * time it crosses zero spawnNextEnemy spawns the name at spawnIndex and draws a new random gap.
 * Kills are not counted, so completion rests entirely on onFinish. onFinish swaps the music for
 * the game-over sound and schedules level_completed.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;

/**
 * Unlike the kill-count levels, this one completes from onFinish, and onEnemyDefeated does nothing.
 */
public class AreaLevel extends AttackSpawner {

    /**
     * Twenty names, spawned in order. Empty entries still use up an index and a gap, because
     * spawnNextEnemy advances and re-times the same way whatever the name.
     */
    private String[] enemyNames = new String[] {
            "clayspider","clayspider","clayspider","clayspider","clayspider",
            "claybirdL","claybirdR","ninjathrow2","ninjathrow2","claycentipedeL",
            "claycentipedeR","ninjathrow2","ninjathrow2","claycentipedeL","claycentipedeR",
            "","","","","deidara"
    };
    /**
     * The gap runs from 0.75 to 2 seconds, and the third value becomes killTarget.
     */
    private float [] spawnTimes = new float[] { .75f, 2, 25};

    public AreaLevel() {
        super(40);
        killTarget = (int)spawnTimes[2];


    }

    private void spawnNextEnemy() {
        spawnEnemy(enemyNames[spawnIndex]);
        // Math.random is in [0, 1), so the gap lies in [0.75, 2) seconds; for example, 0.4 gives
        // 0.4 * 1.25 + 0.75 = 1.25 seconds.
        spawnTimer = (float)Math.random() * (spawnTimes[1] - spawnTimes[0]) + spawnTimes[0];
        spawnIndex++;
        // After the last name, spawnTimer is left at zero, so the guard in update stops all
        // further spawning. spawnIndex returns to 0.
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
        map = new Image(Assets.atlas.findRegion("mission_area"));
        mapPath = "tiled/level.tmx";
        // The floor of random times length gives an index from 0 to length - 1; with 3 tracks, 0.7
        // gives 2.1, which becomes 2.
        Assets.soundManager.play(musicTracks[(int)Math.floor((float)Math.random() * musicTracks.length)]);
    }

    @Override
    protected void onEnemyDefeated() {
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        Assets.soundManager.stop();
        Assets.soundManager.play("gameover");
        // The 2.5-second delay lets the game-over sound play before level_completed fires.
        delayCall("level_completed",2.5f);
    }
}
