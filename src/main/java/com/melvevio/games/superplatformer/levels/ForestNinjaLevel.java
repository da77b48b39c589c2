/*
 * Runs a forest level that spawns enemies from a fixed name list at random gaps of 0.5 to 1.5
 * seconds. It is completed at 36 kills, taken from the third spawnTimes entry. update moves the
 * spawn timer only in state 1. onEnemyDefeated counts each defeat, and at the goal stops the
 * music, plays "gameover" and schedules "level_completed" after 2.5 seconds.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;

public class ForestNinjaLevel extends AttackSpawner {
   private String[] spawnSequence = new String[]{"ninja", "ninja", "ninjapowerup", "ninjapowerup", "ninjathrow2", "bear", "ninjathrow2", "ninjathrow2", "clayspider", "clayspider", "clayspider", "clayspider", "clayspider", "ninjathrow2", "ninjathrow2", "bear", "bear", "bear", "ninjathrow2", "ninjathrow2", "ninjafat", "ninjafat", "ninjathrow2", "ninjathrow2", "ninjafatpowerup", "ninjafatpowerup", "clayspider", "clayspider", "clayspider", "ninjathrow2", "ninjathrow2", "bear", "bear", "ninjapowerup", "ninjapowerup", "clayspider", "ninjathrow2", "ninjathrow2", "ninjapowerup", "ninjapowerup", "clayspider", "clayspider", "ninjafatpowerup2", "ninjafatpowerup2", "", "ninjathrow2", "ninjathrow2", "clayspider", "clayspider", "clayspider", "clayspider", "clayspider"};
   private float[] spawnTimes = new float[]{0.5F, 1.5F, 36.0F};

   public ForestNinjaLevel() {
      super(36);
      // The third spawnTimes entry is the kill goal.
      this.killTarget = (int)this.spawnTimes[2];
   }

   private void spawnNext() {
      this.spawnEnemy(this.spawnSequence[this.spawnIndex]);
      // For example, a draw of 0.1 gives 0.1 × (1.5 − 0.5) + 0.5 = 0.6 seconds until the next
      // spawn.
      this.spawnTimer = (float)Math.random() * (this.spawnTimes[1] - this.spawnTimes[0]) + this.spawnTimes[0];
      ++this.spawnIndex;
      // After the final entry, spawnTimer drops to zero so update calls spawnNext no more. The
      // index is reset to 0.
      if (this.spawnIndex >= this.spawnSequence.length) {
         this.spawnTimer = 0.0F;
         this.spawnIndex = 0;
      }

   }

   @Override
   protected void update(float delta) {
      super.update(delta);
      // The spawn countdown only runs in state 1, while a spawn is still scheduled.
      if (this.state == 1 && this.spawnTimer > 0.0F) {
         this.spawnTimer -= delta;
         if (this.spawnTimer <= 0.0F) {
            this.spawnNext();
         }
      }

   }

   @Override
   protected void setupLevel() {
      this.map = new Image(Assets.atlas.findRegion("mission_forest4"));
      this.mapPath = "tiled/level.tmx";
      // floor(random × length) selects the track. For example, with two tracks a draw of 0.4 gives
      // floor(0.8) = 0.
      Assets.soundManager.play(this.musicTracks[(int)Math.floor((float)Math.random() * this.musicTracks.length)]);
   }

   @Override
   public void onEnemyDefeated() {
      ++this.killCount;
      // Completion fires once killCount reaches 36, and again for any later kill.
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
