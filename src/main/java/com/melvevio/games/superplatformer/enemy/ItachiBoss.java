/*
 * Runs a boss enemy frame by frame. update walks it in its facing direction until the player is
 * within maxRange, then a randomly rescheduled decision timer calls chooseAttack to pick a melee,
 * combo, kunai, crow-summon, illusion or fire attack. Each attack stores its spawn parameters in
 * fields and arms attackTimer as a wind-up. When that expires, update spawns the projectile or
 * summon through the AttackSpawner, repeats it for any remaining kunai or crow count, and
 * otherwise may queue a charge and dash. Hits, wall contact and the idle timers call startLeap,
 * which moves the boss to a fixed x. setState maps integer state codes to sprite animations and,
 * with ItachiBossAnimListener, keeps one-shot animations locked until they finish.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.platformer.Entity;

public class ItachiBoss extends EnemyBase {
    /**
     * Set true by turnTowardPlayer when the player is at greater x. While it is true, walking and
     * dashing use positive x velocity and moveForward uses negative, so the boss walks toward the
     * player and is knocked away.
     */
    protected boolean facingLeft;
    protected float moveSpeed = 300.0F;
    /**
     * Current animation state code, -1 until the first setState call; setState shows which codes
     * lock the animation.
     */
    protected int state = -1;
    /**
     * Frame arrays hold indices into the 250×250 sprite sheet, and a repeated index holds that
     * frame for an extra tick. For example, the eight entranceFrames entries last 8/12 s at the 12
     * fps set in the constructor.
     */
    protected int[] walkFrames = {8, 9, 10, 11, 12, 13};
    protected int[] meleeFrames = {16, 17, 18, 18, 19};
    protected int[] comboFrames = {20, 21, 22, 22, 23};
    protected int[] kunaiFrames = {30, 30, 31, 31};
    protected int[] fireFrames = {24, 25, 26, 27, 28, 29, 28, 29, 28, 29};
    protected int[] hurtFrames = {4, 4, 5, 5};
    protected int[] entranceFrames = {0, 0, 1, 1, 2, 2, 3, 3};
    protected int[] stunFrames = {14, 14, 14, 15, 15, 15};
    protected int[] deathFrames = {4, 5, 6, 6};
    /**
     * Single frames shown without animation: falling (state 2), dashing (state 6) and the in-range
     * pose while invincible (state 4).
     */
    protected int fallFrame = 15;
    protected int hitFrame = 12;
    protected int landFrame = 13;
    /**
     * Spawn position and direction are captured when the attack is chosen, so the attack appears
     * where the boss stood at the start of the wind-up; crow follow-ups overwrite targetX.
     */
    private float targetX;
    private float targetY;
    private boolean targetFacingLeft;
    /**
     * Wind-up before the chosen attack spawns. While it is positive, it also blocks new decisions
     * and makes startLeap do nothing.
     */
    private float attackTimer;
    /**
     * Counts close-range melee and combo attacks since the last charge; tryChargeAttack resets it
     * to zero when it queues a charge.
     */
    private float attackCount;
    /**
     * While positive, walking is suspended. When it expires, the boss leaps, re-picks its range
     * and turns toward the player.
     */
    private float idleTimer;
    /**
     * True while a one-shot animation plays. Only a forced setState or
     * ItachiBossAnimListener.onComplete clears it.
     */
    protected boolean animationLocked;
    /**
     * Wind-up before a dash; when it runs out, dashTimer runs the dash itself.
     */
    private float chargeTimer;
    private float dashTimer;
    /**
     * Gap between kunai throws; kunaiCount is the number of throws still to follow the first.
     */
    private float kunaiDelay;
    private int kunaiCount;
    /**
     * Gap between crow summons; crowCount is the number of summons still to follow the first.
     */
    private float crowDelay;
    private int crowCount;
    /**
     * Seconds until the illusion may be chosen again; chooseAttack sets it to 7.
     */
    private float illusionCooldown;
    // set when the pending attack spawns a summon instead of a projectile
    private boolean crowPending;
    /**
     * Blocks walking and new attack decisions while positive, so for the first 4 s the boss does
     * not walk.
     */
    private float cooldown = 4.0F;
    /**
     * Seconds to the next random idle check. It starts at 10 and is then redrawn between 5 and 10.
     */
    private float idleCheckTimer = 10.0F;
    /**
     * Countdown to the next attack decision. Reaching zero calls chooseAttack if every gate allows
     * it, then reschedules.
     */
    private float decisionTimer = 0.5F;
    protected AnimatedSprite sprite;

    /**
     * Moves the boss at once to one of four fixed x values that pair around 1600 (2050/1150 and
     * 1850/1350), picked by a coin flip and then by facing. It also forces the locked stun
     * animation. It does nothing while a wind-up is pending.
     */
    private void startLeap() {
        if (!(this.attackTimer > 0.0F)) {
            this.setState(5, true);
            // Walking resumes 0.4 s after the leap.
            this.cooldown = 0.4F;
            if ((float)Math.random() * 100.0F >= 50.0F) {
                if (this.facingLeft) {
                    this.setX(2050.0F);
                } else {
                    this.setX(1150.0F);
                }
            } else {
                if (this.facingLeft) {
                    this.setX(1850.0F);
                } else {
                    this.setX(1350.0F);
                }

                // Landing on the near pair also shrinks the attack range to 150, so the boss walks
                // in to melee distance before deciding.
                this.maxRange = 150.0F;
            }

            // A 25% chance pulls the next decision to 0.1 s, overwriting any longer pending delay,
            // so an attack can follow the leap almost at once.
            if ((float)Math.random() * 100.0F <= 25.0F) {
                this.decisionTimer = 0.1F;
            }

        }
    }

    /**
     * Picks a close (150) or long (480) range at even odds, then forces 150 whenever the player is
     * within 400 on x. For example, a player 300 away always gets 150.
     */
    private void chooseAttackRange() {
        if ((float)Math.random() * 100.0F >= 50.0F) {
            this.maxRange = 150.0F;
        } else {
            this.maxRange = 480.0F;
        }

        if (this.distanceToPlayer() <= 400.0F && this.distanceToPlayer() >= -400.0F) {
            this.maxRange = 150.0F;
        }

    }

    /**
     * Compares signed x distance only and ignores y. For example, with maxRange 150, a player at
     * x+120 is in range and one at x−200 is not.
     */
    private boolean isPlayerInRange() {
        float distance = this.player.getX() - this.getX();
        return distance <= this.maxRange && distance >= -this.maxRange;
    }

    /**
     * Signed: positive when the player is at greater x.
     */
    private float distanceToPlayer() {
        return this.player.getX() - this.getX();
    }

    // mirrors the current position across the arena center
    private float illusionTargetX() {
        // Both branches reduce to 3200 minus x, so x = 1000 gives a target of 2200.
        return this.facingLeft ? 1600.0F - this.getX() + 1600.0F : 1600.0F - (this.getX() - 1600.0F);
    }

    private float healthRatio() {
        // Fraction of health left, for the boss bar. The constructor sets maxSpeed to the same
        // 3200 as health, so 1600 health gives 0.5.
        return this.health / this.maxSpeed;
    }

    /**
     * maxSpeed is given the starting health because healthRatio divides by it. The sprite is cut
     * into 250×250 frames played at 12 fps, the hitbox is 40×100, and the listener unlocks
     * one-shot animations when they end.
     */
    public ItachiBoss() {
        this.maxSpeed = 3200.0F;
        this.health = 3200.0F;
        this.damageScale = 1.0F;
        this.maxRange = 500.0F;
        this.armor = 5.0F;
        this.defense = 15.0F;
        this.powerLevel = 250;
        this.damage = 100;
        this.sprite = new AnimatedSprite(Assets.getRegion("emItachi"), 250, 250);
        this.setSize(40.0F, 100.0F);
        this.setSprite(this.sprite);
        this.sprite.setFrameRate(12);
        this.sprite.setListener(new ItachiBossAnimListener(this));
    }

    @Override
    public void onHitWall() {
        this.attackTimer = 0.0F;
        this.startLeap();
        this.chooseAttackRange();
        this.turnTowardPlayer();
    }

    /**
     * Within 200 on x, the boss picks melee (60%) or the slower combo (40%), and both count toward
     * a charge. Farther away it throws kunai (50%) or summons crows (20%). In the remaining 30% it
     * uses the illusion if its cooldown has run out, otherwise fire. Each branch only fills the
     * spawn fields and sets attackTimer; update performs the spawn when that expires.
     */
    public void chooseAttack() {
        float c;
        if (this.distanceToPlayer() <= 200.0F && this.distanceToPlayer() >= -200.0F) {
            c = (float)Math.random() * 100.0F;
            if (c >= 40.0F) {
                // update passes these fields unchanged to AttackSpawner.spawnAttack.
                this.scaleY = 25.0F;
                this.knockbackX = 500.0F;
                this.bounce = 0.25F;
                this.knockbackY = 30.0F;
                this.pushBack = 0.0F;
                this.stunOnHit = true;
                this.targetX = this.getX();
                this.targetY = this.getY();
                this.targetFacingLeft = this.facingLeft;
                this.projectileName = "";
                this.effectName = "eatk_atk";
                this.hitCount = 1;
                ++this.attackCount;
                this.requestState(10);
                this.attackTimer = 0.15F;
            } else {
                this.scaleY = 25.0F;
                this.knockbackX = 500.0F;
                this.bounce = 0.25F;
                this.knockbackY = 30.0F;
                this.pushBack = 0.0F;
                this.stunOnHit = true;
                this.targetX = this.getX();
                this.targetY = this.getY();
                this.targetFacingLeft = this.facingLeft;
                this.projectileName = "";
                this.effectName = "eatk_atk";
                this.hitCount = 1;
                ++this.attackCount;
                this.requestState(11);
                this.attackTimer = 0.25F;
            }
        } else {
            c = (float)Math.random() * 100.0F;
            if (c >= 50.0F) {
                this.scaleY = 30.0F;
                this.knockbackX = 700.0F;
                this.bounce = 5.0F;
                this.knockbackY = 20.0F;
                this.pushBack = 0.0F;
                this.stunOnHit = true;
                this.targetX = this.getX();
                this.targetY = this.getY();
                this.targetFacingLeft = this.facingLeft;
                this.projectileName = "eatk_kunai";
                this.effectName = "eatk_throw";
                this.hitCount = 1;
                // Extra throws after the first: the int of a value in [0, 6) is 0 to 5, so 1 to 6
                // kunai in all.
                this.kunaiCount = (int)((float)Math.random() * 6.0F);
                this.kunaiDelay = 0.2F;
                this.requestState(12);
                this.attackTimer = 0.15F;
            } else if (c >= 30.0F) {
                // The crow summon requests no animation state. soundName holds the name that
                // update passes to spawnEnemy, and a crowCount of 0 to 4 adds follow-up summons
                // 0.5 s apart.
                this.targetX = this.getX();
                this.targetY = this.getY() + 25.0F;
                this.soundName = "Crow";
                this.crowPending = true;
                this.crowCount = (int)((float)Math.random() * 5.0F);
                this.crowDelay = 0.5F;
                this.effectName = "";
                this.attackTimer = 0.15F;
            } else {
                // The illusion spawns at the mirrored x, 50 above the boss, and starts its 7 s
                // cooldown. While the cooldown runs, this 30% share goes to the fire attack
                // instead.
                if (this.illusionCooldown <= 0.0F) {
                    this.targetX = this.illusionTargetX();
                    this.targetY = this.getY() + 50.0F;
                    this.soundName = "ItachiIllusion";
                    this.crowPending = true;
                    this.effectName = "";
                    this.attackTimer = 0.15F;
                    this.illusionCooldown = 7.0F;
                } else {
                    this.scaleY = 50.0F;
                    this.knockbackX = 400.0F;
                    this.bounce = 5.0F;
                    this.knockbackY = 80.0F;
                    this.pushBack = 0.0F;
                    this.stunOnHit = true;
                    this.targetX = this.getX();
                    this.targetY = this.getY() - 20.0F;
                    this.targetFacingLeft = this.facingLeft;
                    this.projectileName = "eatk_itachi_fire";
                    this.effectName = "eatk_fire";
                    this.hitCount = 1;
                    this.requestState(13);
                    this.attackTimer = 0.5F;
                }

            }
        }
    }

    @Override
    protected void die() {
        // Forced, so the death animation replaces any locked one. The stage is told the boss is
        // down, and the body is launched 1000 on x away from the player and 750 on y.
        super.die();
        this.setState(7, true);
        this.stage.onBossDefeated();
        if (this.facingLeft) {
            this.setVelocityX(-1000.0F);
        } else {
            this.setVelocityX(1000.0F);
        }

        this.setVelocityY(750.0F);
    }

    public void tryChargeAttack() {
        // Called when an attack sequence ends. Within 200, a charge is queued 0.5 s later, but
        // only after two or more close attacks since the last charge. Farther out there is a 50%
        // chance of a 0.5 s idle that ends in a leap. Nothing happens while a charge is already
        // pending.
        if (!(this.chargeTimer > 0.0F)) {
            if (this.distanceToPlayer() <= 200.0F && this.distanceToPlayer() >= -200.0F) {
                if (this.attackCount > 1.0F) {
                    this.chargeTimer = 0.5F;
                    this.attackCount = 0.0F;
                }
            } else if ((float)Math.random() * 100.0F <= 50.0F) {
                this.idleTimer = 0.5F;
            }

        }
    }

    public void chooseIdleOrCharge() {
        // Reaction to taking damage: equal odds of a 0.5 s idle that ends in a leap or a 0.75 s
        // wind-up into a dash. It is skipped while a charge is pending.
        if (!(this.chargeTimer > 0.0F)) {
            if ((float)Math.random() * 100.0F <= 50.0F) {
                this.idleTimer = 0.5F;
            } else {
                this.chargeTimer = 0.75F;
            }

        }
    }

    public void turnTowardPlayer() {
        // Turns only when the player's y minus the boss's bottom is below verticalRange and the
        // player is within detectRange on x. When the x values match exactly, facing stays as it
        // was.
        if (this.player.getY() - this.getBottom() < this.verticalRange) {
            float distance = this.player.getX() - this.getX();
            if (this.player.getX() > this.getX() && distance < this.detectRange && distance > 0.0F) {
                this.facingLeft = true;
                this.setFacing(-1.0F);
            } else if (this.player.getX() < this.getX() && distance > -this.detectRange && distance < 0.0F) {
                this.facingLeft = false;
                this.setFacing(1.0F);
            }

        }
    }

    public void moveForward(int distance) {
        // Sets x velocity to the knockback amount, opposite the walk direction, so hits push the
        // boss away from the player.
        if (this.facingLeft) {
            this.setVelocityX(-distance);
        } else {
            this.setVelocityX(distance);
        }

    }

    /**
     * A request for the current state is ignored. While an animation is locked, unforced requests
     * are dropped and forced ones clear the lock. States 3, 5 and 10 to 13 lock until the
     * listener's onComplete; looping states 0 and 1, the static frames 2, 4 and 6, and death (7)
     * stay unlocked. Codes 8 and 9, and unknown codes, restore the previous state without touching
     * the sprite.
     */
    protected void setState(int newState, boolean force) {
        if (this.state != newState) {
            if (this.animationLocked) {
                if (!force) {
                    return;
                }

                this.animationLocked = false;
            }

            int previous = this.state;
            this.state = newState;
            switch(this.state) {
            case 0:
                this.sprite.play(this.entranceFrames, true);
                break;
            case 1:
                this.sprite.play(this.walkFrames, true);
                break;
            case 2:
                this.sprite.showFrame(this.fallFrame);
                break;
            case 3:
                this.sprite.play(this.hurtFrames, false);
                this.animationLocked = true;
                break;
            case 4:
                this.sprite.showFrame(this.landFrame);
                break;
            case 5:
                this.sprite.play(this.stunFrames, false);
                this.animationLocked = true;
                break;
            case 6:
                this.sprite.showFrame(this.hitFrame);
                break;
            case 7:
                this.sprite.play(this.deathFrames, false);
                break;
            case 8:
            case 9:
            default:
                this.state = previous;
                break;
            case 10:
                this.sprite.play(this.meleeFrames, false);
                this.animationLocked = true;
                break;
            case 11:
                this.sprite.play(this.comboFrames, false);
                this.animationLocked = true;
                break;
            case 12:
                this.sprite.play(this.kunaiFrames, false);
                this.animationLocked = true;
                break;
            case 13:
                this.sprite.play(this.fireFrames, false);
                this.animationLocked = true;
            }

        }
    }

    @Override
    public void onPlayerHit(AttackInfo attackInfo) {
        // Base handling runs first; health is read afterwards to decide between reacting and
        // dying.
        super.onPlayerHit(attackInfo);
        if (this.health > 0.0F) {
            // A strong hit keeps hurtTimer running for 1.5 s instead of 0.2 s. Both cases set
            // cooldown to 0.1, which pauses walking briefly.
            if (attackInfo.isStrong()) {
                this.cooldown = 0.1F;
                this.hurtTimer = 1.5F;
            } else {
                this.cooldown = 0.1F;
                this.hurtTimer = 0.2F;
            }

            this.moveForward(attackInfo.getKnockback());
            if (!this.isInvincible()) {
                // Unforced, so the hurt animation does not cut into a locked attack or leap
                // animation.
                this.requestState(3);
            }

            this.stage.setBossHealth(this.healthRatio());
            // On 25% of hits the boss summons a crow 50 above itself and leaps away; the leap is
            // skipped during a wind-up. Every hit it survives then rolls chooseIdleOrCharge.
            if ((float)Math.random() * 100.0F <= 25.0F) {
                this.stage.spawnEnemy(this.getX(), this.getY() + 50.0F, "Crow");
                this.startLeap();
                this.turnTowardPlayer();
            }

            this.chooseIdleOrCharge();
        } else {
            this.die();
        }

    }

    public void setEffects(AttackSpawner stage) {
        this.stage = stage;
    }

    @Override
    public void onProjectileHit(Collision collision) {
        // Same reaction as onPlayerHit, but with fixed timers: cooldown 0.2 and hurtTimer 0.1 for
        // every projectile.
        super.onProjectileHit(collision);
        if (this.health > 0.0F) {
            this.cooldown = 0.2F;
            this.hurtTimer = 0.1F;
            this.moveForward(collision.getKnockback());
            if (!this.isInvincible()) {
                this.requestState(3);
            }

            this.stage.setBossHealth(this.healthRatio());
            if ((float)Math.random() * 100.0F <= 25.0F) {
                this.stage.spawnEnemy(this.getX(), this.getY() + 50.0F, "Crow");
                this.startLeap();
                this.turnTowardPlayer();
            }

            this.chooseIdleOrCharge();
        } else {
            this.die();
        }

    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    protected void requestState(int newState) {
        this.setState(newState, false);
    }

    @Override
    public void attackPlayer(Player player) {
    }

    @Override
    public void onContact(Entity actor) {
        onContact();
    }

    /**
     * In each frame the boss first picks its movement or pose, then ticks the decision, attack,
     * idle, idle-check, charge and dash timers in that order, each of which may start the next
     * stage, and finally the plain countdowns.
     */
    @Override
    public void update(float delta) {
        if (!this.dead) {
            // When out of range with no cooldown, charge or idle pending, a grounded boss walks in
            // its facing direction. Because decisionTimer is reset to 0.25 on every walking frame,
            // the first decision comes about 0.25 s after the boss stops walking.
            if (!this.isPlayerInRange()) {
                if (this.cooldown <= 0.0F && this.chargeTimer <= 0.0F && this.idleTimer <= 0.0F) {
                    if (!this.isInAir()) {
                        this.requestState(1);
                        this.decisionTimer = 0.25F;
                        if (this.facingLeft) {
                            this.setFacing(-1.0F);
                            this.setVelocityX(this.moveSpeed);
                        } else {
                            this.setFacing(1.0F);
                            this.setVelocityX(-this.moveSpeed);
                        }
                    } else {
                        this.requestState(2);
                    }
                }
            } else if (this.dashTimer <= 0.0F) {
                if (!this.isInAir()) {
                    if (!this.isInvincible()) {
                        this.requestState(0);
                    } else {
                        this.requestState(4);
                    }
                } else {
                    this.requestState(2);
                }
            }

            if (this.decisionTimer > 0.0F) {
                this.decisionTimer -= delta;
                if (this.decisionTimer <= 0.0F) {
                    // Every gate must be clear: player in range, not invincible, and no wind-up,
                    // charge, dash, idle or cooldown running.
                    if (this.isPlayerInRange() && !this.isInvincible() && this.attackTimer <= 0.0F && this.chargeTimer <= 0.0F && this.dashTimer <= 0.0F && this.idleTimer <= 0.0F && this.cooldown <= 0.0F) {
                        this.chooseAttack();
                    }

                    // The next decision comes in 0.25 to 1.25 s plus any wind-up left. For
                    // example, after fire (0.5 s) it comes 0.75 to 1.75 s later.
                    this.decisionTimer = (float)(Math.random() * 1.0D + 0.25D + this.attackTimer);
                }
            }

            if (this.attackTimer > 0.0F) {
                this.attackTimer -= delta;
                // The wind-up is over: play the stored effect, then spawn either the projectile
                // or, when crowPending is set, the enemy named by soundName.
                if (this.attackTimer <= 0.0F) {
                    Assets.soundManager.play(this.effectName);
                    if (!this.crowPending) {
                        this.stage.spawnAttack(this.targetFacingLeft, this.targetX, this.targetY, this.projectileName, this.scaleY, this.scaleX, this.knockbackX, this.knockbackY, this.bounce, this.stunOnHit, this.hitCount, this.pushBack);
                    } else {
                        this.stage.spawnEnemy(this.targetX, this.targetY, this.soundName);
                        this.crowPending = false;
                    }

                    // Kunai follow-ups are checked before crows. Each one repeats the stored throw
                    // 0.2 s later, pushes the next decision back 0.5 s and adds 0.1 s of cooldown.
                    // With a kunaiCount of 3 this gives four throws in all.
                    if (this.kunaiCount > 0) {
                        this.requestState(12);
                        this.attackTimer = this.kunaiDelay;
                        this.decisionTimer += 0.5F;
                        this.cooldown += 0.1F;
                        --this.kunaiCount;
                    } else if (this.crowCount > 0) {
                        if (this.targetFacingLeft) {
                            this.targetFacingLeft = false;
                            this.targetX = this.getX() + 900.0F;
                        } else {
                            this.targetFacingLeft = true;
                            this.targetX = this.getX() - 900.0F;
                        }

                        this.crowPending = true;
                        this.attackTimer = this.crowDelay;
                        this.decisionTimer += 1.0F;
                        --this.crowCount;
                    } else {
                        // The sequence is finished: maybe queue a charge or idle, and delay the
                        // next decision by 0.5 s.
                        this.tryChargeAttack();
                        this.decisionTimer += 0.5F;
                    }
                }
            }

            if (this.idleTimer > 0.0F) {
                this.idleTimer -= delta;
                if (this.idleTimer <= 0.0F) {
                    this.startLeap();
                    this.chooseAttackRange();
                    this.turnTowardPlayer();
                }
            }

            if (this.idleCheckTimer > 0.0F) {
                this.idleCheckTimer -= delta;
                // Every 5 to 10 s there is a 75% chance of a 0.1 s idle, which leads to a leap
                // almost at once.
                if (this.idleCheckTimer <= 0.0F) {
                    this.idleCheckTimer = (float)Math.random() * 5.0F + 5.0F;
                    if ((float)Math.random() * 100.0F <= 75.0F) {
                        this.idleTimer = 0.1F;
                    }
                }
            }

            if (this.chargeTimer > 0.0F) {
                this.chargeTimer -= delta;
                // The charge wind-up ends: a 0.7 s dash starts with a vertical velocity of 600.
                if (this.chargeTimer <= 0.0F) {
                    this.dashTimer = 0.7F;
                    this.setVelocityY(600.0F);
                }
            }

            if (this.dashTimer > 0.0F) {
                // Each dash frame forces the hit frame. While the player is within 450 on x, the
                // boss moves at 1.75 × 300 = 525 in its facing direction. It re-applies vertical
                // velocity 400 whenever grounded, and the range is re-picked when the dash ends.
                this.dashTimer -= delta;
                this.setState(6, true);
                if (this.distanceToPlayer() <= 450.0F && this.distanceToPlayer() >= -450.0F) {
                    if (this.facingLeft) {
                        this.setFacing(-1.0F);
                        this.setVelocityX(this.moveSpeed * 1.75F);
                    } else {
                        this.setFacing(1.0F);
                        this.setVelocityX(-this.moveSpeed * 1.75F);
                    }
                }

                if (!this.isInAir()) {
                    this.setVelocityY(400.0F);
                }

                if (this.dashTimer <= 0.0F) {
                    this.chooseAttackRange();
                }
            }

            if (this.illusionCooldown > 0.0F) {
                this.illusionCooldown -= delta;
            }

            // These are plain countdowns. hurtTimer and invincibleTimer come from EnemyBase and
            // are decremented here.
            if (this.cooldown > 0.0F) {
                this.cooldown -= delta;
            }

            if (this.hurtTimer > 0.0F) {
                this.hurtTimer -= delta;
            }

            if (this.invincibleTimer > 0.0F) {
                this.invincibleTimer -= delta;
            }
        }

        // Runs whether or not the boss is dead.
        super.update(delta);
    }
}
