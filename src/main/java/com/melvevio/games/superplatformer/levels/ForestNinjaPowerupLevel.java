/*
 * Spawns a fixed list of enemy names one at a time, each after a random delay, and schedules
 * completion once enough defeats are counted. update runs the parent update, then, only while
 * state is 1, counts spawnTimer down and calls spawnNextEnemy when it reaches zero or below.
 * onEnemyDefeated adds each defeat to killCount and at killTarget plays "gameover", adds 100 to
 * score and schedules "level_completed".
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackSpawner;

/**
 * Spawns mostly powerup ninjas, with throwing ninjas between them, and completes the level after
 * killTarget defeats.
 */
public class ForestNinjaPowerupLevel extends AttackSpawner {
	private String[] spawnSequence = new String[]{"ninjapowerup","ninjapowerup","ninjapowerup", 
			"ninjapowerup","ninjapowerup","ninjathrow", "ninjapowerup","ninjapowerup","ninjapowerup","ninjapowerup","ninjapowerup", 
			"ninjathrow" ,"ninjathrow" ,"ninjapowerup","ninjapowerup","ninjapowerup","ninjapowerup" , "ninjapowerup" ,"ninjathrow" ,"ninjathrow",
	        "ninjathrow", "ninjapowerup" , "ninjapowerup", "ninjapowerup" ,"ninjapowerup", "ninjapowerup", "ninjathrow", "ninjathrow","ninjathrow",
	        "ninjathrow", "ninjapowerup", "ninjapowerup", "ninjapowerup", "ninjapowerup", "ninjapowerup"}; 

	/**
	 * Read as {min delay, max delay, defeat target}; the target of 25 is ten fewer than the 35
	 * entries in spawnSequence.
	 */
	private float[] spawnTimings = new float[] { .5f, 1.75f, 25};
	
	public ForestNinjaPowerupLevel(){
		super(14);
		
		killTarget = (int) spawnTimings[2];
	}

	
	private void spawnNextEnemy(){
		spawnEnemy(spawnSequence[spawnIndex]);
		
		spawnTimer = spawnTimings[0] + (float)Math.random()*(spawnTimings[1]-spawnTimings[0]);
		
		spawnIndex++;
		if (spawnIndex >= spawnSequence.length){
			// A zero delay fails the spawnTimer > 0 check in update, so spawning halts after the
			// last entry.
			spawnTimer = 0;
			spawnIndex = 0;
		}
	
	
	}
	
	
	@Override
	protected void update(float delta){
		super.update(delta);
		
		if (state != 1) return;
		if (spawnTimer > 0){
			spawnTimer -= delta;
			// At most one enemy spawns per update call; if a large delta drives the timer well
			// below zero, the overshoot is dropped, because spawnNextEnemy overwrites spawnTimer
			// rather than adding to it.
			if (spawnTimer <= 0){
			
				spawnNextEnemy();
			}
		}
		
		
	}
	
	
	@Override
	protected void setupLevel() {
		map = new Image(Assets.atlas.findRegion("mission_forest"));
		mapPath = "tiled/level.tmx";
		
		Assets.soundManager.play(musicTracks[  (int)Math.floor((float)Math.random()*musicTracks.length)]);
	}


	@Override
	protected void onEnemyDefeated() {
		killCount++;
		if (killCount >= killTarget){
			Assets.soundManager.stop();
			Assets.soundManager.play("gameover");
			score += 100;
			delayCall("level_completed", 2.5f);
		
		}
		
		
	}


	@Override
	public void finish() {
		super.finish();
		
	}

}
