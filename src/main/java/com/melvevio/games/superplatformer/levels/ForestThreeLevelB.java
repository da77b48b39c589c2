/*
 * Runs a ninja and bear wave on the third forest map whose last entry is bearboss, and ends by
 * kill count. update counts spawnTimer down only while state is 1, and on expiry spawnNextEnemy
 * spawns the current name and re-arms the timer with a random gap. onEnemyDefeated raises
 * killCount and, from 16 on, stops the music, plays the game-over sound and schedules
 * level_completed after 2.5 seconds.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;

public class ForestThreeLevelB extends AttackSpawner {

    /**
     * Thirty entries, eight of them empty strings; each empty entry still consumes an index and a
     * full gap.
     */
    private String[] enemyNames = new String[] {
            "kidomaru","ninja","ninja","ninjapowerup","ninjapowerup",
            "ninjafat","ninjafat","ninjafatpowerup","ninjafatpowerup","wolf",
            "ninjathrow2","ninjathrow2","ninjafatpowerup2","","",
            "ninjathrow2","ninjathrow2","","","",
            "","bear","bear","","",
            "bearpowerup","bearpowerup","ninjathrow2","ninjathrow2",
            "bearboss"
    };

    /**
     * Gaps of 0.75 to 1.5 seconds; killTarget is 16, about half the list length.
     */
    private float [] spawnTimes = new float[] { .75f, 1.5f, 16};

    public ForestThreeLevelB() {
        super(43);
        killTarget = (int)spawnTimes[2];
    }

    private void spawnNextEnemy() {
        spawnEnemy(enemyNames[spawnIndex]);
        // For example, a random value of 0.6 gives 0.6 * 0.75 + 0.75 = 1.2 seconds.
        spawnTimer = (float)Math.random() * (spawnTimes[1] - spawnTimes[0]) + spawnTimes[0];
        spawnIndex++;
        // With the timer zeroed after the 30th name, the positive-timer guard in update ends
        // spawning.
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
        Assets.soundManager.play(musicTracks[(int)Math.floor((float)Math.random() * musicTracks.length)]);
    }

    @Override
    public void onEnemyDefeated() {
        killCount++;
        // Because the check is >=, defeats after the 16th call delayCall again.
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
