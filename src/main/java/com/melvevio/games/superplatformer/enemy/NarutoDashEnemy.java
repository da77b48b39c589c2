/*
 * Defines an enemy that chases the player at dashSpeed while out of range and, once within 150
 * units, runs a timed combo. It plays its attack animation, spawns an attack 0.15 s later at the
 * spot it stood on, jumps 0.5 s after that, then dashes toward the player for 0.7 s before a 0.5 s
 * recovery. update chains these phases through countdown timers, and each timer's expiry starts
 * the next phase. After a hit it survives, a health bar is drawn above it for 3 s. setPlayer and
 * setSpawner must be called before update.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.platformer.Entity;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;

public class NarutoDashEnemy extends EnemyBase {

    /**
     * Chase speed; the dash phase moves at 1.5 times this.
     */
    protected float dashSpeed=300f;


    protected int state=-1;

    protected int[] walkFrames = {8, 9, 10, 11, 12, 13};
    protected int[] attackFrames = {32, 33, 34, 35};
    protected int[] hurtFrames = {4, 4, 5, 5};
    protected int[] fallFrames= {0, 0, 1, 1, 2, 2, 3, 3};
    protected int[] deathFrames = {4, 5,37, 38, 39};

    protected int jumpFrame = 8;
    protected int hitFrame = 0;

    protected AnimatedSprite sprite;
    protected boolean facingLeft;
    protected boolean attackLocked;

    /**
     * Countdown to the next dash attempt; chasing keeps resetting it to 0.1.
     */
    private float attackTimer = 0.25f;
    /**
     * Blocks chasing while positive; hits and the end of each dash set it.
     */
    private float recoverTimer;
    /**
     * Wait between the attack spawn and the jump; while positive it also blocks chasing, the fall
     * animation and new dash attempts.
     */
    private float jumpDelay;
    private float attackDelay;
    /**
     * Remaining dash time, set to 0.7 s when jumpDelay runs out.
     */
    private float dashTimer;
    /**
     * Time left to show the health bar after a hit.
     */
    private float trailTimer;


    //delay spawn attack behind
    private float targetX;
    /**
     * With targetX, holds the position captured by prepareDash.
     */
    private float targetY;

    public NarutoDashEnemy() {
        super();

        maxSpeed=30;
        health=30f;
        damageScale=1f;
        maxRange=150;

        armor=0;
        defense=0;

        powerLevel=5;

        sprite = new AnimatedSprite(Assets.getRegion("emNaruto"),250,250);
        setSize(40, 100);
        setSprite(sprite);
        sprite.setFrameRate(12);
        sprite.setListener(new NarutoDashEnemyAnimationListener(this));
    }

    private boolean isPlayerInRange() {
        float dist = player.getX() -this.getX();
        return dist<=maxRange && dist>=-maxRange;
    }

    /**
     * Current health divided by maxSpeed. Both start at 30, so full health gives 1.0 and 15 health
     * gives 0.5; this is the value shown in the health bar.
     */
    private float dashDistance() {
        return health/maxSpeed;
    }

    /**
     * Captures the current position as the attack target, plays the locked attack animation and
     * arms attackDelay, so update spawns the attack 0.15 s later.
     */
    public void prepareDash() {
        this.scaleY=20;
        this.knockbackX=500;
        this.bounce=.25f;
        this.knockbackY=30;
        this.pushBack=0;
        this.stunOnHit=true;
        this.targetX=this.getX();
        this.targetY=this.getY();
        this.projectileName="";
        effectName="eatk_atk";

        playAnimation(10);
        attackDelay = 0.15f;

    }

    @Override
    protected void die(){
        // After forcing the death animation and hiding the bar, the enemy is flung 1000 units per
        // second away from the side where the player was last marked, and 750 upward.
        super.die();
        setAnimation(5, true);
        stage.hideHealthBar();
        if(facingLeft) setVelocityX(-1000);
        else setVelocityX(1000);
        setVelocityY(750);
        Assets.soundManager.play("enemy_die");
    }

    public void turnTowardPlayer() {
        if(player.getY() - this.getBottom() < verticalRange) {
            float distance = player.getX()- this.getX();

            if(player.getX() > this.getX() && distance<detectRange&&distance>0) {
                facingLeft = true;
                setFacing(-1);
            } else if(player.getX() < this.getX() && distance>-detectRange&&distance<0) {
                facingLeft = false;
                setFacing(1);
            }
        }

    }

    public void walk(int speed) {
        if(facingLeft) {
            setVelocityX(-speed);
        } else setVelocityX(speed);
    }

    /**
     * Same-state requests are ignored, locked hurt or attack animations block requests without
     * override, and unknown states are rejected.
     */
    protected void setAnimation(int animationState, boolean override) {

        if(state != animationState) {
            if(attackLocked) {
                if(override) attackLocked=false; else return;
            }

            int oldState=state;

            state = animationState;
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

        // Hurt is played with override, so it interrupts a locked attack animation. Zeroing
        // attackDelay drops a pending attack spawn, but jumpDelay and dashTimer keep running.
        if(health > 0) {
            if(attackInfo.isStrong()) {
                recoverTimer = 1f;
                hurtTimer = 1.75f;
            } else {
                recoverTimer = 0.75f;
                hurtTimer = 0.1f;
            }
            attackDelay = 0;
            trailTimer =3f;
            walk(attackInfo.getKnockback());

            if(!this.isInvincible()) setAnimation(3,true);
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

        if(health > 0) {
            // A projectile hit blocks chasing for only 0.2 s; otherwise it matches a weak melee
            // hit.
            recoverTimer = 0.2f;
            hurtTimer = 0.1f;
            attackDelay = 0;
            trailTimer = 3f;
            walk(collision.getKnockback());

            if(!this.isInvincible()) setAnimation(3,true);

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

            // On the ground the enemy chases at dashSpeed; airborne it shows the jump frame.
            // Setting attackTimer to 0.1 on each chasing frame keeps dash attempts from firing
            // while out of range.
            if(isPlayerInRange() == false) {
                if(recoverTimer<=0&&jumpDelay<=0) {

                    if(!this.isInAir()) {
                        playAnimation(1);
                        attackTimer=.1f;
                        if(this.facingLeft) {
                            setFacing(-1);
                            setVelocityX(dashSpeed);
                        } else {
                            setFacing(1);
                            setVelocityX(-dashSpeed);
                        }
                    } else {
                        playAnimation(2); //jump
                    }

                }
            }else {
                if(jumpDelay<=0) playAnimation(0);
            }

            if(attackTimer>0) {
                attackTimer-=delta;
                if(attackTimer<=0) {
                    // A dash starts only when no earlier phase is pending. The next attempt comes
                    // 0.5 to 2.5 s later, plus 0.15 s if a dash was just prepared.
                    if(isPlayerInRange() && attackDelay<=0&&jumpDelay<=0 && dashTimer<=0) prepareDash();
                    attackTimer = (float) (0.5f + (Math.random() * 2f)+attackDelay);
                }
            }

            if(attackDelay>0) {
                attackDelay-=delta;
                // Spawns at targetX and targetY, where the enemy stood when prepareDash ran, not
                // at its current position.
                if(attackDelay<=0) {
                    Assets.soundManager.play(effectName);
                    this.stage.spawnAttack(
                            this.facingLeft,
                            this.targetX,targetY,
                            this.projectileName,
                            this.scaleY,this.scaleX,
                            this.knockbackX,this.knockbackY,this.bounce,this.stunOnHit,this.hitCount,this.pushBack
                    );
                    jumpDelay=.5f;
                }
            }

            if(this.jumpDelay>0) {
                jumpDelay-=delta;
                // Launches the jump at 600 and starts the 0.7 s dash.
                if(jumpDelay<=0) {
                    dashTimer=.7f;
                    setVelocityY(600);
                }
            }

            // Override holds the jump frame even over a locked animation. Horizontal speed is 300
            // × 1.5 = 450, and the enemy hops up at 400 whenever it is on the ground.
            if(dashTimer>0) {
                dashTimer-=delta;
                setAnimation(2,true);

                if(this.facingLeft) {
                    setFacing(-1);
                    setVelocityX(dashSpeed*1.5f);
                } else {
                    setFacing(1);
                    setVelocityX(-dashSpeed*1.5f);
                }

                if(!isInAir()) setVelocityY(400);

                // Once the dash ends, chasing is held off for 0.5 s.
                if(dashTimer<=0) {
                    recoverTimer=.5f;
                }
            }

            if(trailTimer>0) {
                trailTimer-=delta;

                // Redrawn every frame 20 units above the top, so the bar follows the enemy.
                stage.showHealthBar(dashDistance(),this.getX(),this.getTop()+20);

                if(trailTimer<=0) {
                    stage.hideHealthBar();
                }
            }

            if(recoverTimer>0) recoverTimer-=delta;
            if(hurtTimer>0) hurtTimer-=delta;

            if(invincibleTimer>0) invincibleTimer-=delta;
        }

        // super.update runs whether or not the enemy is dead.
        super.update(delta);
    }

}
