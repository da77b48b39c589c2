package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackSpawner;

/**
 * Spawns wolves and ninjas from a fixed list, one per random delay, and completes the level after
 * killGoal defeats.
 */
public class ForestWolfNinjaLevel extends AttackSpawner {
	private String[] spawnSequence = new String[]{"wolf", "wolf", "wolf", 
			"ninja", "ninja", "wolf","wolf","ninja", "wolf", "wolf",
			"ninjathrow", "wolf", "ninja","ninja","ninja","wolf", "ninjafat", "ninjathrow", "wolf", "wolf",
			"ninja", "wolf", "wolf", "wolf", "wolf","wolf", "wolf"};
	
	/**
	 * Delays run from 0.5 to 1.75 s; the goal of 25 is below the 27 entries.
	 */
	private float[] spawnTimings = new float[] { .5f, 1.75f, 25};
	
	public ForestWolfNinjaLevel(){
		super(8);
		
		killGoal = (int) spawnTimings[2];
	}
	
	
	private void spawnNextEnemy(){
		spawnEnemy(spawnSequence[spawnIndex]);
		
		// A random 0.6 gives 0.5 + 0.6 * 1.25 = 1.25 s.
		spawnDelay = spawnTimings[0] + (float)Math.random()*(spawnTimings[1]-spawnTimings[0]);
		
		spawnIndex++;
		if (spawnIndex >= spawnSequence.length){
			// A zero delay stops the countdown in update; resetting the index makes any restart
			// begin at the first entry.
			spawnDelay = 0;
			spawnIndex = 0;
		}
	
	
	}
	
	
	@Override
	protected void update(float delta){
		super.update(delta);
		
		if (state != 1) return;
		if (spawnDelay > 0){
			spawnDelay -= delta;
			if (spawnDelay <= 0){
				spawnNextEnemy();
			}
		}
		
	}
	
	
	@Override
	protected void setupLevel() {
		tiledMap = new Image(Assets.images.getMap("mission_forest"));
		mapPath = "tiled/level.tmx";
		Assets.SoundManager.play(musicTracks[  (int)Math.floor((float)Math.random()*musicTracks.length)]);
	}


	@Override
	protected void onEnemyDefeated() {
		killCount++;
		if (killCount >= killGoal){
			Assets.SoundManager.stop();
			Assets.SoundManager.play("gameover");
			// The 400 is added each time this block runs, including defeats past the goal.
			score += 400;
			showMessage("level_completed", 2.5f);
		
		}
		
	}


	@Override
	
	public void finish() {
		super.finish();
		
	}

}
