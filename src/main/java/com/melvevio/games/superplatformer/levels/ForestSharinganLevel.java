/*
 * Runs a forest-map level of fast, throwing and sharingan ninjas, spawned in fixed order at random
 * intervals of 0.5 to 1.0 seconds until 25 are defeated. update drives spawning through the
 * inherited spawnTimer and spawnIndex via spawnNext. onEnemyDefeated tracks killCount against
 * killTarget and, at the target, switches to the gameover music and schedules level_completed
 * after a 2.5-second delay.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;

public class ForestSharinganLevel extends AttackSpawner {

	private String[] spawnSequence = new String[] {
	"ninja",
	"ninja",
	"ninjaspeed",
	"ninjaspeed",
	
	"ninjasharingan",
	"ninjathrow2",
	"ninjathrow2",
	
	"ninja",
	"ninjaspeed",
	"ninja",
	"ninjaspeed",
	"ninjathrow2",
	"ninjasharingan",
	"ninjathrow2",
	"ninjathrow2",

	"ninjathrow2",
	"ninjathrow2",
	"ninjathrow2",
	"ninjathrow2",
	"ninjathrow2",
	"ninjathrow2",
	
	"ninjaspeed",
	"ninjaspeed",
	"ninjaspeed",
	"ninjaspeed",
	"ninjasharingan",
	
	"ninjathrow2",
	"ninjathrow2",
	"ninjathrow2",
	"ninjathrow2",
	"ninjapowerup",
	"ninjapowerup",
	"ninjathrow2",
	"ninjafatpowerup",
	"ninjaspeed",
	"ninjasharingan",
	"ninjathrow2",
	"ninjathrow2",
	"ninjathrow2",
	"ninjathrow2",
	"ninjafat",
	"ninjafat",
	"ninjaspeed",
	"ninjasharinganL",
	"ninjasharinganR",
	

	};

	// min spawn delay, max spawn delay, kills needed
	private float[] spawnTimes = {0.5f, 1.0f, 25.0f};
	
	public ForestSharinganLevel() {
		super( 52 );
		
		// Truncating 25.0f yields the kill target of 25.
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
		
		// The parent update always runs first; the spawn countdown below only runs when state is
		// 1.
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
		
		// The random value is scaled by the track count and floored, so any index from 0 to
		// musicTracks.length - 1 can be picked.
		Assets.soundManager.playMusic( musicTracks[ (int)Math.floor((float)Math.random() * musicTracks.length)]);
		
	}

	
	
	@Override
	public void onEnemyDefeated() {
		
		killCount++;
		// This is reached on the defeat that brings killCount up to 25.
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
