/*
 * Runs a timed wave of ninjas and "naruto" on the "mission_town" map. update runs the parent
 * update, then, in state 1, counts spawnTimer down and calls spawnNextEnemy, which spawns one
 * name, draws a delay of .5 to 2 and advances spawnIndex. onEnemyDefeated counts defeats and at
 * killTarget stops playback, plays "gameover", adds 700 and schedules "level_completed".
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackSpawner;

/**
 * Spawns enemies from a fixed list, one per random delay, and completes the level once killTarget
 * defeats are counted.
 */
public class TownNinjaLevel extends AttackSpawner {
	/**
	 * Holds 18 entries against a defeat target of 15.
	 */
	private String[] spawnSequence = new String[]{"ninja", "naruto", "naruto", "ninja", "naruto", "ninjathrow", "ninjathrow", "ninja", "ninjafat", "ninja",
			"naruto", "ninjafat", "ninjathrow", "ninjafat", "ninja", "naruto", "naruto", "naruto"};
	
	
	private float[] spawnTimings = new float[] { .5f, 2f, 15};
	
	public TownNinjaLevel(){
		super(6);
		killTarget = (int) spawnTimings[2];
	}
	
	
	private void spawnNextEnemy(){
		spawnEnemy(spawnSequence[spawnIndex]);
		
		spawnTimer = spawnTimings[0] + (float)Math.random()*(spawnTimings[1]-spawnTimings[0]);
		
		spawnIndex++;
		if (spawnIndex >= spawnSequence.length){
			// Zero halts the countdown for good, since update only decrements a positive
			// spawnTimer.
			spawnTimer = 0;
			spawnIndex = 0;
		}
	
	
	}
	
	
	@Override
	protected void update(float delta){
		super.update(delta);
		
		if (state != 1) return;
		if (spawnTimer > 0){
			spawnTimer -= delta;
			if (spawnTimer <= 0){
				spawnNextEnemy();
			}
		}
		
	}
	
	
	@Override
	protected void setupLevel() {
		map = new Image(Assets.atlas.findRegion("mission_town"));
		mapPath = "tiled/level.tmx";
		Assets.soundManager.play(musicTracks[  (int)Math.floor((float)Math.random()*musicTracks.length)]);
	}


	@Override
	protected void onEnemyDefeated() {
		killCount++;
		// With >=, each defeat after the 15th runs this block again.
		if (killCount >= killTarget){
			Assets.soundManager.stop();
			Assets.soundManager.play("gameover");
			score += 700;
			delayCall("level_completed", 2.5f);
		
		}
		
	}


	@Override
	
	public void finish() {
		super.finish();
		
	}

}
