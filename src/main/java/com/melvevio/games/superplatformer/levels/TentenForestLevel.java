/*
 * Runs a forest level that spawns snakes, bears, wolves and tenten variants from a list at random
 * delays, and completes after 35 defeats with no score bonus. While state is 1, update counts
 * spawnTimer down. spawnNext spawns the current name, draws the next delay and advances
 * spawnIndex. onEnemyDefeated counts kills and, at the target, switches to the gameover music and
 * schedules level_completed.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackSpawner;

public class TentenForestLevel extends AttackSpawner {

    /**
     * There are 43 entries against a kill target of 35, which leaves eight more spawns than the
     * target.
     */
    private String[] spawnNames = {
            "snakered","snakered","bear","bear","bear",
            "wolf","wolf","tentenrandom","bear","bear",
            "tentenrandom","bear","bear","bear","tentenrandom",
            "wolf","wolf","snakered","tentenrandom","bear",
            "bear","bear","snakered","snakered","tentenrandom",
            "bear","bear","bear","bear","bear",
            "tenten","tenten","wolf","wolf","wolf",
            "wolf","wolf","snakered","snakered","tentenrandom",
            "bear","bear","bear"
    };

    // min spawn delay, max spawn delay, kill target
    private float[] spawnIntervals = {0.5f,1.5f,35f};



    public TentenForestLevel() {
        super(32);
        killTarget = (int)spawnIntervals[2];
    }


    private void spawnNext(){
        spawnEnemy(spawnNames[spawnIndex]);
        // The delay falls in [0.5, 1.5): random 0.9 gives 0.9 * 1.0 + 0.5 = 1.4 seconds.
        spawnTimer = (float)Math.random() * (spawnIntervals[1]-spawnIntervals[0]) + spawnIntervals[0];
        spawnIndex++;

        if(spawnIndex>= spawnNames.length){
            // update only counts down a positive timer, so zeroing it here stops the list after
            // its last entry.
            spawnTimer = 0;
            spawnIndex = 0;
        }
    }

    @Override
    protected void update(float delta) {
        super.update(delta);

        if(state==1){


            if(spawnTimer>0){
                spawnTimer-=delta;
                if(spawnTimer<=0) spawnNext();
            }

        }

    }

    @Override
    protected void setupLevel() {
        map = new Image(Assets.atlas.findRegion("mission_forest2"));
        mapPath = "tiled/level.tmx";
        // floor(random * length) picks a track index: with four tracks and random 0.6, 2.4 floors
        // to index 2.
        Assets.soundManager.playMusic(musicTracks[(int)Math.floor((float)Math.random()*musicTracks.length)]);
    }

    @Override
    protected void onEnemyDefeated() {
        killCount++;
        if(killCount>=killTarget){
            Assets.soundManager.dispose();
            Assets.soundManager.playMusic("gameover");

            delayCall("level_completed",2.5f);
        }
    }

    @Override
    public void onFinish(){
        super.onFinish();
    }
}
