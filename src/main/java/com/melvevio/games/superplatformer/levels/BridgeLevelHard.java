/*
 * Drives the harder bridge-map level. Enemies named in spawnSequence appear one by one, each after
 * a random delay between spawnTimes[0] and spawnTimes[1], and defeating spawnTimes[2] of them
 * completes the level. While state is 1, update counts the inherited spawnTimer down and hands off
 * to spawnNext, which spawns, re-arms the timer and advances spawnIndex. onEnemyDefeated counts
 * kills and, at the target, swaps to the gameover music and schedules level_completed after 2.5
 * seconds.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;

public class BridgeLevelHard extends AttackSpawner {

	private String[] spawnSequence = new String[] {
	"bat2",	
	"bat2",
	"bat2",
	"bat2",
	"bat2",
	"ninjathrow2",
	"ninjathrow2",
	"bat2",
	"bat2",
	"bat2",
	"bat2",
	"bat2",
	"ninjafatpowerup",
	"ninjafatpowerup",
	"ninjafatdark",
	"ninjafatdark",
	"tentenrandom2",
	"ninjafatdark",
	
	"bat2",
	"bat2",
	"bat2",
	"bat2",
	"bat2",
	"bat2",
	"bat2",
	"bat2",
	"bat2",
	"bat2",
	"ninjathrow2",
	"ninjathrow2",
	"ninjathrow2",
	"ninjathrow2",
	
	"ninjafatdark",
	"ninjafatdark",
	"ninjafatdark",
	"ninjafatdark",
	"ninjafatdark",
	"ninjathrow2",
	"ninjathrow2",
	"ninjapowerup",
	"ninjapowerup",
	"ninjafatpowerup",
	"ninjafatpowerup",

	"bat2",
	"bat2",
	"bat2",
	"bat2",
	"bat2",
	"bat2",
	"ninjathrow2",
	"ninjathrow2",
	"ninjafatdark",
	"ninjafatdark",
	"ninjafatdark",
	"ninjafatdark",
	"ninjafatdark",

	"ninjathrow2",
	"ninjathrow2",
	"ninjathrow2",
	"ninjathrow2",
	"ninjafatdark",
	"ninjafatdark",
	"ninjafatdark",
	"ninjafatdark",
	"ninjafatdark",
	};

	// min spawn delay, max spawn delay, kills needed
	private float[] spawnTimes = {0.4f, 0.8f, 50.0f};
	
	public BridgeLevelHard() {
		super( 49 );
		
		// The float 50.0f truncates to an int kill target of 50.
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
		
		// super.update runs every frame, but spawning only advances while state is 1.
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
		
		map = new Image(Assets.atlas.findRegion("mission_bridge"));
		mapPath = "tiled/level.tmx";
		
		// Math.floor(random * length) yields an index from 0 to length - 1; with 4 tracks, a
		// random 0.9 gives floor(3.6) = 3.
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
