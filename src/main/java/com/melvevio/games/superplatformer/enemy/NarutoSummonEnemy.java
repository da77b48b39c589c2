/*
 * Defines an enemy that walks toward the player while out of range. Once within 450 units, it
 * casts a summon every few seconds: it picks one of four names at random and plays its locked
 * attack animation. 0.25 s later it spawns an enemy and an attack at a point 55 units toward the
 * player's side of where it stood. update runs the cycle through countdown timers; a hit cancels a
 * pending summon and shows a health bar for 3 s. setPlayer and setSpawner must be called before
 * update.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.platformer.Entity;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;

public class NarutoSummonEnemy extends EnemyBase {

    /**
     * Chase speed while out of range.
     */
    protected float speed =200f;


    protected int state=-1;

    protected int[] walkFrames = {8, 9, 10, 11, 12, 13};
    protected int[] attackFrames = {14,14,14,15,15,15};
    protected int[] hurtFrames = {4, 4, 5, 5};
    protected int[] fallFrames= {0, 0, 1, 1, 2, 2, 3, 3};
    protected int[] deathFrames = {4, 5,37, 38, 39};

    protected int jumpFrame = 8;
    protected int hitFrame = 0;

    protected AnimatedSprite sprite;
    protected boolean facingLeft;
    protected boolean attackLocked;

    /**
     * Countdown to the next summon attempt. Each grounded chasing frame resets it to 0.25, so it
     * runs out only while the player is in range, recoverTimer holds the enemy, or it is airborne.
     */
    private float summonCooldown = 0.25f;
    private float recoverTimer;
    /**
     * Time until the prepared summon spawns; a hit zeroes it and cancels the summon.
     */
    private float summonDelay;
    private float trailTimer;


    //delay cast spawn summon
    private float summonPointX;
    /**
     * With summonPointX, holds the spawn point fixed by prepareSummon, so movement during the cast
     * does not shift it.
     */
    private float summonPointY;


    public NarutoSummonEnemy() {
        super();

        maxSpeed=60;
        health=60f;
        damageScale=1f;
        maxRange=450;

        armor=0;
        defense=0;

        powerLevel=5;

        sprite = new AnimatedSprite(Assets.getRegion("emNaruto"),250,250);
        setSize(40, 100);
        setSprite(sprite);
        sprite.setFrameRate(12);
        sprite.setListener(new NarutoSummonEnemyAnimationListener(this));
    }

    private boolean isPlayerInRange() {
        float dist = player.getX() -this.getX();
        return dist<=maxRange && dist>=-maxRange;
    }

    /**
     * Returns x + 55 when facingLeft and x - 55 otherwise, placing the point on the side where
     * turnTowardPlayer last marked the player.
     */
    private float summonX() {
        return (facingLeft) ? this.getX()+55:this.getX()-55;
    }

    /**
     * Health divided by maxSpeed, both 60 at start: full health gives 1.0 and 30 health gives 0.5,
     * the value shown in the health bar.
     */
    private float throwDistance() {
        return health/maxSpeed;
    }

    public void prepareSummon() {
        // r lies in [0, 100), so each of the four names is picked with a 25% chance; for example,
        // r = 60 picks the second name.
        float r = (float) Math.random()*100;

        if(r>=75) soundName="Naruto";
        else if(r>=50) soundName="NarutoKick";
        else if(r>=25) soundName="NarutoJump";
        else soundName="NarutoThrow";

        this.scaleY=1;
        this.knockbackY=10;
        this.knockbackX=20;
        this.bounce=.75f;
        // Fixes the summon point now; update spawns there once summonDelay runs out.
        this.summonPointX=summonX();
        this.summonPointY=getY();
        this.projectileName="eatk_summon";
        effectName="enemy_die";

        playAnimation(10);
        summonDelay = 0.25f;

    }

    @Override
    protected void die(){
        super.die();
        setAnimation(5, true);
        // Hides any health bar, then flings the body 1000 units per second away from the player's
        // marked side and 750 upward.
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

        // Hurt is requested without override, so it is ignored while the attack animation is
        // locked; the summon is still cancelled through summonDelay.
        if(health > 0) {
            if(attackInfo.isStrong()) {
                recoverTimer = 1f;
                hurtTimer = 1.75f;
            } else {
                recoverTimer = 0.75f;
                hurtTimer = 0.1f;
            }
            summonDelay = 0;
            trailTimer =3f;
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

        // A projectile hit holds off chasing for only 0.2 s; otherwise it matches a weak melee
        // hit.
        if(health > 0) {
            recoverTimer = 0.2f;
            hurtTimer = 0.1f;
            summonDelay = 0;
            trailTimer = 3f;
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

            // On the ground the enemy chases at speed and re-arms summonCooldown; in the air it
            // shows the jump frame.
            if(isPlayerInRange() == false) {
                if(recoverTimer<=0) {
                    if(!this.isInAir()) {
                        playAnimation(1);
                        summonCooldown=.25f;
                        if(this.facingLeft) {
                            setFacing(-1);
                            setVelocityX(speed);
                        } else {
                            setFacing(1);
                            setVelocityX(-speed);
                        }
                    } else {
                        playAnimation(2);
                    }

                }
            }else {
                // In range it idles on fallFrames, or on the single hit frame while invincible.
                if(!isInvincible()) playAnimation(0);
                else  playAnimation(4);
            }

            if(summonCooldown>0) {
                summonCooldown-=delta;
                if(summonCooldown<=0) {
                    // No summon starts while invincible or with one already pending. The next
                    // attempt comes 3 to 7 s later, plus 0.25 s if a summon was just prepared.
                    if(isPlayerInRange() && !this.isInvincible() && summonDelay<=0) prepareSummon();
                    summonCooldown = (float) (3f + (Math.random() * 4f)+summonDelay);
                }
            }

            if(summonDelay>0) {
                summonDelay-=delta;
                if(summonDelay<=0) {
                    Assets.soundManager.play(effectName);
                    // Spawns the enemy at the summon point with the chosen name, and the attack at
                    // summonPointY - 15.
                    this.stage.spawnEnemy(
                            summonPointX,summonPointY,soundName
                    );
                    this.stage.spawnAttack(
                            this.facingLeft,
                            summonPointX,summonPointY-15,
                            this.projectileName,
                            this.scaleY,this.scaleX,
                            this.knockbackX,this.knockbackY,this.bounce,this.stunOnHit,this.hitCount,this.pushBack
                    );
                }
            }

            if(trailTimer>0) {
                trailTimer-=delta;

                // Redrawn every frame 20 units above the top, so the bar follows the enemy.
                stage.showHealthBar(throwDistance(),this.getX(),this.getTop()+20);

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
