/*
 * Runs a timed wave mixing wolves, snakes and ninjas, then adds a score bonus once enough defeats
 * are counted. update first runs the parent update, then advances the spawn countdown only in
 * state 1, and spawnNextEnemy walks spawnSequence once. onEnemyDefeated compares killCount with
 * killTarget and, on reaching it, plays "gameover", adds 200 to score and schedules
 * "level_completed".
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackSpawner;

/**
 * Adds snakes to the forest mix; spawns from a fixed list and completes the level after killTarget
 * defeats.
 */
public class ForestSnakeLevel extends AttackSpawner {
	private String[] spawnSequence = new String[]{"wolf", "snake", "wolf", "snake", "wolf", "wolf", "ninja", "snake", "ninjafat", "wolf",
			"ninjathrow", "ninjathrow", "ninjathrow","wolf","snake","wolf", "ninja", "wolf", "ninjathrow", "ninjathrow",
		    "ninjathrow", "wolf", "snake", "snake", "ninja", "ninja","ninjafat", "ninjafat","wolf", "wolf", "wolf", 
			"snake", "ninja", "ninja", "snake", "wolf"};
	
	private float[] spawnTimings = new float[] { .5f, 1.5f, 30};
	
	public ForestSnakeLevel(){
		super(11);
		
		killTarget = (int) spawnTimings[2];
	}
	
	
	private void spawnNextEnemy(){
		spawnEnemy(spawnSequence[spawnIndex]);
		
		spawnTimer = spawnTimings[0] + (float)Math.random()*(spawnTimings[1]-spawnTimings[0]);
		
		spawnIndex++;
		if (spawnIndex >= spawnSequence.length){
			// This stops spawning, because update only counts down while spawnTimer is above zero.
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
		Assets.soundManager.play(musicTracks[  (int)Math.floor((float)Math.random()*musicTracks.length)]);
	}


	@Override
	protected void onEnemyDefeated() {
		killCount++;
		// The check is >=, so each defeat counted after the 30th runs this block again, including
		// the 200 bonus.
		if (killCount >= killTarget){
			Assets.soundManager.stop();
			Assets.soundManager.play("gameover");
			score += 200;
			delayCall("level_completed", 2.5f);
		
		}
		
	}


	@Override
	public void finish() {
		super.finish();
		
	}

}
