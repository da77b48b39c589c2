/*
 * Runs a timed wave of wolves and ninjas from a 27-entry list toward a target of 25 defeats.
 * update defers to the parent first, then, in state 1, counts spawnTimer down and lets
 * spawnNextEnemy spawn the next name and draw a delay of .5 to 1.75. onEnemyDefeated tallies
 * defeats and, once killTarget is met, stops playback, plays "gameover", adds 400 and schedules
 * "level_completed".
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackSpawner;

/**
 * Spawns wolves and ninjas from a fixed list, one per random delay, and completes the level after
 * killTarget defeats.
 */
public class ForestWolfNinjaLevel extends AttackSpawner {
	private String[] spawnSequence = new String[]{"wolf", "wolf", "wolf", 
			"ninja", "ninja", "wolf","wolf","ninja", "wolf", "wolf",
			"ninjathrow", "wolf", "ninja","ninja","ninja","wolf", "ninjafat", "ninjathrow", "wolf", "wolf",
			"ninja", "wolf", "wolf", "wolf", "wolf","wolf", "wolf"};
	
	private float[] spawnTimings = new float[] { .5f, 1.75f, 25};
	
	public ForestWolfNinjaLevel(){
		super(8);
		
		killTarget = (int) spawnTimings[2];
	}
	
	
	private void spawnNextEnemy(){
		spawnEnemy(spawnSequence[spawnIndex]);
		
		spawnTimer = spawnTimings[0] + (float)Math.random()*(spawnTimings[1]-spawnTimings[0]);
		
		spawnIndex++;
		if (spawnIndex >= spawnSequence.length){
			// A zero timer fails the spawnTimer > 0 test in update, so no entry follows the last
			// one.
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
			if (spawnTimer <= 0){
				spawnNextEnemy();
			}
		}
		
	}
	
	
	@Override
	protected void setupLevel() {
		map = new Image(Assets.atlas.findRegion("mission_forest"));
		mapPath = "tiled/level.tmx";
		// Flooring a random fraction times the track count picks the track; with 4 tracks, a draw
		// of 0.6 gives index 2.
		Assets.soundManager.play(musicTracks[  (int)Math.floor((float)Math.random()*musicTracks.length)]);
	}


	@Override
	protected void onEnemyDefeated() {
		killCount++;
		if (killCount >= killTarget){
			Assets.soundManager.stop();
			Assets.soundManager.play("gameover");
			score += 400;
			delayCall("level_completed", 2.5f);
		
		}
		
	}


	@Override
	
	public void finish() {
		super.finish();
		
	}

}
