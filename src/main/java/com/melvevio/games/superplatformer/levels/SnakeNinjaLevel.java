/*
 * Runs a forest level that spawns snakes, ninjas and puppets from a long list at short random
 * delays, and completes after 15 defeats with a 500 score bonus. While state is 1, update counts
 * spawnTimer down. spawnNext spawns the current name, draws the next delay and advances
 * spawnIndex, then resets the index and zeroes the timer after the last entry.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackSpawner;

public class SnakeNinjaLevel extends AttackSpawner {

    /**
     * There are 57 entries against a kill target of 15, so the level can end well before the list
     * runs out. Empty entries still take a slot and a full delay, which leaves gaps between
     * groups.
     */
    private String[] spawnNames = {
            "snake","snake","ninjapowerup","ninjapowerup","ninjapowerup",
            "ninjathrow2","ninjathrow2","snake","ninjafatpowerup","ninjafatpowerup",
            "","","ninjathrow2","ninjathrow2","","",
            "ninjathrow2","ninjathrow2","","","snake",
            "snake","ninjathrow2","ninjathrow2","","",
            "ninjathrow2","ninjathrow2","","","snakered",
            "snakered","ninjathrow2","ninjathrow2","","",
            "ninjathrow2","ninjathrow2","","","puppet1powerup",
            "puppet2powerup","puppet3powerup","ninjathrow2","ninjathrow2","",
            "","","","","",
            "","","ninjathrow2","ninjathrow2",
            "ninjathrow2","ninjathrow2"
    };

    // min spawn delay, max spawn delay, kill target
    private float[] spawnIntervals = {0.5f,1f,15f};

    public SnakeNinjaLevel() {
        super(29);
        killTarget = (int)spawnIntervals[2];
    }

    private void spawnNext(){
        spawnEnemy(spawnNames[spawnIndex]);
        // The delay falls in [0.5, 1): random 0.6 gives 0.6 * 0.5 + 0.5 = 0.8 seconds.
        spawnTimer = (float)Math.random() * (spawnIntervals[1]-spawnIntervals[0]) + spawnIntervals[0];
        spawnIndex++;

        // After the last entry the timer is zeroed, and update only counts down a positive timer,
        // so this class spawns no more.
        if(spawnIndex>= spawnNames.length){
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
        map = new Image(Assets.atlas.findRegion("mission_forest3"));
        mapPath = "tiled/level.tmx";
        Assets.soundManager.playMusic(musicTracks[(int)Math.floor((float)Math.random()*musicTracks.length)]);
    }

    @Override
    protected void onEnemyDefeated() {
        killCount++;
        // Using >= still triggers the end if killCount passes 15.
        if(killCount>=killTarget){
            Assets.soundManager.dispose();
            Assets.soundManager.playMusic("gameover");
            score+=500;
            delayCall("level_completed",2.5f);
        }
    }

    @Override
    public void onFinish(){
        super.onFinish();
    }
}
