/*
 * Runs a forest level that spawns from a fixed name list at random gaps of 0.5 to 1.5 seconds,
 * with empty entries as pauses. The kill goal is only 12, the third spawnTimes entry. update moves
 * the spawn timer only in state 1. At the goal, onEnemyDefeated stops the music, plays "gameover",
 * adds 500 to score and schedules "level_completed" after 2.5 seconds.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;

public class ForestTimedLevel extends AttackSpawner {
   // empty entries spawn nothing and act as pauses
   private String[] spawnSequence = new String[]{"bear", "tentenrandom", "bear", "bear", "tentenrandom", "bear", "bear", "tentenrandom", "snakered", "snakered", "", "", "tentenrandom", "bearpowerup", "bearpowerup", "", "", "tentenrandom", "snakered", "snakered", "", "", "tentenrandom", "", "", "bearboss", "tentenrandom", "", "", "", "", "tentenrandom", "", "", "", "", "tentenrandom", "", "", "", "", "tentenrandom", "", "", "", ""};
   private float[] spawnTimes = new float[]{0.5F, 1.5F, 12.0F};

   public ForestTimedLevel() {
      super(34);
      // The third spawnTimes entry is the kill goal.
      this.killTarget = (int)this.spawnTimes[2];
   }

   private void spawnNext() {
      this.spawnEnemy(this.spawnSequence[this.spawnIndex]);
      // For example, a draw of 0.75 gives 0.75 × 1.0 + 0.5 = 1.25 seconds until the next entry.
      this.spawnTimer = (float)Math.random() * (this.spawnTimes[1] - this.spawnTimes[0]) + this.spawnTimes[0];
      ++this.spawnIndex;
      // Once the list is used up, spawning stops because spawnTimer is zeroed. The index is reset
      // to 0.
      if (this.spawnIndex >= this.spawnSequence.length) {
         this.spawnTimer = 0.0F;
         this.spawnIndex = 0;
      }

   }

   @Override
   protected void update(float delta) {
      super.update(delta);
      // Spawning advances only in state 1 and only while a spawn is scheduled.
      if (this.state == 1 && this.spawnTimer > 0.0F) {
         this.spawnTimer -= delta;
         if (this.spawnTimer <= 0.0F) {
            this.spawnNext();
         }
      }

   }

   @Override
   protected void setupLevel() {
      this.map = new Image(Assets.atlas.findRegion("mission_forest2"));
      this.mapPath = "tiled/level.tmx";
      // The track is chosen as floor(random × length). For example, with four tracks a draw of 0.3
      // gives floor(1.2) = 1.
      Assets.soundManager.play(this.musicTracks[(int)Math.floor((float)Math.random() * this.musicTracks.length)]);
   }

   @Override
   protected void onEnemyDefeated() {
      ++this.killCount;
      if (this.killCount >= this.killTarget) {
         Assets.soundManager.stop();
         Assets.soundManager.play("gameover");
         // Adds a 500-point bonus to score when the 12-kill goal is reached.
         this.score += 500;
         this.delayCall("level_completed", 2.5F);
      }

   }

   @Override
   public void dispose() {
      super.dispose();
   }
}
