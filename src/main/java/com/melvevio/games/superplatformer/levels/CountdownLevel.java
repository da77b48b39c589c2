/*
 * Runs a level that ends after 60 seconds, whatever the kill count, with the time left shown as a
 * HUD label. Enemies come from a fixed name list at random gaps. update moves both the spawn timer
 * and the countdown only in state 1. When time runs out, endLevel stops the music, plays
 * "gameover" and schedules "level_completed" after 0.1 seconds.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.graphics.Color;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;

public class CountdownLevel extends AttackSpawner {
   private String[] spawnSequence = new String[]{"narutojump", "narutojump", "narutojump", "narutojump", "narutojump", "narutojump", "narutojump", "narutojump", "narutojump", "narutojump", "narutokick", "narutokick", "narutokick", "naruto", "naruto", "", "", "narutosummonL", "narutosummonR", "narutojump", "narutojump", "narutojump", "narutojump", "narutojump", "narutojump", "narutojump", "narutokick", "narutokick", "narutojump", "narutojump", "narutojump", "narutojump", "narutojump", "narutojump", "narutojump", "narutojump", "narutojump", "narutojump", "narutojump", "narutojump", "narutojump", "narutojump", "narutojump", "narutosummonL", "narutosummonR", "narutojump", "narutojump", "narutojump", "narutojump", "narutojump", "narutojump", "narutojump", "narutojump", "narutojump", "narutojump"};
   private float[] spawnTimes = new float[]{0.5F, 1.25F, 30.0F};
   /**
    * Seconds left. The label's starting text "60.0" matches it.
    */
   private float timeLeft = 60.0F;
   private Label timerLabel;

   public CountdownLevel() {
      super(35);
      LabelStyle lblStyle = new LabelStyle();
      lblStyle.font = Assets.font;
      lblStyle.fontColor = new Color(0xff0000ff);
      this.timerLabel = new Label("60.0", lblStyle);
      // Centred on half the screen width less half of timerLabel.getWidth(), and placed 120 below the
      // screen height.
      this.timerLabel.setPosition(this.getWidth() / 2.0F - this.timerLabel.getWidth() / 2.0F, this.getHeight() - 120.0F);
      this.addHudActor(this.timerLabel);
   }

   private void endLevel() {
      Assets.soundManager.stop();
      Assets.soundManager.play("gameover");
      // A short delay of 0.1 seconds, because the level ends on time rather than on a last kill.
      this.delayCall("level_completed", 0.1F);
   }

   private void spawnNext() {
      this.spawnEnemy(this.spawnSequence[this.spawnIndex]);
      // The gap is drawn from [0.5, 1.25). For example, a draw of 0.4 gives 0.4 × 0.75 + 0.5 = 0.8
      // seconds.
      this.spawnTimer = (float)Math.random() * (this.spawnTimes[1] - this.spawnTimes[0]) + this.spawnTimes[0];
      ++this.spawnIndex;
      // After the last entry the index goes back to 0 and spawnTimer is set to zero, which stops
      // update from counting down.
      if (this.spawnIndex >= this.spawnSequence.length) {
         this.spawnTimer = 0.0F;
         this.spawnIndex = 0;
      }

   }

   @Override
   protected void update(float delta) {
      super.update(delta);
      // Spawning and the countdown both advance only while state is 1.
      if (this.state == 1) {
         if (this.spawnTimer > 0.0F) {
            this.spawnTimer -= delta;
            if (this.spawnTimer <= 0.0F) {
               this.spawnNext();
            }
         }

         // the level ends when the countdown runs out
         if (this.timeLeft > 0.0F) {
            this.timeLeft -= delta;
            // Rounded to one decimal place. For example, 59.96 shows as "60.0".
            this.timerLabel.setText(String.format("%.1f", this.timeLeft));
            if (this.timeLeft <= 0.0F) {
               // Set directly so that a small overshoot past zero does not show as "-0.0".
               this.timerLabel.setText("0.0");
               this.endLevel();
            }
         }
      }

   }

   @Override
   protected void setupLevel() {
      this.map = new Image(Assets.atlas.findRegion("mission_forest2"));
      this.mapPath = "tiled/level.tmx";
      // The index is floor(random × length). For example, with four tracks a draw of 0.6 gives
      // floor(2.4) = 2.
      Assets.soundManager.play(this.musicTracks[(int)Math.floor((float)Math.random() * this.musicTracks.length)]);
   }

   /**
    * Kills do not count toward finishing this level.
    */
   @Override
   protected void onEnemyDefeated() {
   }

   @Override
   public void dispose() {
      super.dispose();
   }
}
