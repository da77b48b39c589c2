/*
 * Runs a boss level that spawns a run of bombdolls ending in one sasori3, and completes from
 * onFinish rather than from kills. While state is 1, update counts spawnTimer down, and spawnNext
 * spawns the current entry, draws a random delay and advances spawnIndex. onFinish switches to the
 * gameover music, adds a 500 score bonus and schedules level_completed.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackSpawner;

public class BombDollBossLevel extends AttackSpawner {

    /**
     * Empty entries still advance spawnIndex and draw a fresh delay, so they put extra time before
     * sasori3.
     */
    private String[] spawnNames = {
            "bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll",
            "bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll",
            "bombdoll","bombdoll","","","sasori3"
    };

    // min spawn delay, max spawn delay, kill target
    private float[] spawnIntervals = {0.75f,2f,25f};


    public BombDollBossLevel() {
        super(30);
        killTarget = (int)spawnIntervals[2];
    }


    private void spawnNext(){
        spawnEnemy(spawnNames[spawnIndex]);
        // The delay falls in [0.75, 2): random 0.4 gives 0.4 * 1.25 + 0.75 = 1.25 seconds.
        spawnTimer = (float)Math.random() * (spawnIntervals[1]-spawnIntervals[0]) + spawnIntervals[0];
        spawnIndex++;

        if(spawnIndex>= spawnNames.length){
            // After sasori3 the timer is zeroed, and update only counts down a positive timer, so
            // this class spawns nothing more.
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
        map = new Image(Assets.atlas.findRegion("mission_area2"));
        mapPath = "tiled/level.tmx";
        Assets.soundManager.playMusic(musicTracks[(int)Math.floor((float)Math.random()*musicTracks.length)]);
    }

    /**
     * Kills do nothing here. killTarget is set, but the level completes from onFinish instead.
     */
    @Override
    protected void onEnemyDefeated() {
    }

    @Override
    protected void onFinish(){
        super.onFinish();

        // Stopping the tracked music first keeps this stop from also silencing the gameover track
        // started next.
        Assets.soundManager.dispose();
        Assets.soundManager.playMusic("gameover");
        score+=500;
        delayCall("level_completed",2.5f);
    }
}
