/*
 * Runs a forest-map survival level that ends on a 60-second clock rather than a kill count. The
 * constructor builds a red HUD label for the remaining time. While state is 1, update spawns from
 * spawnSequence at random gaps of 0.85 to 1.25 seconds, counts timeLeft down and rewrites the
 * label each frame. When timeLeft reaches zero, onTimeUp adds score and bonus, switches to the
 * gameover music and schedules level_completed. onEnemyDefeated is empty, so defeats never end
 * this level.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.graphics.Color;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;

public class ForestTimedLevel2 extends AttackSpawner {

	private String[] spawnSequence = new String[] {
	"kakashithunderL", "kakashithunderR", "narutokick",  "tentensummon", "kakashi",
	"narutojump", "narutojump", "narutojump", "narutojump", "tentenrandom2",	
	"narutothrowL", "narutosummonR", "", "",
	"kakashithunderR", "kakashithunderL", "narutojump", "narutojump", "narutojump", 
	"narutojump", "tentenrandom2",
	"kakashithunderL", "kakashithunderR", "narutojump", "narutojump", "narutojump", 
	"narutojump", "tentenrandom2",	
	"naruto", "kakashi", "tentensummon", 
	"narutothrowR", "narutosummonL", "", "",
	"kakashithunderR", "kakashithunderL", "", "kakashithunderR", "kakashithunderL", 
	"", "tentensummon",
	"narutokick",  "narutokick",  "", 
	"kakashi", 
	"tentensummon",

	};

	// min spawn delay, max spawn delay, kills needed (unused: this level ends on time)
	private float[] spawnTimes = {0.85f, 1.25f, 30.0f};

	
	public ForestTimedLevel2() {
		super( 55 );
		
		LabelStyle labelStyle = new LabelStyle();
		labelStyle.font = Assets.font;
		// libGDX Color(int) reads RGBA8888, so 0xff0000ff is opaque red.
		labelStyle.fontColor = new Color(0xff0000ff);
		timerLabel = new Label("60.0", labelStyle);	
		// Centers the label horizontally and places it 120 units below getHeight().
		timerLabel.setPosition(getWidth()/ 2 - timerLabel.getWidth()/2 , getHeight() - 120);
		addHudActor(timerLabel);
	
	}
	
	/**
	 * The initial text "60.0" in the constructor matches this starting value.
	 */
	private float timeLeft = 60;
	private Label timerLabel;
	
	private void onTimeUp() {
		Assets.soundManager.stopMusic();
		Assets.soundManager.playMusic("gameover");
		// Reaching the time limit is rewarded with 500 score and 50 bonus, and level_completed is
		// scheduled 0.1 seconds later.
		score +=500;
		bonus += 50;
		delayCall("level_completed", 0.1f);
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
			spawnTimer -= deltaTime;
			
			if (spawnTimer <= 0)
				spawnNext();
		}

		// Timer
		if (timeLeft > 0) {
			
			timeLeft -= deltaTime;
			
			// The label shows one decimal place; after a 0.016-second frame from 60, 59.984 rounds
			// to "60.0".
			timerLabel.setText( String.format("%.1f", timeLeft));

			// Once timeLeft is no longer above zero, this block and onTimeUp do not run again on
			// later frames.
			if (timeLeft <= 0) {
				timerLabel.setText( "0.0");
				onTimeUp();
			}
			
		
		}
		
	}

	
	@Override
	protected void setupLevel() {
		
		map = new Image(Assets.atlas.findRegion("mission_forest2"));
		mapPath = "tiled/level.tmx";
		
		Assets.soundManager.playMusic( musicTracks[ (int)Math.floor((float)Math.random() * musicTracks.length)]);
		
	}

	
	
	@Override
	protected void onEnemyDefeated() {
		

		
	}
	
	@Override
	public void restart() {
		super.restart();
	}
	
}
