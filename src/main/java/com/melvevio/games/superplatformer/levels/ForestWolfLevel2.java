/*
 * Sends a timed stream of wolves, one per random delay of .25 to 1.5, while state is 1. update
 * lowers spawnTimer after the parent update and calls spawnNextEnemy when it runs out; that method
 * spawns the current entry and moves spawnIndex on. onEnemyDefeated counts defeats and at
 * killTarget stops playback, plays "gameover", adds 400 to score and schedules "level_completed".
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackSpawner;

/**
 * Spawns only wolves from a fixed list and completes the level once killTarget defeats are counted.
 */
public class ForestWolfLevel2 extends AttackSpawner {
	/**
	 * Holds 25 entries, equal to the defeat target of 25.
	 */
	private String[] spawnSequence = new String[]{"wolf", "wolf", "wolf", 
			"wolf", "wolf", "wolf","wolf","wolf", "wolf", "wolf",
			"wolf", "wolf", "wolf","wolf","wolf","wolf", "wolf", "wolf", "wolf", "wolf",
			"wolf", "wolf", "wolf", "wolf", "wolf"};
	
	private float[] spawnTimings = new float[] { .25f, 1.5f, 25};
	
	public ForestWolfLevel2(){
		super(7);
		
		killTarget = (int) spawnTimings[2];
	}
	
	
	private void spawnNextEnemy(){
		spawnEnemy(spawnSequence[spawnIndex]);
		
		spawnTimer = spawnTimings[0] + (float)Math.random()*(spawnTimings[1]-spawnTimings[0]);
		
		spawnIndex++;
		if (spawnIndex >= spawnSequence.length){
			// A zero delay fails the spawnTimer > 0 check in update, so no further wolves spawn
			// here.
			spawnTimer = 0;
			spawnIndex = 0;
		}
	
	
	}
	
	
	@Override
	protected void update(float delta){
		super.update(delta);
		
		// In any state other than 1 the countdown is frozen, not reset.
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
			score += 400;
			delayCall("level_completed", 2.5f);
		}
		
	}


	@Override
	
	public void finish() {
		super.finish();
		
	}

}
