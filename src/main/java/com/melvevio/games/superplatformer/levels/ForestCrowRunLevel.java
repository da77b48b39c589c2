/*
 * Runs a forest-map level made only of crows, sent in groups of five separated by empty entries,
 * with random gaps of 0.5 to 1.0 seconds and a goal of 40 defeats. The per-frame update counts
 * down spawnTimer and calls spawnNext. spawnNext spawns the current name, picks the next delay and
 * moves spawnIndex on. onEnemyDefeated schedules level_completed once killCount reaches
 * killTarget.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;

public class ForestCrowRunLevel extends AttackSpawner {

	/**
	 * Each "" is still handed to spawnEnemy and takes a full random delay, adding one slot between
	 * groups.
	 */
	private String[] spawnSequence = new String[] {
	"crow",
	"crow",
	"crow",
	"crow",
	"crow",
	"",

	"crow",
	"crow",
	"crow",
	"crow",
	"crow",
	"",

	"crow",
	"crow",
	"crow",
	"crow",
	"crow",
	"",

	"crow",
	"crow",
	"crow",
	"crow",
	"crow",
	"",

	"crow",
	"crow",
	"crow",
	"crow",
	"crow",
	"",

	"crow",
	"crow",
	"crow",
	"crow",
	"crow",
	"",

	"crow",
	"crow",
	"crow",
	"crow",
	"crow",
	"",

	"crow",
	"crow",
	"crow",
	"crow",
	"crow",
	"",

	};

	// min spawn delay, max spawn delay, kills needed
	private float[] spawnTimes = {0.5f, 1.0f, 40.0f};
	
	public ForestCrowRunLevel() {
		super( 54 );
		
		killTarget = (int)spawnTimes[2];
	
	}
	
	private void spawnNext() {
		spawnEnemy(spawnSequence[spawnIndex]);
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
			// deltaTime is subtracted each frame; when the countdown crosses zero, spawnNext runs
			// once and sets a new delay, unless that was the last entry.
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
