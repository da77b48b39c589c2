/*
 * Plays a timed wave from a 42-name list against a target of 30 defeats. On each update call in
 * state 1, spawnTimer is lowered by delta; when it expires, spawnNextEnemy spawns the current
 * name, sets a delay between .5 and 1.5, and advances spawnIndex. onEnemyDefeated counts defeats
 * and, from killTarget on, stops playback, plays "gameover", adds 100 to score and schedules
 * "level_completed".
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackSpawner;

/**
 * Mixes ninjas, snakes and powerup ninjas from a fixed list, one per random delay, and completes
 * the level after killTarget defeats.
 */
public class ForestNinjaSnakePowerupLevel extends AttackSpawner {
	private String[] spawnSequence = new String[]{"ninja","ninja","snake", "ninjathrow","ninjathrow","snake", "ninja","ninjathrow","ninjathrow","ninjapowerup","ninjathrow", "snake", "ninja", 
			"snake" ,"ninjathrow" ,"ninjafat","ninjathrow" , "snake" ,"ninjathrow" ,"ninja","ninja","ninja","ninjapowerup", "ninjathrow", "ninjathrow","snake",
	       "ninja", "ninja", "ninjapowerup", "ninjathrow", "snake", "ninjathrow", "ninjafat", "ninjafat", "snake", "snake", "ninja", 
	       "ninjapowerup", "ninja", "snake", "snake", "snake" };

	private float[] spawnTimings = new float[] { .5f, 1.5f, 30};
	
	public ForestNinjaSnakePowerupLevel(){
		super(13);
		
		killTarget = (int) spawnTimings[2];
	}

	
	
	
	private void spawnNextEnemy(){
		spawnEnemy(spawnSequence[spawnIndex]);
		
		spawnTimer = spawnTimings[0] + (float)Math.random()*(spawnTimings[1]-spawnTimings[0]);
		
		spawnIndex++;
		if (spawnIndex >= spawnSequence.length){
			// A zero timer fails the spawnTimer > 0 test in update, so spawning stops after the
			// last entry.
			spawnTimer = 0;
			// Resetting keeps spawnIndex below the list length, so if spawnTimer turns positive
			// again the list replays from its first entry.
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
