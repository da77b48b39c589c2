/*
 * Runs a bridge-map level that spawns enemies by name from a fixed list, one at a time, after
 * random delays, until enough of them are defeated. update counts the inherited spawnTimer down
 * and calls spawnNext. spawnNext spawns the current entry, draws the next delay and advances
 * spawnIndex. Each defeat counted in onEnemyDefeated moves killCount toward killTarget; reaching
 * it switches to the gameover music and schedules level_completed.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;

public class BridgeLevel2 extends AttackSpawner {

	private String[] spawnSequence = new String[] {
	"ninjapowerup",	

	"ninjathrow2",
	"ninjafatpowerup",
	"ninjafatpowerup",
	
	"ninjathrow2",
	"ninjathrow2",
	"ninjafatdark",
	"ninjafatdark",

	"bat2",
	"bat2",
	"bat2",
	"bat2",
	"bat2",
	"bat2",
	
	"ninjathrow2",
	"ninjathrow2",
	"ninjapowerup",
	"ninjapowerup",
	"ninjapowerup",
	"ninjafatdark",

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
	"ninjapowerup",
	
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
	"ninjathrow2",
	"ninjathrow2",
	"ninjafatdark",
	"ninjafatdark",
	"ninjathrow2",

	"ninjathrow2",
	"ninjafatpowerup2",
	

	};

	// min spawn delay, max spawn delay, kills needed
	private float[] spawnTimes = {0.4f, 0.8f, 40.0f};
	
	public BridgeLevel2() {
		super( 48 );
		
		killTarget = (int)spawnTimes[2];
	
	}
	
	private void spawnNext() {
		spawnEnemy(spawnSequence[spawnIndex]);
		// The next delay falls in [spawnTimes[0], spawnTimes[1]); a random 0.5 gives 0.5 * (0.8 -
		// 0.4) + 0.4 = 0.6 seconds.
		spawnTimer = (float)Math.random() * (spawnTimes[1] - spawnTimes[0]) + spawnTimes[0];
		spawnIndex++;
		
		// After the last entry the index goes back to 0 and the timer is zeroed, so update stops
		// calling spawnNext until spawnTimer is made positive again.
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
		
		map = new Image(Assets.atlas.findRegion("mission_bridge"));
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
