/*
 * Runs a forest-map level built around sharingan ninjas, fat ninjas and white crows, spawned in
 * list order with random gaps of 0.5 to 0.85 seconds. The inherited spawnTimer is the only clock.
 * update decrements it and calls spawnNext, which spawns one name, draws a new delay and steps
 * spawnIndex forward. Defeats raise killCount in onEnemyDefeated, and reaching the target of 35
 * changes the music and schedules level_completed.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;

public class ForestSharinganFatLevel extends AttackSpawner {

	private String[] spawnSequence = new String[] {
	"ninjasharingan",
	"ninjasharingan",
	"crow",
	"ninjafatsharingan",
	"crowwhite",
	"ninjathrow2",		
	"ninjathrow2",
	"crow",
	"crow",
	"crowwhite",
	"crowwhite",
	"ninjafatpowerup",
	"ninjathrow2",		
	"ninjathrow2",	
	"ninjapowerup",
	"ninjapowerup",
	"ninjafatdark",
	"ninjafatsharinganL",
	"ninjafatsharinganR",
	"crow",
	"crow",
	"crowwhite",
	"crowwhite",
	"crowwhite",
	"ninjathrow2",		
	"ninjathrow2",	
	"ninjathrow2",	
	"ninjasharingan",
	"ninjasharingan",
	"crow",
	"ninjafatsharingan",
	"crowwhite",
	"crow",
	"crowwhite",
	"crow",
	"crowwhite",
	"crowwhite",
	"ninjathrow2",		
	"ninjathrow2",
	"ninjasharinganR",
	"ninjasharinganL",
	"crowwhite",
	"ninjafatsharinganR",
	"ninjafatsharinganL",
	"ninjathrow2",		
	"ninjathrow2",
	"ninjathrow2",
	"ninjathrow2",
	


	};

	// min spawn delay, max spawn delay, kills needed
	private float[] spawnTimes = {0.5f, 0.85f, 35.0f};
	
	public ForestSharinganFatLevel() {
		super( 57 );
		
		// (int)35.0f gives a target of 35 defeats.
		killTarget = (int)spawnTimes[2];
	
	}
	
	private void spawnNext() {
		spawnEnemy(spawnSequence[spawnIndex]);
		// A random 0.6 gives 0.6 * (0.85 - 0.5) + 0.5 = 0.71 seconds until the next spawn.
		spawnTimer = (float)Math.random() * (spawnTimes[1] - spawnTimes[0]) + spawnTimes[0];
		spawnIndex++;
		
		// Zeroing the timer at the end of the list means the update countdown no longer fires; the
		// index resets to 0 for any later run.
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
		
		// Each defeat adds one; with a target of 35, the 35th defeat enters the branch below.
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
