package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;

public class NinjaTownLevel extends AttackSpawner {
   /**
    * The list has ten entries and killTarget is also 10, so every spawn must be defeated.
    */
   private String[] spawnSequence = new String[]{"ninja", "ninja", "ninja", "ninja", "ninja", "ninja", "ninja", "ninja", "ninja", "ninja"};
   private float[] spawnTimes = new float[]{1.5F, 2.0F, 10.0F};

   public NinjaTownLevel() {
      super(1);
      // The third spawnTimes entry is the kill goal. The first two bound the spawn delay.
      this.killTarget = (int)this.spawnTimes[2];
   }

   private void spawnNext() {
      this.spawnEnemy(this.spawnSequence[this.spawnIndex]);
      // The next spawn comes in 1.5 to 2.0 s.
      this.spawnTimer = (float)Math.random() * (this.spawnTimes[1] - this.spawnTimes[0]) + this.spawnTimes[0];
      ++this.spawnIndex;
      if (this.spawnIndex >= this.spawnSequence.length) {
         // spawnTimer at 0 stops update from counting, and this class never sets it
         // positive again.
         this.spawnTimer = 0.0F;
         this.spawnIndex = 0;
      }

   }

   @Override
   protected void update(float delta) {
      super.update(delta);
      if (this.state == 1 && this.spawnTimer > 0.0F) {
         this.spawnTimer -= delta;
         if (this.spawnTimer <= 0.0F) {
            this.spawnNext();
         }
      }

   }

   @Override
   protected void setupLevel() {
      this.map = new Image(Assets.atlas.findRegion("mission_town"));
      this.mapPath = "tiled/level.tmx";
      // The index runs from 0 to length − 1 because Math.random is below 1. musicTracks must not
      // be empty.
      Assets.soundManager.play(this.musicTracks[(int)Math.floor((float)Math.random() * this.musicTracks.length)]);
   }

   @Override
   protected void onEnemyDefeated() {
      ++this.killCount;
      if (this.killCount >= this.killTarget) {
         Assets.soundManager.stop();
         Assets.soundManager.play("gameover");
         // A bonus of 750 is added on reaching the goal.
         this.score += 750;
         this.delayCall("level_completed", 2.5F);
      }

   }

   @Override
   public void dispose() {
      super.dispose();
   }
}
