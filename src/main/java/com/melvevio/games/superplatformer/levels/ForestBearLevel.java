/*
 * Runs a forest level that spawns enemies from a fixed name list at random gaps of 0.5 to 1.5
 * seconds. It is completed when the kill count reaches 30, the third spawnTimes entry. update
 * moves the spawn timer only in state 1. onEnemyDefeated counts kills, and at the goal stops the
 * music, plays "gameover" and schedules "level_completed" after 2.5 seconds.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;

public class ForestBearLevel extends AttackSpawner {
   private String[] spawnSequence = new String[]{"bear", "bear", "bear", "tentenrandom", "snakered", "snakered", "wolf", "wolf", "tentenrandom", "wolf", "wolf", "wolf", "tentenrandom", "snakered", "tentenrandom", "snakered", "tentenrandom", "bear", "bear", "bear", "tentenrandom", "snakered", "snakered", "tentenrandom", "wolf", "wolf", "tentenrandom", "bear", "wolf", "wolf", "wolf", "tentenrandom", "bear", "bear", "tentenrandom", "snakered", "snakered", "tentenrandom", "bear", "bearpowerup", "bearpowerup"};
   private float[] spawnTimes = new float[]{0.5F, 1.5F, 30.0F};

   public ForestBearLevel() {
      super(33);
      // The third spawnTimes entry is the kill goal.
      this.killTarget = (int)this.spawnTimes[2];
   }

   private void spawnNext() {
      this.spawnEnemy(this.spawnSequence[this.spawnIndex]);
      // For example, a draw of 0.25 gives 0.25 × 1.0 + 0.5 = 0.75 seconds until the next spawn.
      this.spawnTimer = (float)Math.random() * (this.spawnTimes[1] - this.spawnTimes[0]) + this.spawnTimes[0];
      ++this.spawnIndex;
      // Once the list is used up, the timer is zeroed so update stops spawning. The index is reset
      // to 0.
      if (this.spawnIndex >= this.spawnSequence.length) {
         this.spawnTimer = 0.0F;
         this.spawnIndex = 0;
      }

   }

   @Override
   protected void update(float delta) {
      super.update(delta);
      // Only in state 1 does the spawn countdown run, and only while it is positive.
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
      // floor(random × length) gives an index into musicTracks. For example, with three tracks, a
      // draw of 0.5 gives index 1.
      Assets.soundManager.play(this.musicTracks[(int)Math.floor((float)Math.random() * this.musicTracks.length)]);
   }

   @Override
   protected void onEnemyDefeated() {
      ++this.killCount;
      // Uses >= so that kills past the goal still count as completing the level.
      if (this.killCount >= this.killTarget) {
         Assets.soundManager.stop();
         Assets.soundManager.play("gameover");
         this.delayCall("level_completed", 2.5F);
      }

   }

   @Override
   public void dispose() {
      super.dispose();
   }
}
