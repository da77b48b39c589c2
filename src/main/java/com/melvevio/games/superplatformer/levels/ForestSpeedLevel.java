/*
 * Runs a forest-map level that alternates ninjaspeedL and ninjaspeedR entries with tentenrandom2
 * and tentensummon entries, plus empty entries as pauses. spawnNext walks spawnSequence using the
 * inherited spawnIndex and schedules each next spawn 0.4 to 0.8 seconds later through spawnTimer,
 * which update counts down. onEnemyDefeated ends the level after 40 counted defeats by changing
 * music and scheduling level_completed.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;

public class ForestSpeedLevel extends AttackSpawner {

	/**
	 * The empty entries still go to spawnEnemy and each one takes up a full random delay, pausing
	 * the pattern between groups.
	 */
	private String[] spawnSequence = new String[] {
	"ninjaspeedL",
	"ninjaspeedR",

	"tentenrandom2",
	
	"ninjaspeedL",
	"ninjaspeedR",
	"ninjaspeedL",

	"tentenrandom2",
	"",
	"ninjaspeedR",
	"ninjaspeedL",
	"tentenrandom2",
	
	"ninjaspeedR",
	"ninjaspeedL",
	"ninjaspeedR",
	"tentensummon",
	"",
	
	"ninjaspeedL",
	"ninjaspeedR",
	"tentenrandom2",
	
	"ninjaspeedL",
	"ninjaspeedR",
	"ninjaspeedL",
	"tentenrandom2",
	"",
	
	"ninjaspeedR",
	"ninjaspeedL",
	"tentenrandom2",
	
	"ninjaspeedR",
	"ninjaspeedL",
	"ninjaspeedR",
	"tentensummon",
	"",
	
	"ninjaspeedL",
	"ninjaspeedR",
	"tentenrandom2",
	
	"ninjaspeedL",
	"ninjaspeedR",
	"ninjaspeedL",
	"tentenrandom2",
	"",
	
	"ninjaspeedR",
	"ninjaspeedL",
	"tentenrandom2",
	
	"ninjaspeedR",
	"ninjaspeedL",
	"ninjaspeedR",
	"tentensummon",
	"",
	
	"ninjaspeedL",
	"ninjaspeedR",
	"tentenrandom2",
	
	"ninjaspeedL",
	"ninjaspeedR",
	"ninjaspeedL",
	"tentenrandom2",
	"",
	
	"ninjaspeedR",
	"ninjaspeedL",
	"tentenrandom2",
	
	"ninjaspeedR",
	"ninjaspeedL",
	"ninjaspeedR",
	
	

	};

	// min spawn delay, max spawn delay, kills needed
	private float[] spawnTimes = {0.4f, 0.8f, 40.0f};
	
	public ForestSpeedLevel() {
		super( 51 );
		
		killTarget = (int)spawnTimes[2];
	
	}
	
	private void spawnNext() {
		spawnEnemy(spawnSequence[spawnIndex]);
		// A random 0.25 gives 0.25 * 0.4 + 0.4 = 0.5 seconds before the next entry.
		spawnTimer = (float)Math.random() * (spawnTimes[1] - spawnTimes[0]) + spawnTimes[0];
		spawnIndex++;
		
		// Once every entry has been used, spawnTimer is set to 0, which stops the countdown in
		// update; spawnIndex restarts at 0.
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
		// With killTarget 40, the branch runs when the 40th defeat is counted.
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
