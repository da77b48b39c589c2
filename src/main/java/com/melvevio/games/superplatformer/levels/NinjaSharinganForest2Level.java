/*
 * Runs a timed wave of ninjas, crows and bears on the "mission_forest2" map. On each call, update
 * runs the parent update, then, in state 1 only, subtracts delta from spawnTimer and calls
 * spawnNextEnemy when it expires; that method spawns the entry at spawnIndex and draws a delay of
 * .55 to 1. onEnemyDefeated counts defeats and at killTarget stops playback, plays "gameover" and
 * schedules "level_completed", with no change to score.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackSpawner;

/**
 * Spawns enemies from a fixed list, one per random delay, and completes the level once killTarget
 * defeats are counted.
 */
public class NinjaSharinganForest2Level extends AttackSpawner {
	/**
	 * Holds 64 entries, 6 of them empty, which leaves 58 named entries against a target of 48.
	 */
	private String[] spawnSequence = new String[]{"ninjasharingan", "ninjasharingan", "ninjasharingan","crow","crowwhite", "ninjathrow2", "ninjathrow2", "ninjafatsharingan", "crow", "crow",
			"crowwhite","bearsharingan","","ninjathrow2", "ninjathrow2", "ninjathrow2", "crow", "ninjasharingan","ninjasharingan","ninjasharingan", "ninjasharingan", "crow",
			"crowwhite","ninjafatsharingan","crow","crowwhite","","ninjathrow2","ninjathrow2", "ninjathrow2", "ninjathrow2",
			"bearsharingan","crow","crowwhite","ninjasharingan","ninjasharingan","ninjathrow2","ninjathrow2", "ninjathrow2", "ninjathrow2", "crow","crowwhite",
			"crow","crowwhite","ninjafatsharingan","ninjasharinganL","ninjasharinganR","ninjafatsharinganL","ninjafatsharinganR","ninjathrow2","ninjathrow2", "bearsharingan","","","crow","crow","crowwhite", 
	"crowwhite","crowwhite","","","ninjasharingan","ninjafatsharinganL","bearsharinganR"};
	
	
	
	private float[] spawnTimings = new float[] { .55f, 1f, 48};
	
	
	
	public NinjaSharinganForest2Level(){
		super(59);
		killTarget = (int) spawnTimings[2];
	}
	
	
	
	
	private void spawnNextEnemy(){
		spawnEnemy(spawnSequence[spawnIndex]);
		
		spawnTimer = spawnTimings[0] + (float)Math.random()*(spawnTimings[1]-spawnTimings[0]);
		
		spawnIndex++;
		if (spawnIndex >= spawnSequence.length){
			// A zero timer fails the spawnTimer > 0 test in update, so nothing spawns after the
			// last entry.
			spawnTimer = 0;
			spawnIndex = 0;
		}
	
	
	}
	
	
	@Override
	protected void update(float delta){
		super.update(delta);
		
		if (state != 1) return;
		// At most one spawn per call: spawnNextEnemy overwrites spawnTimer, dropping any overshoot
		// below zero.
		if (spawnTimer > 0){
			spawnTimer -= delta;
			if (spawnTimer <= 0){
				spawnNextEnemy();
			}
		}
		
	}
	
	
	@Override
	protected void setupLevel() {
		map = new Image(Assets.atlas.findRegion("mission_forest2"));
		mapPath = "tiled/level.tmx";
		Assets.soundManager.play(musicTracks[  (int)Math.floor((float)Math.random()*musicTracks.length)]);
	}


	@Override
	public void onEnemyDefeated() {
		killCount++;
		if (killCount >= killTarget){
			Assets.soundManager.stop();
			Assets.soundManager.play("gameover");
			delayCall("level_completed", 2.5f);
		
		}
		
	}


	@Override
	public void finish() {
		super.finish();
		
	}

}
