/*
 * Level 50 plays a fixed spawn list on the bridge map with a random music track. While state is 1
 * and spawnTimer is positive, update counts the timer down and spawns the next list entry each
 * time it runs out. On finish the score gains 500, the game-over sound replaces the music, and
 * level_completed is requested after 2.5 s.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.AttackSpawner;

public class KisameBossLevel extends AttackSpawner {

	/**
	 * The survival wave of kisame: kisame comes last; the level ends with its defeat.
	 */
	private String[] spawnQueue = new String[]{
			"bat2","bat2","bat2","bat2","bat2","bat2","bat2",
			"bat2","bat2","bat2","ninjafatdarkL","ninjafatdarkR","","","","","","","","","","","kisame"
	};
	
	//min delay, max delay
	private float[] spawnDelays = new float[]{0.5f,1f};
	
	public KisameBossLevel() {
		super(50);
	}
	
	private void spawnNext() {
		spawnEnemy(spawnQueue[spawnIndex]);
		// Each gap falls in [0.5, 1) seconds: Math.random() = 0.8 gives 0.8*0.5+0.5 = 0.9 s.
		spawnTimer = (float)Math.random()*(spawnDelays[1]-spawnDelays[0])+spawnDelays[0];
		spawnIndex++;
		if (spawnIndex>=spawnQueue.length) {
			// A zero timer fails the positive check in update, so nothing more spawns after the
			// last entry.
			spawnTimer = 0;
			spawnIndex = 0;
		}
	}	
	
	@Override
	protected void update(float delta) {
		super.update(delta);
		if (state == 1 && spawnTimer>0) {
			spawnTimer -= delta;
			if (spawnTimer<=0) {
				spawnNext();
			}
		}
	}
	@Override
	protected void setupLevel() {
		map = new Image(Assets.atlas.findRegion("mission_bridge"));
		mapPath = "tiled/level.tmx";
		Assets.soundManager.play(musicTracks[(int)Math.floor((float)Math.random()*musicTracks.length)]);
	}
	
	/**
	 * Defeats are not counted here; completion is done in finish().
	 */
	@Override
	protected void onEnemyDefeated() {
	}
	
	@Override
	protected void finish() {
		super.finish();
		Assets.soundManager.stop();
		Assets.soundManager.play("gameover");
		score+=500;
		delayCall("level_completed",2.5f);
	}
	
}
