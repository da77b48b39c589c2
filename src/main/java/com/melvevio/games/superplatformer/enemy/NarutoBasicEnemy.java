/*
 * Defines a one-shot melee enemy that walks toward the player while out of range. Once the player
 * is in range, it leaps toward them on a randomized cooldown. If it gets within 150 units during
 * the leap, it spawns an attack through the stage and calls die() 0.4 s later. update drives every
 * phase from countdown timers decremented by delta. setAnimation decides which sprite request
 * wins, and hurt and attack animations stay locked until the listener reports completion.
 * setPlayer and setSpawner must be called before update, which reads player and stage.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.platformer.Entity;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;

public class NarutoBasicEnemy extends EnemyBase {
    protected boolean attacking;

    protected float chaseSpeed=200f;


    /**
     * Current animation state; -1 matches no case, so the first setAnimation call always takes
     * effect.
     */
    protected int state=-1;

    /**
     * Frame indices into the sheet; a repeated entry holds that frame for two ticks at the 12 fps
     * set in the constructor.
     */
    protected int[] walkFrames = {8, 9, 10, 11, 12, 13};
    protected int[] attackFrames = {24, 24, 25, 25, 26, 26, 27, 27};
    protected int[] hurtFrames = {4, 4, 5, 5};
    protected int[] fallFrames= {0, 0, 1, 1, 2, 2, 3, 3};
    protected int[] deathFrames = {37, 38, 39};

    protected int jumpFrame = 24;
    protected int hitFrame = 0;

    protected AnimatedSprite sprite;
    /**
     * Set true by turnTowardPlayer when the player is at a larger x. update then chases with
     * positive x velocity, while walk applies negative velocity, so knockback pushes away from the
     * player.
     */
    protected boolean facingLeft;
    /**
     * While true, setAnimation ignores requests without override. The hurt and attack states set
     * it; the listener's onComplete or an override request clears it.
     */
    protected boolean attackLocked;

    /**
     * Countdown to the next leap attempt, rerolled each time it runs out.
     */
    private float jumpCooldown = 0.25f;
    private float stunTimer;
    private float attackTimer;
    private float deathTimer;
    /**
     * Remaining leap time; while positive, update steers the enemy through its rise, hover and
     * drop.
     */
    private float attackDelay;

    public NarutoBasicEnemy() {
        super();

        maxSpeed=1;
        health=1f;
        damageScale=1f;
        maxRange=500;

        armor=0;
        defense=0;

        powerLevel=5;

        sprite = new AnimatedSprite(Assets.getRegion("emNaruto"),250,250);
        setSize(40, 100);
        setSprite(sprite);
        sprite.setFrameRate(12);
        sprite.setListener(new NarutoBasicEnemyAnimationListener(this));
    }

    /**
     * True when the horizontal gap to the player is within maxRange on either side, inclusive;
     * vertical distance is ignored.
     */
    private boolean isPlayerInRange() {
        float dist = player.getX() -this.getX();
        return dist<=maxRange && dist>=-maxRange;
    }

    private float distanceToPlayer() {
        return player.getX()-this.getX();
    }

    /**
     * Loads the attack parameters that update later passes to spawnAttack, then starts a 0.9 s
     * leap.
     */
    public void prepareAttack() {
        this.scaleY=15;
        this.knockbackX=500;
        this.bounce=.25f;
        this.knockbackY=30;
        this.pushBack=0;
        this.projectileName="";
        this.effectName="eatk_atk";
        this.attacking=true;
        this.attackDelay=0.9f;


    }

    @Override
    protected void die(){
        // Override forces the death frames even over a locked hurt or attack animation.
        super.die();
        setAnimation(5, true);
        this.attacking=false;
        Assets.soundManager.play("enemy_die");
    }

    public void turnTowardPlayer() {
        // Turns only when the player's y minus this enemy's bottom is under verticalRange and the
        // player is within detectRange horizontally; at exactly the same x nothing changes.
        if(player.getY() - this.getBottom() < verticalRange) {
            float distance = player.getX()- this.getX();

            if(player.getX() > this.getX()  && distance<detectRange&&distance>0) {
                facingLeft = true;
                setFacing(-1);
            } else if(player.getX() < this.getX()  && distance>-detectRange&&distance<0) {
                facingLeft = false;
                setFacing(1);
            }
        }

    }

    /**
     * Sets horizontal velocity of magnitude speed, negative while facingLeft, and clears
     * attacking; the hit handlers use it to apply knockback.
     */
    public void walk(int speed) {
        if(facingLeft) {
            setVelocityX(-speed);
        } else setVelocityX(speed);
        this.attacking=false;
    }

    protected void setAnimation(int animationState, boolean override) {

        // Requesting the current state does nothing, so calling this every frame never restarts a
        // looping animation.
        if(state != animationState) {
            if(attackLocked) {
                if(override) attackLocked=false; else return;
            }

            int oldState=state;

            state = animationState;
            // States 3 and 10 lock further changes until their animation completes; an unknown
            // state restores the previous one.
            switch (state) {
                case 0:
                    sprite.play(fallFrames, true);
                    break;
                case 1:
                    sprite.play(walkFrames, true);
                    break;
                case 2:
                    sprite.setFrame(jumpFrame);
                    break;

                case 3:
                    sprite.play(hurtFrames,false);
                    attackLocked = true;
                    break;
                case 4:
                    sprite.setFrame(hitFrame);
                    break;
                case 5:
                    sprite.play(deathFrames,false);
                    break;
                case 10:
                    sprite.play(attackFrames,false);
                    attackLocked = true;
                    break;
                default:
                    state=oldState;
            }

        }

    }
    @Override
    public void onPlayerHit(AttackInfo attackInfo) {
        super.onPlayerHit(attackInfo);

        // A strong hit stuns for 1 s, a weak one for 0.75 s. Zeroing attackDelay cancels any leap
        // in progress. Hurt is requested without override, so it is ignored while the attack
        // animation is locked.
        if(health > 0) {
            if(attackInfo.isStrong()) {
                stunTimer = 1f;
                hurtTimer = 1.75f;
            } else {
                stunTimer = 0.75f;
                hurtTimer = 0.1f;
            }
            attackDelay = 0;
            walk(attackInfo.getKnockback());

            if(!this.isInvincible()) playAnimation(3);
        } else {
            die();
        }

    }

    public void setSpawner(AttackSpawner spawner) {
        this.stage = spawner;
    }

    @Override
    public void onProjectileHit(Collision collision) {
        super.onProjectileHit(collision);

        // A projectile hit stuns for only 0.2 s; otherwise it is handled like a weak melee hit.
        if(health > 0) {
            stunTimer = 0.2f;
            hurtTimer = 0.1f;
            attackDelay = 0;
            walk(collision.getKnockback());
            if(!this.isInvincible()) playAnimation(3);
        } else {
            die();
        }

    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    protected void playAnimation(int animation) {
        setAnimation(animation,false);
    }

    @Override
    public void attackPlayer(Player player) {
    }

    @Override
    public void onContact(Entity entity) {
        onContact();
    }



    @Override
    public void update(float delta) {
        if(!dead) {

            // Resetting jumpCooldown to 0.25 on every chasing frame means it can only run out
            // while the player is in range or the enemy is stunned.
            if(isPlayerInRange() == false) {
                if(stunTimer<=0) {
                    playAnimation(1);
                    jumpCooldown=0.25f;

                    if(this.facingLeft) {
                        setFacing(-1);
                        setVelocityX(chaseSpeed);
                    } else {
                        setFacing(1);
                        setVelocityX(-chaseSpeed);
                    }
                }
            }else {
                playAnimation(0);
            }

            if(jumpCooldown>0) {
                jumpCooldown-=delta;
                if(jumpCooldown<=0) {
                    if(isPlayerInRange() && attackDelay<=0) prepareAttack();
                    // The next attempt waits 1 to 3 s plus any pending leap; right after
                    // prepareAttack that is 1.9 to 3.9 s.
                    jumpCooldown = (float) (1f + (Math.random() * 2f)+attackDelay);
                }
            }

            if(attackDelay>0) {
                attackDelay-=delta;
                // With attackDelay starting at 0.9, the enemy rises at 300 for the first 0.4 s,
                // hovers for 0.2 s, then falls at 300 for the last 0.3 s.
                if(attackDelay>0.5f) setVelocityY(300);
                else if(attackDelay>0.3f) setVelocityY(0);
                else setVelocityY(-300);

                // The jump frame is requested without override, so it never replaces a locked
                // attack animation.
                playAnimation(2);

                // Moves in the chase direction at twice chaseSpeed, 400 units per second.
                if(facingLeft) {
                    setFacing(-1);
                    setVelocityX(chaseSpeed*2f);
                } else {
                    setFacing(1);
                    setVelocityX(-chaseSpeed*2f);
                }

                // Within 150 units of the player and off its 2 s attack cooldown, the enemy spawns
                // the hit at getY() - 50, ends the leap and schedules die() 0.4 s later.
                if(distanceToPlayer()<=150&&distanceToPlayer()>=-150&&attackTimer<=0) {
                    playAnimation(10);
                    this.stage.spawnAttack(
                            this.facingLeft,
                            this.getX(),
                            this.getY()-50,
                            this.projectileName,
                            this.scaleY,this.scaleX,
                            this.knockbackX,this.knockbackY,this.bounce,this.stunOnHit,this.hitCount,this.pushBack
                    );
                    attackTimer = 2f;
                    deathTimer = .4f;
                    attackDelay=0;
                }
            }

            // Only a landed attack sets deathTimer, so each successful attack ends with this enemy
            // calling die().
            if(deathTimer>0) {
                deathTimer-=delta;
                if(deathTimer<=0) {
                    this.die();
                }
            }

            if(attackTimer>0) attackTimer-=delta;
            if(stunTimer>0) stunTimer-=delta;
            if(hurtTimer>0) hurtTimer-=delta;
            if(invincibleTimer>0) invincibleTimer-=delta;
        }

        // super.update runs whether or not the enemy is dead.
        super.update(delta);
    }

}
