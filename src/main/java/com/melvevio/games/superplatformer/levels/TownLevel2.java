/*
 * Runs a town-map level of basic, fat and throwing ninjas, spawned in list order with random gaps
 * of 0.75 to 2.0 seconds. update counts down the inherited spawnTimer and calls spawnNext, which
 * emits the entry at spawnIndex and sets the next delay. onEnemyDefeated needs only 13 defeats,
 * then adds 700 points, plays the gameover music and schedules level_completed.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;

public class TownLevel2 extends AttackSpawner {
	
	private String[] spawnSequence = new String[] {
		"ninja",
		"ninja",

		"ninjafat",
		"ninjathrow",
		"ninja",
		"ninjathrow",
		"ninja",
		"ninja",

		"ninja",
		"ninjafat",
		"ninja",
		"ninjathrow",
		"ninjathrow",
		"ninjathrow",
		"ninjafat",
		"ninja",
		"ninja",
		
		"ninjafatpowerup",

	};

	// min spawn delay, max spawn delay, kills needed
	private float[] spawnTimes = {0.75f, 2.0f, 13.0f};
	
	public TownLevel2() {
		super( 5 );
		
		killTarget = (int)spawnTimes[2];
	
	}
	
	private void spawnNext() {
		spawnEnemy(spawnSequence[spawnIndex]);
		// A random 0.4 gives 0.4 * 1.25 + 0.75 = 1.25 seconds before the next spawn.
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
		map = new Image(Assets.atlas.findRegion("mission_town"));
		mapPath = "tiled/level.tmx";
		
		Assets.soundManager.playMusic( musicTracks[ (int)Math.floor((float)Math.random() * musicTracks.length)]);
	}

	
	
	@Override
	protected void onEnemyDefeated() {
		
		killCount++;
		if (killCount >= killTarget) {
			Assets.soundManager.stopMusic();
			Assets.soundManager.playMusic("gameover");
			// 700 points are added on the defeat that reaches the target of 13.
			score += 700;
			delayCall("level_completed", 2.5f);
		}
		
	}
	
	
	@Override
	public void restart() {
		super.restart();
	}
	
}
