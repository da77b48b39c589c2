/*
 * Drives a countdown-based wave on the "mission_mountain" map. update counts spawnTimer down after
 * the parent update, only in state 1; on expiry, spawnNextEnemy spawns the current name, draws the
 * next delay and advances spawnIndex. onEnemyDefeated counts defeats and at killTarget stops
 * playback, plays "gameover", adds 100 and schedules "level_completed".
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackSpawner;

/**
 * Spawns ninjas, snakes and "tenten" from a fixed list, one per random delay, and completes the
 * level after killTarget defeats.
 */
public class MountainTentenLevel extends AttackSpawner {
	/**
	 * Holds 40 entries against a defeat target of 30.
	 */
	private String[] spawnSequence = new String[]{ "ninjapowerup", "ninjapowerup", "ninjapowerup", "ninjapowerup", "tenten", "ninjafat", "ninjafat", "ninjathrow", "ninjathrow", "tenten",
			"snake", "snake", "ninjapowerup", "ninjapowerup", "ninja","tenten","snake", "snake", "ninja", "ninja", "ninjathrow","ninjathrow", "tenten", "ninja", "ninja", "ninjafat", "snake", "snake", "ninjapowerup", "ninjapowerup",
	"ninja","tenten", "ninja","snake", "ninjapowerup", "ninjapowerup", "tenten", "ninjapowerup", "ninjafatpowerup", "ninjafatpowerup"};
	
	private float[] spawnTimings = new float[] { .5f, 1.75f, 30};
	
	public MountainTentenLevel(){
		super(16);
		
		killTarget = (int) spawnTimings[2];
	}
	
	
	private void spawnNextEnemy(){
		spawnEnemy(spawnSequence[spawnIndex]);
		
		// Math.random() is in [0, 1), so delays fall in [.5, 1.75); a draw of 0.8 gives .5 + 0.8 ×
		// 1.25 = 1.5.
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
		map = new Image(Assets.atlas.findRegion("mission_mountain"));
		mapPath = "tiled/level.tmx";
		// Picks a track by flooring a random fraction times musicTracks.length; musicTracks must
		// not be empty, since index 0 would then be out of range.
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
