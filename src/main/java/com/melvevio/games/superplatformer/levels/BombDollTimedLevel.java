/*
 * Runs a 60-second survival level in which bombdolls spawn from a list at random delays while a
 * red HUD label counts down. The level ends when the time runs out, not on kills. While state is
 * 1, update advances both spawnTimer and timeLeft by the frame delta. spawnNext spawns the current
 * entry and draws the next delay. When timeLeft reaches zero, endLevel switches to the gameover
 * music and schedules level_completed.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackSpawner;

public class BombDollTimedLevel extends AttackSpawner {

    /**
     * Forty-five bombdolls; after the last one the timer is zeroed and update no longer spawns
     * from this list.
     */
    private String[] spawnNames = {
            "bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll",
            "bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll",
            "bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll",
            "bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll",
            "bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll","bombdoll"
    };

    // min spawn delay, max spawn delay, kill target
    private float[] spawnIntervals = {0.5f,1.5f,30f};

    /**
     * Seconds left; update only counts down while this is positive, so endLevel runs a single
     * time.
     */
    private float timeLeft = 60;
    private Label timerLabel;


    public BombDollTimedLevel() {
        super(28);

        Label.LabelStyle timerStyle = new Label.LabelStyle();
        timerStyle.font = Assets.font;
        // RGBA8888 value
        timerStyle.fontColor = new Color(0xff0000ff);
        timerLabel = new Label("60.0",timerStyle);
        // Centres the label horizontally, 120 units below the top: a width of 800 and a label
        // width of 60 give x = 370.
        timerLabel.setPosition(getWidth()/2 - timerLabel.getWidth()/2,getHeight()-120);

        addHudActor(timerLabel);
    }

    private void endLevel(){

        Assets.soundManager.dispose();
        Assets.soundManager.playMusic("gameover");
        // A short delay, unlike the 2.5 seconds that the kill-based levels use.
        delayCall("level_completed",0.1f);
    }

    private void spawnNext(){
        spawnEnemy(spawnNames[spawnIndex]);
        // The delay falls in [0.5, 1.5): random 0.7 gives 0.7 * 1.0 + 0.5 = 1.2 seconds.
        spawnTimer = (float)Math.random() * (spawnIntervals[1]-spawnIntervals[0]) + spawnIntervals[0];
        spawnIndex++;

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
            if(timeLeft>0){
                timeLeft-=delta;
                // One decimal place, so 59.83 shows as 59.8.
                timerLabel.setText(String.format("%.1f",timeLeft));

                if(timeLeft<=0) {
                    // The last subtraction can go below zero, which would format as -0.0, so 0.0
                    // is written directly.
                    timerLabel.setText("0.0");
                    endLevel();
                }
            }
        }

    }

    @Override
    protected void setupLevel() {
        map = new Image(Assets.atlas.findRegion("mission_forest3"));
        mapPath = "tiled/level.tmx";
        Assets.soundManager.playMusic(musicTracks[(int)Math.floor((float)Math.random()*musicTracks.length)]);
    }

    /**
     * Kills are not counted here; only the timer ends this level.
     */
    @Override
    protected void onEnemyDefeated() {
    }

    @Override
    public void onFinish(){
        super.onFinish();
    }
}
