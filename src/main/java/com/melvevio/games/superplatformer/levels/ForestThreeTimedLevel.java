/*
 * Runs a 60-second survival level on the third forest map that ends by countdown, not kills. While
 * state is 1, update spawns names from the list at random gaps and lowers timeLeft, rewriting the
 * HUD label each frame. When timeLeft first drops to zero or below, finishLevel changes the music
 * to the game-over sound, adds 1000 to score and 50 to bonus, and schedules level_completed after
 * 0.1 seconds. onEnemyDefeated does nothing, so killCount and killTarget play no part here.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.graphics.Color;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;

public class ForestThreeTimedLevel extends AttackSpawner {

    /**
     * Forty-six names, several of them empty; the 45 gaps take between 33.75 and 78.75 seconds, so
     * the list may end before or after the countdown.
     */
    private String[] enemyNames = new String[] {
            "kidomaru","tentenrandom","ninjathrow","ninjathrow","tentenrandom",
            "ninjathrow2","ninjathrow2","tentenrandom2","ninjathrow2","ninjathrow2",
            "","","ninjathrow","tentenrandom","ninjathrow",
            "ninjathrow","tentenrandom","ninjathrow2","ninjathrow2","tentenrandom2",
            "ninjathrow2","ninjathrow2","","","kidomaru",
            "tentenrandom","ninjathrow","ninjathrow","tentenrandom","ninjathrow2",
            "ninjathrow2","tentenrandom2","ninjathrow2","ninjathrow2","",
            "","ninjathrow","tentenrandom","ninjathrow","ninjathrow",
            "tentenrandom","ninjathrow2","ninjathrow2","tentenrandom2","ninjathrow2",
            "ninjathrow2"
    };

    /**
     * Only the two gap bounds are read; the 30 is never used as a target.
     */
    private float [] spawnTimes = new float[] { .75f, 1.75f, 30};

    /**
     * The countdown starts at 60 seconds, matching the label's initial 60.0 text.
     */
    private float timeLeft = 60f;
    private Label timerLabel;

    public ForestThreeTimedLevel() {
        super(42);

        LabelStyle ls = new LabelStyle();

        ls.font = Assets.font;
        ls.fontColor = new Color(0xff0000ff);

        timerLabel = new Label("60.0",ls);
        // Horizontally centered on the level width and 120 units down from its top edge.
        timerLabel.setPosition(getWidth() / 2 - timerLabel.getWidth() / 2, getHeight() - 120);
        addHudActor(timerLabel);

    }

    // survived until the countdown ran out
    private void finishLevel() {
        Assets.soundManager.stop();
        Assets.soundManager.play("gameover");
        // Runs once, since update only reaches here while timeLeft was still positive on entry.
        score+=1000;
        bonus+=50;

        delayCall("level_completed",.1f);
    }

    private void spawnNextEnemy() {
        spawnEnemy(enemyNames[spawnIndex]);
        // The gap lies in [0.75, 1.75); for example, 0.1 gives 0.1 * 1.0 + 0.75 = 0.85 seconds.
        spawnTimer = (float)Math.random() * (spawnTimes[1] - spawnTimes[0]) + spawnTimes[0];
        spawnIndex++;
        // Exhausting the list zeroes the timer, which halts spawning; the countdown is unaffected.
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

            if (timeLeft>0) {
                timeLeft-=delta;
                // Formats the time with one decimal, so 12.345 is shown as 12.3.
                timerLabel.setText( String.format("%.1f",timeLeft) );
                if (timeLeft<=0 ) {
                    // Forces the label to 0.0 so that a slightly negative final value is not
                    // shown.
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
     * Left empty, so kills never complete this level.
     */
    @Override
    protected void onEnemyDefeated() {

    }

    @Override
    public void onFinish() {
        super.onFinish();

    }
}
