/*
 * Counts a random delay down on each update call and spawns the next name from a fixed list
 * whenever it expires. The parent update runs first; after it, in state 1 only, spawnTimer drains
 * by delta, and each expiry makes spawnNextEnemy spawn one name and set the next delay. Defeats
 * feed killCount in onEnemyDefeated, and when it reaches killTarget playback stops, "gameover"
 * plays, 100 is added to score and "level_completed" is scheduled.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackSpawner;

/**
 * Alternates snakes and throwing ninjas from a fixed list and completes the level after killTarget
 * defeats.
 */
public class ForestSnakeThrowLevel extends AttackSpawner {
	/**
	 * Holds 57 entries against a defeat target of 30, which leaves 27 more entries than the
	 * target.
	 */
	private String[] spawnSequence = new String[]{"snake","ninjathrow", "snake","ninjathrow", "snake","ninjathrow","snake","snake","ninjathrow","snake",
			"ninjathrow" , "snake","ninjathrow" ,"snake","ninjathrow" ,"ninjathrow", "ninjathrow", "snake", "ninjathrow", "ninjathrow",
	        "snake", "snake", "ninjathrow", "ninjathrow", "snake", "snake", "ninjathrow", "ninjathrow", "snake", "snake", 
	        "snake", "ninjathrow", "ninjathrow", "snake", "snake", "ninjathrow", "ninjathrow", "snake", "snake", "snake", 
	        "ninjathrow", "snake", "ninjathrow", "snake", "ninjathrow", "snake", "snake", "ninjathrow", "snake", "ninjathrow", 
	        "snake", "ninjathrow", "snake", "ninjathrow",  "ninjathrow", "snake", "snake" 
			};
	
	/**
	 * Delays fall in [.25, 1.5); a draw of 0.2 gives .25 + 0.2 × 1.25 = .5.
	 */
	private float[] spawnTimings = new float[] { .25f, 1.5f, 30};
	
	public ForestSnakeThrowLevel(){
		super(12);
		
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
		// Once spawnTimer is zero, as it is set after the last entry, this branch never runs
		// again.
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
