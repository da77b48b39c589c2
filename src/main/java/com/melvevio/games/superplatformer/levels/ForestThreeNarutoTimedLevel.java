/*
 * Runs a survival level on the third forest map that ends by a 60-second countdown rather than by
 * kills, since onEnemyDefeated is empty. While state is 1, update both advances the spawn timer
 * through the name list and lowers timeLeft, refreshing the HUD label each frame. When timeLeft
 * first reaches zero or below, finishLevel swaps the music for the game-over sound, adds 500 to
 * score and 50 to bonus, and schedules level_completed. The constructor builds the label and
 * registers it as a HUD actor.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.graphics.Color;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;

public class ForestThreeNarutoTimedLevel extends AttackSpawner {

    /**
     * Forty-three names. The 42 gaps between them take between 42 * 0.75 = 31.5 and 42 * 1.75 =
     * 73.5 seconds, so the list can run out before the 60-second countdown ends.
     */
    private String[] enemyNames = new String[] {
            "kakashi","narutokickL","narutokickR","naruto","naruto",
            "naruto","narutojump","narutojump","narutojump","narutojump",
            "narutothrowL","narutothrowR","","","narutokick",
            "narutokick","","narutojump","narutojump","narutojump",
            "narutoJump","naruto","kakashi","narutosummonL","narutosummonR",
            "narutojump","narutojump","narutojump","narutojump","narutojump",
            "naruto","naruto","narutothrowL","narutothrowR","",
            "","narutokick","narutokick","narutojump","naruto",
            "narutojump","naruto","narutokick"
    };

    /**
     * Only the two gaps are read. No killTarget is set from the third value.
     */
    private float [] spawnTimes = new float[] { .75f, 1.75f, 30};

    /**
     * Seconds remaining. update lowers it only while it is positive, which makes finishLevel run
     * once.
     */
    private float timeLeft = 60f;
    private Label timerLabel;

    public ForestThreeNarutoTimedLevel() {
        super(45);


        LabelStyle ls = new LabelStyle();

        ls.font = Assets.font;
        ls.fontColor = new Color(0xff0000ff);

        timerLabel = new Label("60.0",ls);
        // Centers the label horizontally and places it 120 units below the top; for example, a
        // width of 800 and a label width of 60 give x = 370.
        timerLabel.setPosition(getWidth() / 2 - timerLabel.getWidth() / 2, getHeight() - 120);
        addHudActor(timerLabel);
    }

    // survived until the countdown ran out
    private void finishLevel() {
        Assets.soundManager.stop();
        Assets.soundManager.play("gameover");
        // The score and bonus are added only here, and only once, because update stops calling
        // this once timeLeft is no longer positive.
        score+=500;
        bonus+=50;

        delayCall("level_completed",.1f);
    }

    private void spawnNextEnemy() {
        spawnEnemy(enemyNames[spawnIndex]);
        // The gap lies in [0.75, 1.75); for example, 0.5 gives 0.5 * 1.0 + 0.75 = 1.25 seconds.
        spawnTimer = (float)Math.random() * (spawnTimes[1] - spawnTimes[0]) + spawnTimes[0];
        spawnIndex++;
        // After the last name, spawnTimer stays at zero, so spawning stops while the countdown
        // keeps running.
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

            // This runs in the same state-1 block as spawning, so the countdown pauses whenever
            // state is not 1.
            if (timeLeft>0) {
                timeLeft-=delta;
                timerLabel.setText( String.format("%.1f",timeLeft) );
                if (timeLeft<=0 ) {
                    // Writing 0.0 explicitly avoids showing a small negative remainder, such as
                    // -0.0, on the last frame.
                    timerLabel.setText("0.0");
                    finishLevel();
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

    /**
     * Kills do not advance this level; only the countdown finishes it.
     */
    @Override
    protected void onEnemyDefeated() {

    }

    @Override
    public void onFinish() {
        super.onFinish();

    }
}
