package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackSpawner;

/**
 * Spawns enemies from a fixed list, one per random delay, and completes the level once killGoal
 * defeats are counted.
 */
public class NinjaSharinganForest2Level extends AttackSpawner {
	/**
	 * 64 entries, 6 of them empty; an empty entry still uses one spawn step and one delay.
	 */
	private String[] spawnSequence = new String[]{"ninjasharingan", "ninjasharingan", "ninjasharingan","crow","crowwhite", "ninjathrow2", "ninjathrow2", "ninjafatsharingan", "crow", "crow",
			"crowwhite","bearsharingan","","ninjathrow2", "ninjathrow2", "ninjathrow2", "crow", "ninjasharingan","ninjasharingan","ninjasharingan", "ninjasharingan", "crow",
			"crowwhite","ninjafatsharingan","crow","crowwhite","","ninjathrow2","ninjathrow2", "ninjathrow2", "ninjathrow2",
			"bearsharingan","crow","crowwhite","ninjasharingan","ninjasharingan","ninjathrow2","ninjathrow2", "ninjathrow2", "ninjathrow2", "crow","crowwhite",
			"crow","crowwhite","ninjafatsharingan","ninjasharinganL","ninjasharinganR","ninjafatsharinganL","ninjafatsharinganR","ninjathrow2","ninjathrow2", "bearsharingan","","","crow","crow","crowwhite", 
	"crowwhite","crowwhite","","","ninjasharingan","ninjafatsharinganL","bearsharinganR"};
	
	
	
	/**
	 * Delays run from 0.55 to 1.0 s; the goal of 48 is below the 58 non-empty entries.
	 */
	private float[] spawnTimings = new float[] { .55f, 1f, 48};
	
	
	
	public NinjaSharinganForest2Level(){
		super(59);
		killGoal = (int) spawnTimings[2];
	}
	
	
	
	
	private void spawnNextEnemy(){
		spawnEnemy(spawnSequence[spawnIndex]);
		
		// A random 0.2 gives 0.55 + 0.2 * 0.45 = 0.64 s.
		spawnDelay = spawnTimings[0] + (float)Math.random()*(spawnTimings[1]-spawnTimings[0]);
		
		spawnIndex++;
		if (spawnIndex >= spawnSequence.length){
			spawnDelay = 0;
			spawnIndex = 0;
		}
	
	
	}
	
	
	@Override
	protected void update(float delta){
		super.update(delta);
		
		// Outside state 1 the delay is not counted down, so spawning pauses rather than skipping
		// entries.
		if (state != 1) return;
		if (spawnDelay > 0){
			spawnDelay -= delta;
			if (spawnDelay <= 0){
				spawnNextEnemy();
			}
		}
		
	}
	
	
	@Override
	protected void setupLevel() {
		tiledMap = new Image(Assets.images.getMap("mission_forest2"));
		mapPath = "tiled/level.tmx";
		Assets.SoundManager.play(musicTracks[  (int)Math.floor((float)Math.random()*musicTracks.length)]);
	}


	@Override
	public void onEnemyDefeated() {
		killCount++;
		// The >= test means this runs on the defeat that reaches the goal and on every defeat
		// after it.
		if (killCount >= killGoal){
			Assets.SoundManager.stop();
			Assets.SoundManager.play("gameover");
			showMessage("level_completed", 2.5f);
		
		}
		
	}


	@Override
	public void finish() {
		super.finish();
		
	}

}
