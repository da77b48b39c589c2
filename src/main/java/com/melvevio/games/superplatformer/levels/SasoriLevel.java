/*
 * Runs a mountain level that spawns groups of ninja variants and ends the queue with "sasori2" and
 * "puppet2", one spawn per random delay. Defeats are not counted here. The completion steps run in
 * finish instead: stop the music, play gameover, add 200 to score and schedule "level_completed"
 * after 2.5 seconds. update counts spawnTimer down while state is 1, and spawnNext stops the chain
 * after the last entry.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackSpawner;

public class SasoriLevel extends AttackSpawner {

	/**
	 * 22 entries, two of them empty strings; "sasori2" and "puppet2" are the last two spawned.
	 */
	private String[] spawnQueue = new String[]{
			"ninjapowerup",			
			"ninjapowerup",
			"ninjapowerup",			
			"ninjapowerup",			
			
			"ninjathrow2",
			"ninjathrow2",			
			"ninjathrow2",			
			"ninjathrow2",			

			"ninjafatpowerup",
			"ninjafatpowerup",			
			
			"ninjathrow2",
			"ninjathrow2",			
			"ninjathrow2",			
			"ninjathrow2",			

			"ninjapowerup",			
			"ninjapowerup",
			"ninjapowerup",			
			"ninjapowerup",						

			"",
			"",			

			"sasori2",
			"puppet2"		
	};
	
	//min delay, max delay, killTarget
	private float[] spawnDelays = new float[]{0.75f,2.0f,25};
	
	public SasoriLevel() {
		super(25);
		// killTarget is still set, to 25, although onEnemyDefeated here never reads it.
		killTarget = (int)(spawnDelays[2]);
	}
	
	private void spawnNext() {
		spawnEnemy(spawnQueue[spawnIndex]);
		// With min 0.75 and max 2.0, a random 0.4 gives 0.4*1.25+0.75 = 1.25 seconds.
		spawnTimer = (float)Math.random()*(spawnDelays[1]-spawnDelays[0])+spawnDelays[0];
		spawnIndex++;
		// After the 22nd entry the timer is zeroed, so update's countdown stops; the index is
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
		Assets.soundManager.play(musicTracks[(int)Math.floor((float)Math.random()*musicTracks.length)]);		
	}
	
	/**
	 * Left empty, so defeats neither raise killCount nor complete the level here.
	 */
	@Override
	protected void onEnemyDefeated() {
	}
	
	@Override
	protected void finish() {
		// The base finish runs first; only then is the music swapped for the gameover sound and
		// the bonus added.
		super.finish();
		Assets.soundManager.stop();			
		Assets.soundManager.play("gameover");
		score+=200;
		delayCall("level_completed",2.5f);
	}
	
}
