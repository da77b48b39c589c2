/*
 * Drives a boss enemy whose behaviour runs on countdown timers that update lowers by dt each
 * frame, each doing one thing when it crosses zero. chooseAttack loads attack parameters into
 * inherited fields and starts fireTimer; when that runs out, update passes them to
 * stage.spawnAttack or stage.spawnEnemy, repeating for burstCount. Player and projectile hits
 * refresh the stage's boss health bar and may start a windup that ends in a leaping charge. update
 * and the hit handlers read player and stage, which setPlayer and setLevel assign. setAnimation
 * keeps one-shot clips from being replaced unless the call forces it.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;
import com.melvevio.games.platformer.Entity;

public class SummonerBoss extends EnemyBase {
   /**
    * Sets the sign of knockback in moveForward, the charge velocity, the summon offset and the
    * direction passed to spawnAttack.
    */
   protected boolean facingLeft;
   private float spawnX;
   private float spawnY;
   /**
    * Delay between choosing an attack and releasing it. While it is positive, no new attack is
    * chosen.
    */
   private float fireTimer;
   /**
    * When it expires, update runs the same jump, range and turn sequence as onHitWall.
    */
   private float prepareTimer;
   /**
    * When it expires, chargeTimer starts at 0.7 and the boss is launched upward at 600.
    */
   private float windupTimer;
   /**
    * While positive, the boss keeps the forced fall frame and moves at 1.75 × chargeSpeed, 525
    * with the default 300.
    */
   private float chargeTimer;
   private float burstDelay;
   protected boolean animLocked;
   /**
    * Extra shots after the first. For example, random × 5 truncates to 0–4, so a throw fires one
    * to five times.
    */
   private int burstCount;
   /**
    * When true, the next release calls spawnEnemy instead of spawnAttack. It is cleared after that
    * spawn.
    */
   private boolean summonPending;
   protected float chargeSpeed = 300.0F;
   /**
    * Starts at -1 so the first setAnimation call never matches the current state and is never
    * skipped.
    */
   protected int animState = -1;
   /**
    * Sprite sheet frame indices. Repeated entries hold a frame for two ticks at the 12 fps set in
    * the constructor.
    */
   protected int[] walkFrames = new int[]{8, 9, 10, 11, 12, 13};
   protected int[] attackFrames = new int[]{20, 21, 22, 23};
   protected int[] castFrames = new int[]{24, 25, 26, 27, 28, 29, 30, 31};
   protected int[] summonFrames = new int[]{4, 5, 6, 7};
   protected int[] hurtFrames = new int[]{16, 16, 17, 17};
   protected int[] idleFrames = new int[]{0, 0, 1, 1, 2, 2, 3, 3};
   protected int[] jumpFrames = new int[]{14, 14, 14, 15, 15, 15};
   protected int[] deathFrames = new int[]{16, 17, 18, 19};
   protected int stunFrame = 15;
   protected int fallFrame = 10;
   protected int guardFrame = 0;
   /**
    * The walk branch in update needs this at or below zero, so the boss does not start walking for
    * the first 4 seconds.
    */
   private float hitCooldown = 4.0F;
   /**
    * Fires first after 10 seconds and then every 10 to 15 seconds.
    */
   private float idleTimer = 10.0F;
   private float decisionTimer = 0.5F;
   protected AnimatedSprite sprite;

   public SummonerBoss() {
      // maxSpeed holds the starting health and is the divisor in getHealthRatio. For example, 850
      // health left gives 850 / 1700 = 0.5.
      this.maxSpeed = this.health = 1700.0F;
      this.damageScale = 1.0F;
      this.maxRange = 425.0F;
      this.armor = this.defense = 7.0F;
      this.powerLevel = 150;
      this.damage = 100;
      this.sprite = new AnimatedSprite(Assets.atlas.findRegion("emDeidara"), 250, 250);
      // The collision box is 40 × 100, while each sprite frame is 250 × 250.
      this.setSize(40.0F, 100.0F);
      this.setSprite(this.sprite);
      this.sprite.setFrameRate(12);
      this.sprite.setListener(new SummonerBossAnimListener(this));
   }

   private void startChargeAttack() {
      // Forced, so it replaces any locked clip. The jump clip then locks itself.
      this.setAnimation(5, true);
      this.hitCooldown = 0.4F;
      if (this.facingLeft) {
         // Moves the boss straight to one of two fixed x positions, chosen by facing.
         this.setX(2050.0F);
      } else {
         this.setX(1150.0F);
      }

      // A 25% chance makes the next decision come 0.1 seconds later, so an attack can follow the
      // jump almost at once.
      if ((float)Math.random() * 100.0F <= 25.0F) {
         this.decisionTimer = 0.1F;
      }

   }

   private void randomizeAttackRange() {
      // isPlayerInRange uses maxRange. At 125 the boss only counts as in range up close; at 480 it
      // counts as in range from afar.
      if ((float)Math.random() * 100.0F <= 50.0F) {
         this.maxRange = 125.0F;
      } else {
         this.maxRange = 480.0F;
      }

   }

   /**
    * Only the horizontal gap counts. It must be within maxRange on either side.
    */
   private boolean isPlayerInRange() {
      float relativeX = this.player.getX() - this.getX();
      return relativeX <= this.maxRange && relativeX >= -this.maxRange;
   }

   private float getPlayerDeltaX() {
      // Signed: positive when the player is to the right of the boss.
      return this.player.getX() - this.getX();
   }

   private float getSummonX() {
      // Summons appear 100 units to one side of the boss, chosen by facingLeft.
      return this.facingLeft ? this.getX() + 100.0F : this.getX() - 100.0F;
   }

   private float getHealthRatio() {
      // Starts at 1.0 and falls as health drops. It is sent to the stage's boss health bar.
      return this.health / this.maxSpeed;
   }

   @Override
   public void onHitWall() {
      this.startChargeAttack();
      this.randomizeAttackRange();
      this.turnTowardPlayer();
   }

   /**
    * At |dx| ≤ 150: 70% melee, 30% bomb. Farther away, a draw in [0,100) gives ≥50 throw (50%),
    * 30–50 wave projectile (20%), 10–30 spider (20%), 5–10 bird (5%), otherwise centipede (about
    * 5%).
    */
   public void chooseAttack() {
      // close range: melee or bomb; far range: projectiles or summons
      if (this.getPlayerDeltaX() <= 150.0F && this.getPlayerDeltaX() >= -150.0F) {
         if ((float)Math.random() * 100.0F >= 30.0F) {
            // These inherited fields are only stored here. update reads them when fireTimer
            // expires and passes them to spawnAttack.
            this.scaleY = 15.0F;
            this.knockbackX = 500.0F;
            this.bounce = 0.25F;
            this.knockbackY = 30.0F;
            this.pushBack = 0.0F;
            this.stunOnHit = true;
            this.spawnX = this.getX();
            this.spawnY = this.getY();
            this.projectileName = "";
            this.effectName = "eatk_atk";
            this.hitCount = 1;
            this.requestAnimation(10);
            this.fireTimer = 0.15F;
         } else {
            this.scaleY = 30.0F;
            this.knockbackX = 500.0F;
            this.bounce = 0.25F;
            this.knockbackY = 30.0F;
            this.pushBack = 0.0F;
            this.stunOnHit = true;
            this.spawnX = this.getX();
            this.spawnY = this.getY();
            this.projectileName = "";
            this.effectName = "eatk_bomb";
            this.hitCount = 2;
            this.requestAnimation(11);
            this.fireTimer = 0.15F;
         }
      } else {
         float chance = (float)Math.random() * 100.0F;
         if (chance >= 50.0F) {
            this.scaleY = 20.0F;
            this.knockbackX = 600.0F;
            this.bounce = 5.0F;
            this.knockbackY = 30.0F;
            this.pushBack = 500.0F;
            this.stunOnHit = true;
            this.spawnX = this.getX();
            this.spawnY = this.getY();
            this.projectileName = "eatk_shuriken";
            this.effectName = "eatk_throw";
            this.hitCount = 1;
            // Truncation gives 0–4 extra throws, each 0.25 seconds apart.
            this.burstCount = (int)((float)Math.random() * 5.0F);
            this.burstDelay = 0.25F;
            this.requestAnimation(12);
            this.fireTimer = 0.15F;
         } else if (chance > 30.0F) {
            this.scaleY = 30.0F;
            this.knockbackX = 500.0F;
            this.bounce = 5.0F;
            this.knockbackY = 30.0F;
            this.pushBack = 0.0F;
            this.stunOnHit = true;
            this.spawnX = this.getX();
            this.spawnY = this.getY();
            this.projectileName = "eatk_deidara_bird";
            this.effectName = "eatk_wave";
            this.hitCount = 3;
            // Truncation gives 0 or 1 extra shot, 0.4 seconds apart.
            this.burstCount = (int)((float)Math.random() * 2.0F);
            this.burstDelay = 0.4F;
            this.requestAnimation(12);
            this.fireTimer = 0.15F;
         } else if (chance > 10.0F) {
            // soundName is the name passed as the third argument of spawnEnemy when the summon
            // fires.
            this.soundName = "ClaySpider";
            this.summonPending = true;
            // Used as the summon's y, 150 above the boss here and 50 for the last kind.
            this.spawnY = this.getY() + 150.0F;
            this.effectName = "eatk_summon";
            this.requestAnimation(12);
            this.fireTimer = 0.15F;
         } else if (chance > 5.0F) {
            this.soundName = "ClayBird";
            this.summonPending = true;
            this.spawnY = this.getY() + 150.0F;
            this.effectName = "eatk_summon";
            this.requestAnimation(12);
            this.fireTimer = 0.15F;
         } else {
            this.soundName = "ClayCentipede";
            this.summonPending = true;
            this.spawnY = this.getY() + 50.0F;
            this.effectName = "eatk_summon";
            this.requestAnimation(12);
            this.fireTimer = 0.15F;
         }

      }
   }

   @Override
   protected void die() {
      // The base class runs first, then the death clip is forced so that no lock blocks it.
      super.die();
      this.setAnimation(7, true);
      this.stage.onBossDefeated();
      if (this.facingLeft) {
         // Throws the boss back at 1000 horizontally and 750 up. update still calls super.update
         // once dead, so this launch keeps moving it.
         this.setVelocityX(-1000.0F);
      } else {
         this.setVelocityX(1000.0F);
      }

      this.setVelocityY(750.0F);
   }

   public void tryStartAttackWindup() {
      // Does nothing while a windup is already counting down.
      if (!(this.windupTimer > 0.0F)) {
         // Within 250 units the boss always winds up for a charge. Farther away there is a 50%
         // chance of a jump via prepareTimer, and otherwise nothing happens.
         if (this.getPlayerDeltaX() <= 250.0F && this.getPlayerDeltaX() >= -250.0F) {
            this.windupTimer = 0.5F;
         } else if ((float)Math.random() * 100.0F <= 50.0F) {
            this.prepareTimer = 0.5F;
         }

      }
   }

   public void turnTowardPlayer() {
      // Turns only when the player is less than verticalRange above the boss's bottom and within
      // detectRange horizontally. At equal x the facing stays.
      if (this.player.getY() - this.getBottom() < this.verticalRange) {
         float relativeX = this.player.getX() - this.getX();
         if (this.player.getX() > this.getX() && relativeX < this.detectRange && relativeX > 0.0F) {
            this.facingLeft = true;
            this.setFacing(-1.0F);
         } else if (this.player.getX() < this.getX() && relativeX > -this.detectRange && relativeX < 0.0F) {
            this.facingLeft = false;
            this.setFacing(1.0F);
         }
      }

   }

   /**
    * Also used for knockback, with the hit's knockback value as the speed.
    */
   public void moveForward(int speed) {
      if (this.facingLeft) {
         this.setVelocityX(-speed);
      } else {
         this.setVelocityX(speed);
      }

   }

   // a locked (one-shot) animation is only interrupted when forced
   protected void setAnimation(int state, boolean force) {
      // Asking for the state already playing does nothing, so a looping clip is not restarted
      // every frame.
      if (this.animState != state) {
         if (this.animLocked) {
            if (!force) {
               return;
            }

            // Within this method, only a forced call clears the lock. The new state may lock it
            // again.
            this.animLocked = false;
         }

         // For states with no clip (8, 9 and unknown values), animState is restored from this, so
         // the sprite and the state stay in step.
         int prev = this.animState;
         this.animState = state;
         switch (this.animState) {
            case 0:
               this.sprite.playFrames(this.idleFrames, true);
               break;
            case 1:
               this.sprite.playFrames(this.walkFrames, true);
               break;
            case 2:
               this.sprite.showFrame(this.stunFrame);
               break;
            case 3:
               this.sprite.playFrames(this.hurtFrames, false);
               this.animLocked = true;
               break;
            case 4:
               this.sprite.showFrame(this.guardFrame);
               break;
            case 5:
               this.sprite.playFrames(this.jumpFrames, false);
               this.animLocked = true;
               break;
            case 6:
               this.sprite.showFrame(this.fallFrame);
               break;
            case 7:
               // Unlike the other one-shot clips, death does not set the lock.
               this.sprite.playFrames(this.deathFrames, false);
               break;
            case 8:
            case 9:
            default:
               this.animState = prev;
               break;
            case 10:
               this.sprite.playFrames(this.attackFrames, false);
               this.animLocked = true;
               break;
            case 11:
               this.sprite.playFrames(this.castFrames, false);
               this.animLocked = true;
               break;
            case 12:
               this.sprite.playFrames(this.summonFrames, false);
               this.animLocked = true;
         }

      }
   }

   @Override
   public void onPlayerHit(AttackInfo info) {
      // health is checked after the base class handles the hit, so a killing blow goes to die().
      super.onPlayerHit(info);
      if (this.health > 0.0F) {
         // A strong hit stuns for 1.5 seconds, a normal one for 0.2.
         if (info.isStrong()) {
            this.hitCooldown = 0.1F;
            this.hurtTimer = 1.5F;
         } else {
            this.hitCooldown = 0.1F;
            this.hurtTimer = 0.2F;
         }

         this.moveForward(info.getKnockback());
         if (!this.isInvincible()) {
            // Not forced, so it is ignored while an attack or jump clip holds the lock.
            this.requestAnimation(3);
         }

         this.stage.setBossHealth(this.getHealthRatio());
         // Being hit can provoke a counter: a charge up close, or maybe a jump from farther away.
         this.tryStartAttackWindup();
      } else {
         this.die();
      }

   }

   public void setLevel(AttackSpawner level) {
      this.stage = level;
   }

   @Override
   public void onProjectileHit(Collision coll) {
      super.onProjectileHit(coll);
      if (this.health > 0.0F) {
         // Projectile hits use fixed timings, whatever the strength.
         this.hitCooldown = 0.2F;
         this.hurtTimer = 0.1F;
         this.moveForward(coll.getKnockback());
         if (!this.isInvincible()) {
            this.requestAnimation(3);
         }

         this.stage.setBossHealth(this.getHealthRatio());
         this.tryStartAttackWindup();
      } else {
         this.die();
      }

   }

   public void setPlayer(Player player) {
      this.player = player;
   }

   protected void requestAnimation(int state) {
      // Not forced: ignored while a one-shot clip holds the lock.
      this.setAnimation(state, false);
   }

   @Override
   public void attackPlayer(Player player) {
   }

   @Override
   public void onContact(Entity state) {
      // Passes contact with any entity to the no-argument overload.
      onContact();
   }

   @Override
   public void update(float dt) {
      if (!this.dead) {
         // Out of range and with no cooldown, charge or jump pending, the boss walks at
         // chargeSpeed on the ground (+300 when facingLeft, -300 otherwise). In the air it shows
         // the stun frame.
         if (!this.isPlayerInRange()) {
            if (this.hitCooldown <= 0.0F && this.chargeTimer <= 0.0F && this.prepareTimer <= 0.0F) {
               if (!this.isInAir()) {
                  this.requestAnimation(1);
                  // Each walking frame resets this to 0.25, so decisions stay quick while the boss
                  // walks.
                  this.decisionTimer = 0.25F;
                  if (this.facingLeft) {
                     this.setFacing(-1.0F);
                     this.setVelocityX(this.chargeSpeed);
                  } else {
                     this.setFacing(1.0F);
                     this.setVelocityX(-this.chargeSpeed);
                  }
               } else {
                  this.requestAnimation(2);
               }
            }
         } else if (this.chargeTimer <= 0.0F) {
            if (!this.isInAir()) {
               if (!this.isInvincible()) {
                  this.requestAnimation(0);
               } else {
                  this.requestAnimation(4);
               }
            } else {
               this.requestAnimation(2);
            }
         }

         if (this.decisionTimer > 0.0F) {
            this.decisionTimer -= dt;
            if (this.decisionTimer <= 0.0F) {
               // An attack is chosen only if no other attack timer is running. Otherwise this
               // decision is skipped and rescheduled.
               if (this.isPlayerInRange() && !this.isInvincible() && this.fireTimer <= 0.0F && this.windupTimer <= 0.0F && this.prepareTimer <= 0.0F) {
                  this.chooseAttack();
               }

               // The next decision comes in 0.5–2.5 seconds plus any remaining fire delay. For
               // example, a draw of 0.3 just after chooseAttack gives 0.6 + 0.5 + 0.15 = 1.25.
               this.decisionTimer = (float)(Math.random() * 2.0 + 0.5 + this.fireTimer);
            }
         }

         if (this.fireTimer > 0.0F) {
            this.fireTimer -= dt;
            if (this.fireTimer <= 0.0F) {
               Assets.soundManager.playSound(this.effectName);
               // Summons and projectiles share this release point. Only the summonPending flag
               // chooses between them.
               if (!this.summonPending) {
                  this.stage.spawnAttack(this.facingLeft, this.spawnX, this.spawnY, this.projectileName, this.scaleY, this.scaleX, this.knockbackX, this.knockbackY, this.bounce, this.stunOnHit, this.hitCount, this.pushBack);
               } else {
                  this.stage.spawnEnemy(this.getSummonX(), this.spawnY, this.soundName);
                  this.summonPending = false;
               }

               // For example, burstCount 2 with delay 0.25 fires at 0.15, 0.40 and 0.65 seconds
               // after the choice, and each shot pushes the next decision back 0.5.
               if (this.burstCount > 0) {
                  this.requestAnimation(12);
                  this.fireTimer = this.burstDelay;
                  this.decisionTimer += 0.5F;
                  --this.burstCount;
               } else {
                  this.decisionTimer += 0.5F;
                  // After the last shot the boss may go straight into a windup or a jump.
                  this.tryStartAttackWindup();
               }
            }
         }

         if (this.prepareTimer > 0.0F) {
            this.prepareTimer -= dt;
            if (this.prepareTimer <= 0.0F) {
               this.startChargeAttack();
               this.randomizeAttackRange();
               this.turnTowardPlayer();
            }
         }

         if (this.idleTimer > 0.0F) {
            this.idleTimer -= dt;
            if (this.idleTimer <= 0.0F) {
               // The next check comes in 10 to 15 seconds. 75% of checks set a near-immediate
               // jump.
               this.idleTimer = (float)Math.random() * 5.0F + 10.0F;
               if ((float)Math.random() * 100.0F <= 75.0F) {
                  this.prepareTimer = 0.1F;
               }
            }
         }

         if (this.windupTimer > 0.0F) {
            this.windupTimer -= dt;
            if (this.windupTimer <= 0.0F) {
               this.chargeTimer = 0.7F;
               this.setVelocityY(600.0F);
            }
         }

         if (this.chargeTimer > 0.0F) {
            this.chargeTimer -= dt;
            // Forced each frame, so the fall frame wins over any locked clip during the charge.
            this.setAnimation(6, true);
            if (this.facingLeft) {
               this.setFacing(-1.0F);
               this.setVelocityX(-this.chargeSpeed * 1.75F);
            } else {
               this.setFacing(1.0F);
               this.setVelocityX(this.chargeSpeed * 1.75F);
            }

            if (!this.isInAir()) {
               // Each landing starts a new hop of 400 until the charge ends.
               this.setVelocityY(400.0F);
            }

            if (this.chargeTimer <= 0.0F) {
               // A finished charge picks a new close or far attack range.
               this.randomizeAttackRange();
            }
         }

         if (this.hitCooldown > 0.0F) {
            this.hitCooldown -= dt;
         }

         if (this.hurtTimer > 0.0F) {
            this.hurtTimer -= dt;
         }

         if (this.invincibleTimer > 0.0F) {
            this.invincibleTimer -= dt;
         }
      }

      // Runs even after death, so physics carry on the launch set in die().
      super.update(dt);
   }
}
