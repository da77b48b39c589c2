/*
 * Runs a forest-map level that mixes crows and ninja variants from a fixed spawn list, with random
 * delays of 0.5 to 1.0 seconds between them, until 30 defeats are counted. update runs a countdown
 * on the inherited spawnTimer and calls spawnNext when it expires. onEnemyDefeated compares the
 * inherited killCount with killTarget and, once the target is reached, schedules level_completed.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;

public class ForestCrowLevel extends AttackSpawner {

	/**
	 * The empty entry is passed to spawnEnemy like any other name and still uses up one delay
	 * slot.
	 */
	private String[] spawnSequence = new String[] {
	"ninja",
	"ninja",
	"ninjasharingan",
	
	"crow",
	"crow",
	"crow",

	"ninjathrow2",		
	"ninjathrow2",

	"ninjafat",
	"ninjafat",

	"crow",
	"crow",
	"crow",
	"ninjapowerup",
	"ninjapowerup",
		
	"",
	
	"crow",
	"crow",
	"crow",
	"ninjathrow2",		
	"ninjathrow2",
	"crow",
	"crow",
	"crow",
	"crow",
	"ninjafatpowerup",
	"ninjafatpowerup",
	"ninjathrow2",		
	"ninjathrow2",	
	"ninja",
	"ninja",
	"crow",
	"ninjasharinganL",
	"ninjasharinganR",
	"crow",
	"crow",
	"crow",
	"ninjafatdark",
	"ninjafatdark",

	};

	// min spawn delay, max spawn delay, kills needed
	private float[] spawnTimes = {0.5f, 1.0f, 30.0f};
	
	public ForestCrowLevel() {
		super( 53 );
		
		killTarget = (int)spawnTimes[2];
	
	}
	
	private void spawnNext() {
		spawnEnemy(spawnSequence[spawnIndex]);
		// The countdown is re-armed before the index advances; with a random 0.2, the delay is 0.2
		// * 0.5 + 0.5 = 0.6 seconds.
		spawnTimer = (float)Math.random() * (spawnTimes[1] - spawnTimes[0]) + spawnTimes[0];
		spawnIndex++;
		
		if (spawnIndex >= spawnSequence.length) {
			spawnTimer = 0;
			spawnIndex = 0;
		}
	}
	
	@Override
	protected void update( float deltaTime ) {
		super.update( deltaTime );
		
		if (state != 1) return;
		
		// Spawner
		if (spawnTimer > 0 ) {
			spawnTimer -= deltaTime;
			
			if (spawnTimer <= 0)
				spawnNext();
		}
		
	}

	
	@Override
	protected void setupLevel() {
		
		map = new Image(Assets.atlas.findRegion("mission_forest2"));
		mapPath = "tiled/level.tmx";
		
		Assets.soundManager.playMusic( musicTracks[ (int)Math.floor((float)Math.random() * musicTracks.length)]);
		
	}

	
	
	@Override
	public void onEnemyDefeated() {
		
		killCount++;
		if (killCount >= killTarget) {
			Assets.soundManager.stopMusic();
			Assets.soundManager.playMusic("gameover");
			delayCall("level_completed", 2.5f);
		}
		
	}
	
	@Override
	public void restart() {
		super.restart();
	}
	
}
