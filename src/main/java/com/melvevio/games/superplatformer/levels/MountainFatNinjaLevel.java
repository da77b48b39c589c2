/*
 * Spawns groups of fat ninjas on the "mission_mountain" map, one name per random delay of .4 to
 * 1.5, while state is 1. update counts spawnTimer down after the parent update, and spawnNextEnemy
 * spawns the name at spawnIndex, empty ones included, then advances. onEnemyDefeated counts
 * defeats and at killTarget plays "gameover", adds 100 and schedules "level_completed".
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackSpawner;

/**
 * Spawns fat ninjas, with empty entries between groups, and completes the level after killTarget
 * defeats.
 */
public class MountainFatNinjaLevel extends AttackSpawner {
	/**
	 * Holds 38 entries, 10 of them empty; the 28 named ones match the killTarget of 28.
	 */
	private String[] spawnSequence = new String[]{ "ninjafat", "ninjafat", "ninjafatpowerup", "ninjafat", "ninjafat", "ninjafatpowerup", "ninjafatpowerup", "", "","ninjafat","ninjafatpowerup",
			"ninjafat", "ninjafat", "ninjafat","ninjafatpowerup","ninjafat","ninjafat", "", "", "ninjafatpowerup", "ninjafatpowerup",
			"", "","ninjafat", "ninjafatpowerup", "ninjafat", "ninjafat", "ninjafat","ninjafatpowerup","ninjafat","ninjafat", "", "",
			"ninjafatpowerup","ninjafatpowerup", "", "", "ninjafatpowerup2"};



	/**
	 * The delay is .4 + r × 1.1 for r in [0, 1); r = 0.5 gives .95.
	 */
	private float[] spawnTimings = new float[] { .4f, 1.5f, 28};

	public MountainFatNinjaLevel(){
		super(17);

		killTarget = (int) spawnTimings[2];
	}


	private void spawnNextEnemy(){
		spawnEnemy(spawnSequence[spawnIndex]);

		spawnTimer = spawnTimings[0] + (float)Math.random()*(spawnTimings[1]-spawnTimings[0]);

		spawnIndex++;
		if (spawnIndex >= spawnSequence.length){
			// A zero delay fails the spawnTimer > 0 check in update, so nothing follows
			// "ninjafatpowerup2".
			spawnTimer = 0;
			// Wrapping to 0 keeps spawnIndex a valid index for any later call.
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
