/*
 * Drives a timed wave of enemies. While state is 1, update counts spawnTimer down by each call's
 * delta, and when it runs out spawnNextEnemy spawns the name at spawnIndex and draws the next
 * random delay. onEnemyDefeated counts defeats and, once killTarget is reached, stops playback,
 * plays "gameover" and schedules "level_completed" through delayCall.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackSpawner;

/**
 * Spawns enemies from a fixed list, one per random delay, and completes the level once killTarget
 * defeats are counted.
 */
public class CrowBearForest2Level extends AttackSpawner {
	/**
	 * Holds 41 entries, one of them empty, against a defeat target of 40; an empty entry is still
	 * passed to spawnEnemy and still uses up one delay.
	 */
	private String[] spawnSequence = new String[]{"crow", "crow", "crowwhite","crowwhite","crowwhite", "bear", "bear", "crowwhite", "bearsharinganR", "bearsharinganL",
			"crow", "bear", "crow", "bearsharinganL", "crowwhite", "crowwhite", "crow", "crowwhite", "bearsharinganR", "bearsharinganL",
			"crow", "crow", "crowwhite", "crowwhite", "crowwhite", "crowwhite", "bearsharinganR", "crow", "bearsharinganR", "bearsharinganL",
			"", "bear", "crow", "bearsharinganR", "crowwhite", "bearsharinganL", "crow", "bearsharinganL", "crowwhite", "bearsharinganL", "bearsharinganR"};
	
	
	
	private float[] spawnTimings = new float[] { .75f, 1f, 40};
	
	
	
	public CrowBearForest2Level(){
		super(58);
		// Field initializers run before this body, so spawnTimings is already set here; 40f casts
		// to 40.
		killTarget = (int) spawnTimings[2];
	}
	
	
	
	
	private void spawnNextEnemy(){
		spawnEnemy(spawnSequence[spawnIndex]);
		
		// Math.random() is in [0, 1), so the delay falls in [.75, 1); a draw of 0.4 gives .75 +
		// 0.4 × .25 = .85.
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
