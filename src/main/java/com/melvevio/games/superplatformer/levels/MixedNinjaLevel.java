/*
 * Runs a mountain level mixing ninja variants and puppets from a queue, one spawn per random
 * delay, and ends after 30 defeats with a score bonus. update counts down spawnTimer while state
 * is 1 and calls spawnNext when it reaches zero. spawnNext spawns the current entry, picks the
 * next delay and stops the chain after the last entry. onEnemyDefeated counts kills against
 * killTarget and, on reaching it, stops the music, plays gameover, adds 200 to score and schedules
 * "level_completed" 2.5 seconds later.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackSpawner;

public class MixedNinjaLevel extends AttackSpawner {

	/**
	 * 56 entries, ten of them empty strings that are passed to spawnEnemy like the names, which
	 * leaves 46 names against a kill target of 30.
	 */
	private String[] spawnQueue = new String[]{
			"ninja", 
			"ninja", 
			"ninjapowerup", 
			"ninjapowerup",
			"ninjathrow",
			
			"puppet1",
			"",			
			"",			
			"ninjathrow2",
			"ninjathrow2",

			"ninjafat",
			"ninja", 
			"ninja", 
			"ninjafatpowerup",
			"puppet2",
			
			"",
			"",
			"ninjathrow2",
			"ninjathrow2",
			"ninja",
			
			"ninja", 
			"ninjapowerup", 
			"ninjapowerup", 
			"ninjathrow",
			
			"puppet3",
			"",
			"",
			"ninjathrow2",
			"ninjathrow2",
			
			"ninjathrow",
			"ninjathrow", 
			"ninja",
			"ninjapowerup",
			"ninjafat",

			"ninjafatpowerup",
			"ninjathrow",
			"puppet2",
			"",
			"",

			"ninjathrow2",
			"ninjathrow2", 
			"ninjafat",
			"ninjafat",
			"ninja",
			
			"ninjapowerup", 
			"puppet1",
			"",			
			"",			
			"ninjathrow2",

			
			"ninjathrow2",
			"ninjapowerup",
			"ninja",
			"ninja",
			"ninjapowerup",
			
			"ninjathrow",
			"puppet3"
			
	};
	
	//min delay, max delay, killTarget
	private float[] spawnDelays = new float[]{0.75f,1.5f,30};
	
	public MixedNinjaLevel() {
		super(24);
		// The kill target is the third slot of spawnDelays: 30f becomes 30.
		killTarget = (int)(spawnDelays[2]);
	}
	
	private void spawnNext() {
		spawnEnemy(spawnQueue[spawnIndex]);
		// With min 0.75 and max 1.5, a random 0.2 gives 0.2*0.75+0.75 = 0.9 seconds.
		spawnTimer = (float)Math.random()*(spawnDelays[1]-spawnDelays[0])+spawnDelays[0];
		spawnIndex++;
		// After the 56th entry the timer is set to zero, so update's countdown stops; the index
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
		map = new Image(Assets.atlas.findRegion("mission_mountain"));
		mapPath = "tiled/level.tmx";
		// The index is floor(random * length), so 3 names and a random 0.7 give index 2.
		// musicTracks must not be empty.
		Assets.soundManager.play(musicTracks[(int)Math.floor((float)Math.random()*musicTracks.length)]);		
	}
	
	@Override
	protected void onEnemyDefeated() {
		killCount++;
		if (killCount>=killTarget) {
			Assets.soundManager.stop();			
			Assets.soundManager.play("gameover");
			// The bonus is added before level_completed is scheduled.
			score+=200;
			delayCall("level_completed",2.5f);
		}	
	}
	
	@Override
	public void finish() {
		super.finish();
	}	
}
