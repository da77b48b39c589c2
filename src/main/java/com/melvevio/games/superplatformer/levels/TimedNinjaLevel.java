/*
 * Runs a 60-second level that spawns throwing ninjas and "tentenrandom" from a queue while a red
 * HUD label counts down. When time runs out it adds 1000 to score and schedules "level_completed"
 * after 0.1 seconds. update drives both the spawn countdown and the timer, and only while state is
 * 1. Defeats are ignored, and killTarget is never set.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.graphics.Color;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackSpawner;

public class TimedNinjaLevel extends AttackSpawner {

	/**
	 * 55 names with no empty entries; with delays from 0.55 to 1.5 seconds the 54 gaps take 29.7
	 * to 81 seconds, so the queue can run out before the 60-second timer ends.
	 */
	private String[] spawnQueue = new String[]{
			"tentenrandom", 
			"ninjathrow",
			"ninjathrow2", 
			
			"tentenrandom", 
			"ninjathrow2", 
			"tentenrandom", 
			"ninjathrow",
			"ninjathrow2",			
			"tentenrandom", 
			
			"ninjathrow",
			"ninjathrow2",			
			"tentenrandom", 
			"ninjathrow",
			"ninjathrow2", 
			"tentenrandom", 

			"ninjathrow2", 
			"tentenrandom", 
			"ninjathrow",
			"ninjathrow2", 
			
			"tentenrandom", 
			"ninjathrow",
			"ninjathrow2", 
			"tentenrandom",
			
			"ninjathrow",
			"ninjathrow2", 
			"tentenrandom", 
			"ninjathrow2",			
			
			"tentenrandom", 
			"ninjathrow",
			"ninjathrow2",
			"tentenrandom",
			"ninjathrow",
			"ninjathrow2",
			"tentenrandom",
			"ninjathrow",
			"ninjathrow2",
			"tentenrandom",
			
			"ninjathrow2", 
			"tentenrandom", 
			"ninjathrow",
			"ninjathrow2", 
			"tentenrandom", 
			"ninjathrow",			
			"ninjathrow2",
			"tentenrandom", 
			"ninjathrow", 
			"ninjathrow2",
			
			"tentenrandom",	
			"ninjathrow2",
			"tentenrandom",			
			"ninjathrow",
			"ninjathrow2",			
			"tentenrandom",
			"ninjathrow",
			"ninjathrow2",					

	};
	
	
	
	//min delay, max delay, killTarget (killTarget not used here)
	private float[] spawnDelays = new float[]{0.55f,1.5f,30};
	
	private Label timerLabel;
	private float timeLeft = 60;
	
	public TimedNinjaLevel() {
		super(19);
		
		LabelStyle style = new LabelStyle();
		style.font = Assets.font;
		// Color(int) reads RGBA8888, so 0xFF0000FF is opaque red.
		style.fontColor = new Color(0xFF0000FF);
		timerLabel = new Label("60.0", style);
		// Centered horizontally using the label's own width, and placed 120 units below the top.
		timerLabel.setPosition(getWidth() / 2 - timerLabel.getWidth() / 2, getHeight()-120);
		addHudActor(timerLabel);		

	}

	private void onTimeUp() {
		Assets.soundManager.stop();			
		Assets.soundManager.play("gameover");
		score+=1000;
		// The only completion path in this level, scheduled after 0.1 seconds rather than a longer
		// pause.
		delayCall("level_completed",0.1f);
	}	
	
	private void spawnNext() {
		spawnEnemy(spawnQueue[spawnIndex]);
		// With min 0.55 and max 1.5, a random 0.5 gives 0.5*0.95+0.55 = 1.025 seconds.
		spawnTimer = (float)Math.random()*(spawnDelays[1]-spawnDelays[0])+spawnDelays[0];
		spawnIndex++;
		// After the 55th entry the timer is zeroed, so no further countdown runs; the index goes
		// back to 0.
		if (spawnIndex>=spawnQueue.length) {
			spawnTimer = 0;
			spawnIndex = 0;
		}
	}	

	@Override
	protected void update(float delta) {
		super.update(delta);
		
		if (state == 1) {
			if (spawnTimer>0) {
				spawnTimer -= delta;
				if (spawnTimer<=0) {
					spawnNext();
				}
			}
			
			// Once timeLeft is at or below zero this block is skipped, so onTimeUp runs only once.
			if (timeLeft>0) {
				timeLeft-=delta;
				// %.1f rounds to one decimal in the default locale: 60 minus a 0.016 frame is
				// 59.984, shown as "60.0".
				timerLabel.setText(String.format("%.1f", timeLeft));
				if (timeLeft<=0) {
					// The last subtraction can leave timeLeft below zero, e.g. -0.01, which would
					// format as "-0.0"; the fixed text replaces it.
					timerLabel.setText("0.0");
					onTimeUp();
				}
			}
		}			
	}
	
	@Override
	protected void setupLevel() {
		map = new Image(Assets.atlas.findRegion("mission_mountain"));				
		mapPath = "tiled/level.tmx";
		Assets.soundManager.play(musicTracks[(int)Math.floor((float)Math.random()*musicTracks.length)]);
	}
	
	/**
	 * Kept empty because completion depends only on the timer.
	 */
	@Override
	protected void onEnemyDefeated() {
		
	}
	
	@Override
	public void finish() {
		super.finish();		
	}
}
