/*
 * Runs a mountain level that spawns ninja variants and "puppet3" from a queue after random delays,
 * and completes after 20 defeats. update counts spawnTimer down while state is 1 and calls
 * spawnNext when it crosses zero. spawnNext spawns the current entry, picks the next delay and
 * stops the chain after the last entry. onEnemyDefeated stops the music, plays gameover, adds 200
 * to score and schedules "level_completed" once the target is reached.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackSpawner;

public class Puppet3Level extends AttackSpawner {

	/**
	 * 49 entries: 18 empty strings, passed to spawnEnemy like the names, and 31 names, four of
	 * them "puppet3".
	 */
	private String[] spawnQueue = new String[]{
			"ninja", 
			"ninja", 
			"ninjapowerup",
			"ninjafat",			
			"",
			"puppet3",			
			
			"",
			"",
			"ninjathrow2", 
			"ninjathrow2", 
			"",

			
			"",
			"ninja", 
			"ninja", 
			"ninjafatpowerup", 
			"ninjafatpowerup",
			"",	

			"",
			"",
			"puppet3",			

			"",
			"",
			"ninjathrow2", 
			"ninjathrow2", 
			"",
			
			"",
			"ninjathrow2", 
			"ninjathrow2", 
			"",
			"",

			
			"ninja", 
			"ninja", 
			"puppet3",			
			"ninjathrow2", 
			"ninjapowerup", 

			"ninjapowerup", 
			"",
			"",
			"ninjathrow2", 
			"ninjathrow2", 
			
			"ninjathrow2", 
			"ninjathrow2", 
			"ninjafatpowerup",
			"puppet3",
			"",

			"",
			"ninja",
			"ninjapowerup",
			"ninja"
			
	};
	
	//min delay, max delay, killTarget
	private float[] spawnDelays = new float[]{0.5f,1.5f,20};
	
	public Puppet3Level() {
		super(23);
		// The third slot of spawnDelays is the kill target: 20f truncates to 20.
		killTarget = (int)(spawnDelays[2]);
	}
	
	private void spawnNext() {
		spawnEnemy(spawnQueue[spawnIndex]);
		// With min 0.5 and max 1.5, a random 0.6 gives 0.6*1.0+0.5 = 1.1 seconds.
		spawnTimer = (float)Math.random()*(spawnDelays[1]-spawnDelays[0])+spawnDelays[0];
		spawnIndex++;
		// After the 49th entry the timer is zeroed, so update stops counting down; the index
		// returns to 0.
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
		// floor(random * length) picks 0 to length - 1, so musicTracks must not be empty.
		Assets.soundManager.play(musicTracks[(int)Math.floor((float)Math.random()*musicTracks.length)]);		
	}
	
	@Override
	protected void onEnemyDefeated() {
		killCount++;
		if (killCount>=killTarget) {
			Assets.soundManager.stop();			
			Assets.soundManager.play("gameover");
			score+=200;
			delayCall("level_completed",2.5f);
		}	
	}
	
	@Override
	public void finish() {
		super.finish();
	}

	
}
