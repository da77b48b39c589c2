/*
 * Runs a town level that spawns ninjas from a ten-entry list at random delays and completes after
 * ten defeats with a 750 score bonus. While state is 1, update counts spawnTimer down. spawnNext
 * spawns the current name, draws the next delay and advances spawnIndex.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackSpawner;

public class NinjaTownLevel2 extends AttackSpawner {

    /**
     * Ten entries, the same number as the kill target.
     */
    private String[] spawnNames = {
            "ninja","ninja","ninja","ninja","ninja",
            "ninjafat","ninja","ninjafat","ninja","ninja"
    };

    // min spawn delay, max spawn delay, kill target
    private float[] spawnIntervals = {1,2f,10f};

    public NinjaTownLevel2() {
        super(3);
        killTarget = (int)spawnIntervals[2];
    }

    private void spawnNext(){
        spawnEnemy(spawnNames[spawnIndex]);
        // The delay falls in [1, 2): random 0.5 gives 0.5 * (2 - 1) + 1 = 1.5 seconds.
        spawnTimer = (float)Math.random() * (spawnIntervals[1]-spawnIntervals[0]) + spawnIntervals[0];
        spawnIndex++;

        if(spawnIndex>= spawnNames.length){
            // A zero timer halts the countdown in update, so the list does not restart from here.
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
        map = new Image(Assets.atlas.findRegion("mission_town"));
        mapPath = "tiled/level.tmx";
        Assets.soundManager.playMusic(musicTracks[(int)Math.floor((float)Math.random()*musicTracks.length)]);
    }

    @Override
    protected void onEnemyDefeated() {
        killCount++;
        // Using >= still ends the level if killCount steps past the target.
        if(killCount>=killTarget){
            Assets.soundManager.dispose();
            Assets.soundManager.playMusic("gameover");
            score+=750;
            delayCall("level_completed",2.5f);
        }
    }

    @Override
    public void onFinish(){
        super.onFinish();
    }
}
