/*
 * Runs a mountain level that spawns ninja variants and "puppet2" from a queue after random delays,
 * and completes after 20 defeats. update counts spawnTimer down while state is 1 and calls
 * spawnNext at zero. spawnNext spawns the current entry, draws the next delay and ends the chain
 * after the last entry. On the target defeat, onEnemyDefeated stops the music, plays gameover,
 * adds 200 to score and schedules "level_completed" after 2.5 seconds.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackSpawner;

public class Puppet2Level extends AttackSpawner {

	/**
	 * 49 entries: 18 empty strings, which still go to spawnEnemy, and 31 names, four of them
	 * "puppet2".
	 */
	private String[] spawnQueue = new String[]{
			"ninja", 
			"ninja", 
			"ninjapowerup",
			"ninjafat",			
			"",
			"puppet2",			
			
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
			"puppet2",			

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
			"puppet2",			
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
			"puppet2",
			"",

			"",
			"ninja",
			"ninjapowerup",
			"ninja"
			
	};
	
	//min delay, max delay, killTarget
	private float[] spawnDelays = new float[]{0.5f,1.5f,20};
	
	public Puppet2Level() {
		super(22);
		// The kill target comes from the third slot of spawnDelays: 20f becomes 20.
		killTarget = (int)(spawnDelays[2]);
	}
	
	private void spawnNext() {
		spawnEnemy(spawnQueue[spawnIndex]);
		// With min 0.5 and max 1.5, a random 0.1 gives 0.1*1.0+0.5 = 0.6 seconds.
		spawnTimer = (float)Math.random()*(spawnDelays[1]-spawnDelays[0])+spawnDelays[0];
		spawnIndex++;
		// After the 49th entry the timer is set to zero, which stops the countdown in update; the
		// index goes back to 0.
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
		// The index is floor(random * length), so musicTracks needs at least one name.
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
