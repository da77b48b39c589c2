/*
 * Runs a forest level that spawns enemies from a fixed name list at random delays and ends once
 * enough enemies are defeated. While state is 1, update counts spawnTimer down and calls spawnNext
 * when it reaches zero. spawnNext spawns the current name, draws the next delay and advances
 * spawnIndex. onEnemyDefeated counts kills against killTarget and, at the target, switches to the
 * gameover music and schedules level_completed.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackSpawner;

public class BearForestLevel extends AttackSpawner {

    /**
     * Spawned in order, one entry per delay; its 30 entries match the kill target of 30.
     */
    private String[] spawnNames = {
            "bear","bear","snakered","bear","bear","snakered",
            "bear","bear","snakered","bear","bear",
            "snakered","bear","bear","snakered","bear","bear",
            "snakered","snakered","snakered","bear","bear",
            "bear","bear","bear","bear","bear",
            "bear","bear","bear"
    };

    // min spawn delay, max spawn delay, kill target
    private float[] spawnIntervals = {0.5f,1.5f,30f};



    public BearForestLevel() {
        super(31);
        killTarget = (int)spawnIntervals[2];
    }


    private void spawnNext(){
        spawnEnemy(spawnNames[spawnIndex]);
        // The delay falls in [0.5, 1.5): random 0.3 gives 0.3 * (1.5 - 0.5) + 0.5 = 0.8 seconds.
        spawnTimer = (float)Math.random() * (spawnIntervals[1]-spawnIntervals[0]) + spawnIntervals[0];
        spawnIndex++;

        if(spawnIndex>= spawnNames.length){
            // update only counts down a positive timer, so zeroing it here stops this class from
            // replaying the list.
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
        Assets.soundManager.playMusic(musicTracks[(int)Math.floor((float)Math.random()*musicTracks.length)]);
    }

    @Override
    protected void onEnemyDefeated() {
        killCount++;
        if(killCount>=killTarget){
            // Stops the tracked music before starting gameover; in the reverse order the stop
            // would silence gameover too.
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
