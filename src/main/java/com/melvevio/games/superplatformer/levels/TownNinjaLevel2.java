/*
 * Runs a town level that spawns ten ninja entries after random delays of 1 to 2 seconds and
 * completes after ten defeats. update counts spawnTimer down while state is 1 and calls spawnNext
 * at zero. spawnNext ends the chain after the last entry. On the tenth defeat, onEnemyDefeated
 * stops the music, plays gameover, adds 750 to score and schedules "level_completed" after 2.5
 * seconds.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackSpawner;

public class TownNinjaLevel2 extends AttackSpawner {

	/**
	 * Ten names with no empty entries, the same as killTarget; "ninjafat" is the eighth.
	 */
	private String[] spawnQueue = new String[]{"ninja", "ninja", "ninja", "ninja", "ninja", "ninja", "ninja", "ninjafat", "ninja", "ninja"}; 
	/**
	 * Laid out as min delay, max delay, kill target; a random 0.5 gives 0.5*1+1 = 1.5 seconds.
	 */
	private float[] spawnDelays = new float[]{1,2,10};
	
	public TownNinjaLevel2() {
		super(2);
		killTarget = (int)(spawnDelays[2]);
	}
	
	private void spawnNext() {
		spawnEnemy(spawnQueue[spawnIndex]);
		spawnTimer = (float)Math.random()*(spawnDelays[1]-spawnDelays[0])+spawnDelays[0];
		spawnIndex++;
		// After the tenth entry the timer is set to zero, so update stops counting down; the index
		// goes back to 0.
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
		map = new Image(Assets.atlas.findRegion("mission_town"));				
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
			score+=750;
			delayCall("level_completed",2.5f);
		}	
	}
	
	@Override
	public void finish() {
		super.finish();		
	}
}
