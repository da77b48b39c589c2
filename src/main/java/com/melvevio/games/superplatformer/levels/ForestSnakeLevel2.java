/*
 * Spawns enemies by name from a fixed queue, one per countdown, and schedules "level_completed"
 * once enough defeats are counted. update runs down spawnTimer while state is 1, spawnNext spawns
 * the current entry and draws the next delay, and onEnemyDefeated counts kills against killTarget.
 * The chain only advances while spawnTimer is above zero, so it depends on spawnTimer being made
 * positive before it starts.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackSpawner;

public class ForestSnakeLevel2 extends AttackSpawner {

	/**
	 * Seven groups of six entries, 42 in all; each group has five names and one empty string, so
	 * there are 35 names, the same as killTarget.
	 */
	private String[] spawnQueue = new String[]{
			"snake", 
			"snake", 
			"snakered",
			"snakered",
			"snake",
			"",
			
			"snake", 
			"snake", 
			"snakered",
			"snakered",
			"snake",
			"",

			"snake", 
			"snake", 
			"snakered",
			"snakered",
			"snake",
			"",

			"snake", 
			"snake", 
			"snakered",
			"snakered",
			"snake",
			"",

			"snake", 
			"snake", 
			"snakered",
			"snakered",
			"snake",
			"",
			
			"snake", 
			"snake", 
			"snakered",
			"snakered",
			"snake",
			"",

			"snake", 
			"snake", 
			"snakered",
			"snakered",
			"snake",
			""
			
	};
	
	//min delay, max delay, killTarget
	private float[] spawnDelays = new float[]{0.5f,1.24f,35};
	
	public ForestSnakeLevel2() {
		super(27);
		// killTarget is read from the third slot of spawnDelays and truncated: 35f becomes 35.
		killTarget = (int)(spawnDelays[2]);
	}
	
	private void spawnNext() {
		spawnEnemy(spawnQueue[spawnIndex]);
		// The next delay lies between min and max: a random 0.5 gives 0.5*(1.24-0.5)+0.5 = 0.87
		// seconds.
		spawnTimer = (float)Math.random()*(spawnDelays[1]-spawnDelays[0])+spawnDelays[0];
		spawnIndex++;
		// After the last entry the timer is set to zero, which stops the countdown in update, and
		// the index goes back to 0.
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
		map = new Image(Assets.atlas.findRegion("mission_forest3"));
		mapPath = "tiled/level.tmx";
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
