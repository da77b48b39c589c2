package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.f.a.a.f;
import com.badlogic.gdx.f.a.a.i;
import com.badlogic.gdx.f.a.a.j;
import com.badlogic.gdx.graphics.Color;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;

/**
 * Survival level with no kill target: it completes when a 60-second countdown reaches zero.
 */
public class ForestThreeTimedLevel extends AttackSpawner {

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

    private float [] spawnTimes = new float[] { .75f, 1.75f, 30};

    /**
     * This must match the "60.0" text the timer label starts with.
     */
    private float timeLeft = 60f;
    private i timerLabel;

    public ForestThreeTimedLevel() {
        super(42);

        j ls = new j();

        ls.a = Assets.font;
        // 0xff0000ff is RGBA8888, which is opaque red.
        ls.b = new Color(0xff0000ff);

        timerLabel = new i("60.0",ls);
        timerLabel.a(getWidth() / 2 - timerLabel.n() / 2, getHeight() - 120);
        addActor(timerLabel);

    }

    // survived until the countdown ran out
    private void finishLevel() {
        Assets.soundManager.stop();
        Assets.soundManager.play("gameover");
        // This is the reward for lasting the full countdown. Completion is queued with 0.1 rather
        // than 2.5.
        score+=1000;
        bonus+=50;

        triggerEvent("level_completed",.1f);
    }

    private void spawnNextEnemy() {
        spawnEnemy(enemyNames[spawnIndex]);
        spawnTimer = (float)Math.random() * (spawnTimes[1] - spawnTimes[0]) + spawnTimes[0];
        spawnIndex++;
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

            // Both countdowns advance only while state is 1. Spawning carries on after the timer
            // ends.
            if (timeLeft>0) {
                timeLeft-=delta;
                // %.1f rounds half up, so 59.96 shows as "60.0".
                timerLabel.a( String.format("%.1f",timeLeft) );
                if (timeLeft<=0 ) {
                    // The last frame usually overshoots, e.g. 0.01 - 0.016 = -0.006, which would
                    // show as "-0.0".
                    timerLabel.a("0.0");
                    // This runs only once, because timeLeft > 0 fails on every later frame.
                    finishLevel();
                }
            }

        }
    }

    @Override
    protected void loadMap() {
        map = new f(Assets.atlas.a("mission_forest3"));
        mapPath = "tiled/level.tmx";
        Assets.soundManager.play(musicTracks[(int)Math.floor((float)Math.random() * musicTracks.length)]);
    }

    @Override
    protected void onKill() {

    }

    @Override
    public void onFinish() {
        super.onFinish();

    }
}
