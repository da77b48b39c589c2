/*
 * Runs a forest-map level of ninjas and wolves, spawned from a fixed list with random gaps of 0.5
 * to 1.5 seconds. The inherited spawnTimer is counted down in update, and spawnNext emits the
 * entry at spawnIndex and re-arms the timer. When killCount reaches 30 in onEnemyDefeated, the
 * level adds a 250-point bonus, plays the gameover music and schedules level_completed.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;

public class ForestWolfLevel extends AttackSpawner {
	
	private String[] spawnSequence = new String[] {
		"ninja",
		"wolf",
		"wolf",
		"ninjafat",

		"wolf",
		"ninja",
		"wolf",
		"ninja",
		"wolf",
		"ninjathrow",
		"ninjathrow",

		"wolf",
		"ninjafat",
		"wolf",
		"wolf",
		"ninjathrow",
		"wolf",
		"ninjafat",
		"ninjathrow",
		"ninjathrow",
		"wolf",
		"wolf",
		"wolf",
		
		"ninja",
		"ninja",
		"ninjafatpowerup",
		"ninjafatpowerup",

		"wolf",
		"wolf",
		"wolf",
		"ninjathrow",
		"ninjathrow",
		"ninja",
		"wolf",
		"wolf",		
		"ninja",
		"wolf",

	};

	// min spawn delay, max spawn delay, kills needed
	private float[] spawnTimes = {0.5f, 1.5f, 30.0f};
	
	public ForestWolfLevel() {
		super( 10 );
		
		killTarget = (int)spawnTimes[2];
	
	}
	
	private void spawnNext() {
		spawnEnemy(spawnSequence[spawnIndex]);
		// The wider range here means a random 0.3 gives 0.3 * 1.0 + 0.5 = 0.8 seconds.
		spawnTimer = (float)Math.random() * (spawnTimes[1] - spawnTimes[0]) + spawnTimes[0];
		spawnIndex++;
		
		// After the final entry the countdown is disabled by setting it to 0, and the index
		// returns to the start.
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
		map = new Image(Assets.atlas.findRegion("mission_forest"));
		mapPath = "tiled/level.tmx";
		
		Assets.soundManager.playMusic( musicTracks[ (int)Math.floor((float)Math.random() * musicTracks.length)]);
	}

	
	
	@Override
	protected void onEnemyDefeated() {
		
		killCount++;
		if (killCount >= killTarget) {
			Assets.soundManager.stopMusic();
			Assets.soundManager.playMusic("gameover");
			// 250 points are added on the defeat that reaches the target, before the 2.5-second
			// delayed completion.
			score += 250;
			delayCall("level_completed", 2.5f);
		}
		
	}
	
	
	@Override
	public void restart() {
		super.restart();
	}
	
}
