package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackSpawner;

/**
 * Spawns a mix of ninjas and wolves from a fixed list, one per random delay, and completes the
 * level after killTarget defeats.
 */
public class ForestNinjaMixLevel extends AttackSpawner {
	private String[] spawnSequence = new String[]{"ninja", "ninja", "ninja", "wolf","wolf","wolf", "ninjafat", "wolf", "wolf", "ninjathrow", 
			"ninja", "ninjathrow","ninjafat","wolf","wolf","wolf","ninja", "ninjathrow", "ninjafat", "wolf", "wolf", "wolf", "ninja", "ninja","ninja",
			"wolf", "wolf", "wolf", "ninjathrow", "ninjathrow", "wolf", "wolf", "ninja","ninja","ninja"};
	
	/**
	 * Delays run from 0.5 to 2 s; the goal of 30 is below the 35 entries.
	 */
	private float[] spawnTimings = new float[] { .5f, 2f, 30};
	
	public ForestNinjaMixLevel(){
		super(9);
		
		killTarget = (int) spawnTimings[2];
	}
	
	
	
	
	private void spawnNextEnemy(){
		spawnEnemy(spawnSequence[spawnIndex]);
		
		// A random 0.5 gives 0.5 + 0.5 * 1.5 = 1.25 s.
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
		
		// Spawning only advances in state 1; other states freeze the remaining delay.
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
			score += 250;
			delayCall("level_completed", 2.5f);
		
		}
		
	}


	@Override
	public void finish() {
		super.finish();
		
	}

}
