/*
 * Runs a short-lived, weaker copy of the boss. It walks in its facing direction until the player
 * is within range, then uses a melee strike or one or two kunai throws, chosen by distance.
 * attackPlayer fills the spawn fields and arms idleTimer as a wind-up, after which update spawns
 * the attack through the AttackSpawner and repeats any extra throw. despawnTimer ends the clone
 * after 10 s, or 0.4 s after any hit it survives, by forcing the stun frames as a vanish and then
 * calling die.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.platformer.Entity;

public class ItachiClone extends EnemyBase {
    /**
     * Set true by turnTowardPlayer when the player is at greater x; walking then uses positive x
     * velocity and knockback negative.
     */
    protected boolean facingLeft;
    protected float moveSpeed = 250.0F;
    protected int state = -1;
    protected int[] walkFrames = {8, 9, 10, 11, 12, 13};
    protected int[] meleeFrames = {16, 17, 18, 18, 19};
    protected int[] kunaiFrames = {30, 30, 31, 31};
    protected int[] hurtFrames = {4, 4, 5, 5};
    protected int[] entranceFrames = {0, 0, 1, 1, 2, 2, 3, 3};
    /**
     * These frames double as the vanish animation: five frames at 12 fps last about 0.42 s,
     * against the 0.4 s despawn window.
     */
    protected int[] stunFrames = {14, 14, 14, 15, 15};
    protected int fallFrame = 23;
    protected int landFrame = 0;
    /**
     * Attack wind-up rather than an idle pause: update spawns the stored attack when it expires.
     */
    private float idleTimer;
    private float kunaiDelay;
    private int kunaiCount;
    protected boolean animationLocked;
    /**
     * Pauses walking while positive; hits set it.
     */
    private float cooldown;
    private float targetX;
    private float targetY;
    // the clone vanishes when this runs out
    private float despawnTimer = 10.0F;
    /**
     * The first attack decision comes no sooner than 0.75 s after spawning.
     */
    private float decisionTimer = 0.75F;
    protected AnimatedSprite sprite;

    /**
     * Called only from the constructor, so each clone keeps its 150 or 480 range for its whole
     * life.
     */
    private void chooseAttackRange() {
        if ((float)Math.random() * 100.0F >= 50.0F) {
            this.maxRange = 150.0F;
        } else {
            this.maxRange = 480.0F;
        }

    }

    private boolean isPlayerInRange() {
        float distance = this.player.getX() - this.getX();
        return distance <= this.maxRange && distance >= -this.maxRange;
    }

    private float distanceToPlayer() {
        return this.player.getX() - this.getX();
    }

    /**
     * Stats far below the boss: 200 health and no armor or defense. It uses the same sprite sheet,
     * frame size, frame rate and hitbox as the boss.
     */
    public ItachiClone() {
        this.maxSpeed = 200.0F;
        this.health = 200.0F;
        this.damageScale = 1.0F;
        this.maxRange = 150.0F;
        this.armor = 0.0F;
        this.defense = 0.0F;
        this.powerLevel = 1;
        this.sprite = new AnimatedSprite(Assets.getRegion("emItachi"), 250, 250);
        this.setSize(40.0F, 100.0F);
        this.setSprite(this.sprite);
        this.sprite.setFrameRate(12);
        this.sprite.setListener(new ItachiCloneAnimListener(this));
        this.chooseAttackRange();
    }

    /**
     * Within 150 on x the clone uses melee (state 10). Farther away it throws kunai (state 11),
     * with the int of [0, 2) giving 0 or 1 extra throw. Both use a 0.15 s wind-up. With a 480
     * range and the player 300 away, it throws kunai.
     */
    public void attackPlayer() {
        if (this.distanceToPlayer() <= 150.0F && this.distanceToPlayer() >= -150.0F) {
            this.scaleY = 10.0F;
            this.knockbackX = 500.0F;
            this.bounce = 0.25F;
            this.knockbackY = 30.0F;
            this.pushBack = 0.0F;
            this.stunOnHit = true;
            this.targetX = this.getX();
            this.targetY = this.getY();
            this.projectileName = "";
            this.effectName = "eatk_atk";
            this.requestState(10);
            this.idleTimer = 0.15F;
        } else {
            this.scaleY = 10.0F;
            this.knockbackX = 600.0F;
            this.bounce = 5.0F;
            this.knockbackY = 30.0F;
            this.pushBack = 0.0F;
            this.stunOnHit = true;
            this.targetX = this.getX();
            this.targetY = this.getY();
            this.projectileName = "eatk_kunai";
            this.effectName = "eatk_throw";
            this.hitCount = 1;
            this.kunaiCount = (int)((float)Math.random() * 2.0F);
            this.kunaiDelay = 0.25F;
            this.requestState(11);
            this.idleTimer = 0.15F;
        }
    }

    @Override
    protected void die() {
        super.die();
        // Forced, so the vanishing frames play; the listener removes the sprite when they end.
        this.setState(5, true);
    }

    public void turnTowardPlayer() {
        // Same rule as the boss: it turns only within verticalRange and detectRange, and leaves
        // facing alone when the x values match exactly.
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
        // Knockback is applied opposite the walk direction, away from the player.
        if (this.facingLeft) {
            this.setVelocityX(-distance);
        } else {
            this.setVelocityX(distance);
        }

    }

    /**
     * Same lock rules as the boss's setState, with a smaller table: 10 is melee and 11 is kunai,
     * while 6 to 9 and unknown codes restore the previous state without touching the sprite.
     */
    protected void setState(int newState, boolean force) {
        // Stun (5) is locked, so the clone cannot leave it before it finishes.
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
            case 7:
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
                this.sprite.play(this.kunaiFrames, false);
                this.animationLocked = true;
            }

        }
    }

    @Override
    public void onPlayerHit(AttackInfo attackInfo) {
        // A hit the clone survives cancels any pending wind-up and cuts despawnTimer to 0.4, so
        // the vanish starts on the next update and die follows 0.4 s later. A strong hit sets
        // cooldown 1.0 and hurtTimer 1.75; otherwise they are 0.75 and 0.1.
        super.onPlayerHit(attackInfo);
        if (this.health > 0.0F) {
            if (attackInfo.isStrong()) {
                this.cooldown = 1.0F;
                this.hurtTimer = 1.75F;
            } else {
                this.cooldown = 0.75F;
                this.hurtTimer = 0.1F;
            }

            this.idleTimer = 0.0F;
            this.despawnTimer = 0.4F;
            this.moveForward(attackInfo.getKnockback());
            if (!this.isInvincible()) {
                this.requestState(3);
            }
        } else {
            this.die();
        }

    }

    public void setEffects(AttackSpawner stage) {
        this.stage = stage;
    }

    @Override
    public void onProjectileHit(Collision collision) {
        // Same as onPlayerHit, with fixed cooldown 0.2 and hurtTimer 0.1.
        super.onProjectileHit(collision);
        if (this.health > 0.0F) {
            this.cooldown = 0.2F;
            this.hurtTimer = 0.1F;
            this.idleTimer = 0.0F;
            this.despawnTimer = 0.4F;
            this.moveForward(collision.getKnockback());
            if (!this.isInvincible()) {
                this.requestState(3);
            }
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
     * In range the clone always shows the entrance pose, or the land pose while invincible. It has
     * no charge or dash, so only cooldown gates walking.
     */
    @Override
    public void update(float delta) {
        if (!this.dead) {
            if (!this.isPlayerInRange()) {
                if (this.cooldown <= 0.0F) {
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
            } else if (!this.isInvincible()) {
                this.requestState(0);
            } else {
                this.requestState(4);
            }

            if (this.decisionTimer > 0.0F) {
                this.decisionTimer -= delta;
                if (this.decisionTimer <= 0.0F) {
                    if (this.isPlayerInRange() && !this.isInvincible() && this.idleTimer <= 0.0F) {
                        this.attackPlayer();
                    }

                    // The next decision comes in 0.5 to 3.5 s plus any wind-up left. Right after
                    // attackPlayer set 0.15, that is 0.65 to 3.65 s.
                    this.decisionTimer = (float)(Math.random() * 3.0D + 0.5D + this.idleTimer);
                }
            }

            if (this.idleTimer > 0.0F) {
                this.idleTimer -= delta;
                if (this.idleTimer <= 0.0F) {
                    Assets.soundManager.play(this.effectName);
                    // Spawns using the current facingLeft, not a direction stored at decision
                    // time, so a turn during the wind-up changes the attack's direction.
                    this.stage.spawnAttack(this.facingLeft, this.targetX, this.targetY, this.projectileName, this.scaleY, this.scaleX, this.knockbackX, this.knockbackY, this.bounce, this.stunOnHit, this.hitCount, this.pushBack);
                    // At most one extra kunai, thrown 0.25 s later, which pushes the next decision
                    // back 1 s.
                    if (this.kunaiCount > 0) {
                        this.requestState(11);
                        this.idleTimer = this.kunaiDelay;
                        this.decisionTimer += 1.0F;
                        --this.kunaiCount;
                    }
                }
            }

            if (this.despawnTimer > 0.0F) {
                this.despawnTimer -= delta;
                // Once the timer is at or below 0.4 s the vanish frames are forced; setState
                // ignores the repeat on later frames, and die runs when the timer reaches zero.
                if (this.despawnTimer <= 0.4F) {
                    this.setState(5, true);
                }

                if (this.despawnTimer <= 0.0F) {
                    this.die();
                }
            }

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

        // Runs whether or not the clone is dead.
        super.update(delta);
    }
}
