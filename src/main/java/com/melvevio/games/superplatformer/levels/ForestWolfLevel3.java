/*
 * Runs a level that spawns wolves and snakes in turn from a queue after random delays, and
 * schedules "level_completed" after 40 defeats. update counts spawnTimer down while state is 1 and
 * calls spawnNext when it crosses zero. spawnNext picks the next delay and stops the chain after
 * the last entry. onEnemyDefeated counts kills, then stops the music and plays the gameover sound
 * before the delayed call.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackSpawner;

public class ForestWolfLevel3 extends AttackSpawner {

	/**
	 * 50 entries alternating "wolf" and "snake", ten more than the kill target of 40.
	 */
	private String[] spawnQueue = new String[]{
			"wolf", 
			"snake", 
			"wolf", 
			"snake", 
			"wolf",
			"snake",			
			"wolf",			
			"snake",
			"wolf",			
			"snake",
			"wolf", 
			"snake", 
			"wolf", 
			"snake", 
			"wolf",
			"snake",
			"wolf",			
			"snake",
			"wolf",			
			"snake",
			"wolf", 
			"snake", 
			"wolf", 
			"snake", 
			"wolf",
			"snake",
			"wolf",			
			"snake",
			"wolf",			
			"snake",
			"wolf", 
			"snake", 
			"wolf", 
			"snake", 
			"wolf",
			"snake",
			"wolf",			
			"snake",
			"wolf",			
			"snake",
			"wolf", 
			"snake", 
			"wolf", 
			"snake", 
			"wolf",
			"snake",
			"wolf",			
			"snake",
			"wolf",			
			"snake"	
	};
	
	//min delay, max delay, killTarget
	private float[] spawnDelays = new float[]{0.25f,1.00f,40};
	
	public ForestWolfLevel3() {
		super(26);
		// The third slot of spawnDelays is the kill target: 40f truncates to 40.
		killTarget = (int)(spawnDelays[2]);
	}
	
	private void spawnNext() {
		spawnEnemy(spawnQueue[spawnIndex]);
		// With min 0.25 and max 1.00, a random 0.4 gives 0.4*0.75+0.25 = 0.55 seconds.
		spawnTimer = (float)Math.random()*(spawnDelays[1]-spawnDelays[0])+spawnDelays[0];
		spawnIndex++;
		// Past the 50th entry the timer is zeroed, so update stops counting down; the index is
		// reset to 0.
		if (spawnIndex>=spawnQueue.length) {
			spawnTimer = 0;
			spawnIndex = 0;
		}
	}	
	
	@Override
	protected void update(float delta) {
		super.update(delta);
		// super.update runs first each frame; a spawn happens only in the frame where the
		// countdown crosses zero.
		if (state == 1 && spawnTimer>0) {
			spawnTimer -= delta;
			if (spawnTimer<=0) {
				spawnNext();
			}
		}
	}
	@Override
	protected void setupLevel() {
		map = new Image(Assets.atlas.findRegion("mission_forest3"));
		mapPath = "tiled/level.tmx";
		// floor(random * length) picks an index from 0 to length - 1, so musicTracks must hold at
		// least one name.
		Assets.soundManager.play(musicTracks[(int)Math.floor((float)Math.random()*musicTracks.length)]);		
	}
	
	@Override
	protected void onEnemyDefeated() {
		killCount++;
		if (killCount>=killTarget) {
			Assets.soundManager.stop();			
			Assets.soundManager.play("gameover");
			delayCall("level_completed",2.5f);
		}	
	}
	
	@Override
	public void finish() {
		super.finish();
	}

	
}
