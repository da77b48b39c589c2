/*
 * Spawns a short timed wave that ends in "sasori1", and completes the level through finish rather
 * than through the defeat count. update counts spawnTimer down in state 1 and calls
 * spawnNextEnemy, which spawns one name and draws a delay of .75 to 2. finish runs the parent
 * finish, then stops playback, plays "gameover", adds 800 to score and schedules
 * "level_completed".
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackSpawner;

public class MountainSasoriLevel extends AttackSpawner {
	/**
	 * Holds 19 entries, two of them empty, with "sasori1" as the last.
	 */
	private String[] spawnSequence = new String[]{ "ninja", "ninja", "ninjapowerup", "ninjapowerup", "ninjathrow", "ninjathrow", "ninjafat", "ninjafat", "ninjafatpowerup", "ninjafatpowerup",
			"ninjathrow", "ninjathrow", "ninja", "ninja", "ninja","ninja","", "", "sasori1" };
	
	private float[] spawnTimings = new float[] { .75f, 2f, 25};
	
	public MountainSasoriLevel(){
		super(15);
		
		// killTarget is set here, but onEnemyDefeated never increments killCount.
		killTarget = (int) spawnTimings[2];
	}
	
	
	private void spawnNextEnemy(){
		spawnEnemy(spawnSequence[spawnIndex]);
		
		spawnTimer = spawnTimings[0] + (float)Math.random()*(spawnTimings[1]-spawnTimings[0]);
		
		spawnIndex++;
		if (spawnIndex >= spawnSequence.length){
			// A zero timer fails the spawnTimer > 0 test in update, so spawning ends after
			// "sasori1".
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
		Assets.soundManager.play(musicTracks[  (int)Math.floor((float)Math.random()*musicTracks.length)]);
	}


	/**
	 * Defeats are deliberately not counted, so killCount never reaches killTarget here.
	 */
	@Override
	protected void onEnemyDefeated() {
		
	}


	@Override
	protected void finish() {
		
		// The parent finish runs before the sound change, the bonus and the scheduled completion.
		super.finish();
		Assets.soundManager.stop();
		Assets.soundManager.play("gameover");
		score += 800;
		delayCall("level_completed", 2.5f);
		
	}

}
