/*
 * Runs a mountain level that spawns mostly "ninjaspeed" entries mixed with "tenten" and other
 * ninja names after random delays, and completes after 30 defeats. update counts spawnTimer down
 * while state is 1 and spawns the next entry when it crosses zero. spawnNext stops the chain after
 * the last entry. On reaching the target, onEnemyDefeated stops the music, plays gameover, adds
 * 100 to score and schedules "level_completed" after 2.5 seconds.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackSpawner;

public class MountainNinjaLevel extends AttackSpawner {

	/**
	 * 45 names with no empty entries, 15 more than the kill target of 30.
	 */
	private String[] spawnQueue = new String[]{
			"ninjaspeed", 
			"ninjaspeed", 
			"ninjaspeed",
			"ninjaspeed",			
			"tenten",
			"ninjaspeed", 
			"ninjaspeed", 
			"ninjathrow",
			"ninjaspeed",			
			"ninjathrow",
			
			
			"ninjaspeed", 
			"tenten",
			"ninjaspeed", 
			"ninjaspeed", 
			"ninjafatpowerup", 
			"tenten",
			"ninjaspeed",			
			"ninjaspeed",			
			"ninjathrow",
			"ninjathrow",

			
			"ninjafatpowerup", 
			"ninjafatpowerup",
			"ninjaspeed", 
			"tenten",
			"ninjaspeed", 
			"ninjapowerup", 
			"tenten",
			"ninjafatpowerup", 			
			"ninjaspeed", 
			"ninjaspeed", 

			
			"tenten",
			"ninjaspeed", 
			"ninjathrow", 
			"tenten",
			"ninjaspeed",			
			"ninjafatpowerup", 
			"ninjaspeed", 
			"ninjafatpowerup", 			
			"tenten",
			"ninjaspeed", 

			
			"ninjafatpowerup",			
			"ninjaspeed", 
			"ninjaspeed",
			"tenten",
			"ninjaspeed"	
			
	};
	
	//min delay, max delay, killTarget
	private float[] spawnDelays = new float[]{0.4f,1.5f,30};
	
	public MountainNinjaLevel() {
		super(18);
		// The kill target comes from the third slot of spawnDelays: 30f truncates to 30.
		killTarget = (int)(spawnDelays[2]);
	}
	
	private void spawnNext() {
		spawnEnemy(spawnQueue[spawnIndex]);
		// With min 0.4 and max 1.5, a random 0.5 gives 0.5*1.1+0.4 = 0.95 seconds.
		spawnTimer = (float)Math.random()*(spawnDelays[1]-spawnDelays[0])+spawnDelays[0];
		spawnIndex++;
		// After the 45th entry the timer is zeroed, so update no longer counts down; the index is
		// reset.
		if (spawnIndex>=spawnQueue.length) {
			spawnTimer = 0;
			spawnIndex = 0;
		}
	}	
	
	@Override
	protected void update(float delta) {
		super.update(delta);
		if (state == 1 && spawnTimer>0) {
			spawnTimer -= delta;
			if (spawnTimer<=0) {
				spawnNext();
			}
		}
	}
	@Override
	protected void setupLevel() {
		map = new Image(Assets.atlas.findRegion("mission_mountain"));
		mapPath = "tiled/level.tmx";
		// floor(random * length) picks an index from 0 to length - 1, so musicTracks must not be
		// empty.
		Assets.soundManager.play(musicTracks[(int)Math.floor((float)Math.random()*musicTracks.length)]);		
	}
	
	@Override
	protected void onEnemyDefeated() {
		killCount++;
		if (killCount>=killTarget) {
			Assets.soundManager.stop();			
			Assets.soundManager.play("gameover");
			score+=100;
			delayCall("level_completed",2.5f);
		}	
	}
	
	@Override
	public void finish() {
		super.finish();
	}

	
}
