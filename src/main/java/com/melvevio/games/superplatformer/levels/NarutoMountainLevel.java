/*
 * Runs a mountain level that spawns "naruto" variants and "tentenrandom" from a queue after random
 * delays, and completes after 30 defeats. update counts spawnTimer down while state is 1 and calls
 * spawnNext when it crosses zero. spawnNext spawns the current entry, picks the next delay and
 * ends the chain after the last entry. onEnemyDefeated stops the music, plays gameover, adds 100
 * to score and schedules "level_completed" once the target is reached.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackSpawner;

public class NarutoMountainLevel extends AttackSpawner {

	/**
	 * 44 entries: five empty strings, which still go to spawnEnemy, and 39 names against a kill
	 * target of 30.
	 */
	private String[] spawnQueue = new String[]{
			"narutothrowL", 
			"narutothrowR", 
			"naruto", 
			"naruto", 
			"naruto",
			"naruto",			
			"",
			"",			
			"narutothrowL", 
			"narutothrowR", 
			
			"naruto", 
			"naruto", 
			"naruto", 
			"naruto", 
			"tentenrandom", 
			"tentenrandom",
			"narutojump", 
			"narutojump",			
			"",
			"",

			
			"naruto", 
			"naruto", 
			"naruto", 
			"naruto", 
			"tentenrandom", 
			"tentenrandom",
			"naruto", 
			"naruto",			
			"narutothrowR", 
			"narutothrowL", 

			
			"",
			"tentenrandom",
			"naruto", 
			"naruto", 
			"narutojump", 
			"narutojump", 
			"naruto",			
			"naruto",			
			"narutothrowR", 
			"narutothrowL", 

			
			"naruto", 
			"naruto",			
			"naruto", 
			"naruto"
			
	};
	
	//min delay, max delay, killTarget
	private float[] spawnDelays = new float[]{0.5f,1.5f,30};
	
	public NarutoMountainLevel() {
		super(20);
		// The third slot of spawnDelays is the kill target: 30f becomes 30.
		killTarget = (int)(spawnDelays[2]);
	}
	
	private void spawnNext() {
		spawnEnemy(spawnQueue[spawnIndex]);
		// With min 0.5 and max 1.5, a random 0.3 gives 0.3*1.0+0.5 = 0.8 seconds.
		spawnTimer = (float)Math.random()*(spawnDelays[1]-spawnDelays[0])+spawnDelays[0];
		spawnIndex++;
		// After the 44th entry the timer is set to zero, which stops update's countdown; the index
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
		// The index is floor(random * length), so musicTracks must hold at least one name.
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
