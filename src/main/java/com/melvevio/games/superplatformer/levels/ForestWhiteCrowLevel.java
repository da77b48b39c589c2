/*
 * Runs a forest-map level that mixes black and white crows with ninja variants and empty pause
 * entries, spawned in list order at random gaps of 0.5 to 0.85 seconds. update counts the
 * inherited spawnTimer down and calls spawnNext. spawnNext spawns the entry at spawnIndex, draws
 * the next delay and advances. onEnemyDefeated counts defeats toward a target of 40 and then
 * schedules level_completed with the gameover music.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;

public class ForestWhiteCrowLevel extends AttackSpawner {

	/**
	 * Each "" entry is passed to spawnEnemy like a name and still uses one random delay, acting as
	 * a gap in the pattern.
	 */
	private String[] spawnSequence = new String[] {
	"crow", "crowwhite", "crow", "crowwhite", "crow",
	"", "", "ninja", "ninja", "ninjasharinganR",
	"ninjasharinganL", "ninjafatpowerup", "crow", "crow", "crowwhite",
	"crow", "crow", "", "ninjapowerup", "ninjapowerup",
	"ninjafatdark", "ninjasharinganL", "ninjasharinganR", "crow", "crow",
	"crow", "crowwhite", "crowwhite", "", "ninjasharingan",
	"ninjasharingan", "ninjasharingan", "ninjasharingan", "ninjasharingan", "",
	"", "crow", "crow", "crow", "ninjasharinganL",
	"ninjasharinganR", "crowwhite", "crowwhite", "crowwhite", "crowwhite",
	"crowwhite", "",
	


	};

	// min spawn delay, max spawn delay, kills needed
	private float[] spawnTimes = {0.5f, 0.85f, 40.0f};
	
	public ForestWhiteCrowLevel() {
		super( 56 );
		
		killTarget = (int)spawnTimes[2];
	
	}
	
	private void spawnNext() {
		spawnEnemy(spawnSequence[spawnIndex]);
		// A random 0.4 gives 0.4 * 0.35 + 0.5 = 0.64 seconds.
		spawnTimer = (float)Math.random() * (spawnTimes[1] - spawnTimes[0]) + spawnTimes[0];
		spawnIndex++;
		
		// At the end of the list the timer is zeroed, so update's positive-timer check stops
		// further spawns until spawnTimer is set positive again.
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
		// The branch is entered on the defeat that brings killCount up to 40.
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
