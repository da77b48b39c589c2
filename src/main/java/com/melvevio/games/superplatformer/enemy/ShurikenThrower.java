/*
 * Controls an enemy that throws a volley of one to three projectiles at the player and then leaves
 * play. When its randomised timer expires with the player horizontally in range, chooseAttack
 * picks one of four projectiles with equal chance and captures the throw position. It schedules
 * the first throw 0.15 s later, plus up to two follow-ups. update spawns each throw through the
 * stage, re-arming throwTimer at 0.25 s gaps while throws remain, then runs a 1 s recovery before
 * die(). A hit zeroes throwTimer, which stops the pending throw and the rest of the volley.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.platformer.Entity;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;

public class ShurikenThrower extends EnemyBase {
    protected boolean facingLeft;       // is sprite facing left
    protected float moveSpeed =200;
    protected int currentAnim =-1;
    protected int[] runFrames = {0};
    protected int[] throwFrames = {9,10,11,12};
    protected int[] idleFrames = {0,0,13,13};
    protected int[] hurtFrames = {14,14,15};
    protected int startFrame =0;

    protected AnimatedSprite sprite;
    /**
     * Seconds until the first volley decision; each decision re-arms it to a positive value.
     */
    private float attackTimer = 0.5f;


    /**
     * Captured in chooseAttack and reused by every throw in the volley.
     */
    private float throwX;
    private float throwY;
    /**
     * Extra throws still to come after the current one: 0, 1 or 2.
     */
    private int throwsLeft;

    /**
     * Seconds to the next throw; zero means none is pending.
     */
    private float throwTimer;
    /**
     * Gap between throws in a volley; chooseAttack sets it to 0.25 s.
     */
    private float throwInterval;
    /**
     * Seconds from the last throw to die().
     */
    private float recoverTimer;
    protected boolean animating;
    private float stunTimer;

    public ShurikenThrower() {
        maxSpeed =20;
        health =20;
        damageScale = 1f;
        maxRange = 450;
        armor = 0;
        defense = 0;
        powerLevel =5;
        hurtTimer =100f;

        sprite = new AnimatedSprite(Assets.getRegion("emTenten"), 250, 250);
        setSize(40, 100);
        setSprite(sprite);
        sprite.setFrameRate(12);
        sprite.setListener(new ShurikenThrowerAnimListener(this));

    }




    /**
     * Horizontal distance only, inclusive; with maxRange 450 a player exactly 450 units away is in
     * range.
     */
    private boolean isPlayerInRange() {
        float d = player.getX()-getX();
        return d<=maxRange && d>=-maxRange;
    }


    /**
     * rand lies in [0,100). 75 and up throws a shuriken with pushBack 500; 50 to 75 a kunai with
     * knockbackX 600; 25 to 75 a white shuriken with scaleY 15; below 25 a kunai bomb with scaleY
     * 20 and three hits. Each band is 25 wide, so each option comes up a quarter of the time.
     */
    public void chooseAttack() {
        float rand = (float) Math.random()*100;


        if (rand>=75) {
            scaleY =10;
            knockbackX =500;
            bounce = 5;
            knockbackY =30;
            pushBack = 500;
            stunOnHit = true;
            throwX = getX();
            throwY = getY();
            projectileName = "eatk_shuriken";
            effectName = "eatk_throw";
            hitCount=1;

            requestAnimation(10);
            throwTimer = 0.15f;

        }else if (rand >=50) {
            scaleY =10;
            knockbackX =600;
            bounce = 5;
            knockbackY =30;
            pushBack = 0;
            stunOnHit = true;
            throwX = getX();
            throwY = getY();
            projectileName = "eatk_kunai";
            effectName = "eatk_throw";
            hitCount=1;

            requestAnimation(10);
            throwTimer = 0.15f;

        } else if (rand >= 25) {
            scaleY =15;
            knockbackX =550;
            bounce = 5;
            knockbackY =30;
            pushBack = 500;
            stunOnHit = true;
            throwX = getX();
            throwY = getY();
            projectileName = "eatk_shuriken_white";
            effectName = "eatk_throw";
            hitCount=1;

            requestAnimation(10);
            throwTimer = 0.15f;

        } else {
            scaleY =20;
            knockbackX =550;
            bounce = 5;
            knockbackY =30;
            pushBack = 0;
            stunOnHit = true;
            throwX = getX();
            throwY = getY();
            projectileName = "eatk_kunai_bomb";
            effectName = "eatk_throw";
            hitCount=3;

            requestAnimation(10);
            throwTimer = 0.15f;

        }

        // Truncating a draw in [0,3) gives 0, 1 or 2 extra throws, so a volley holds one to three
        // projectiles.
        throwsLeft = (int) ((float) Math.random()*3);
        throwInterval = 0.25f;

    }


    /**
     * Forces the hurt animation past the throw lock and adds a 250 upward velocity; it runs at
     * zero health and when recovery ends.
     */
    @Override
    protected void die() {
        super.die();
        setAnimation(2,true);
        setVelocityY(250);
    }

    public void turnTowardPlayer() {
        if (player.getY()-getBottom() < verticalRange) {
            float d = player.getX() - getX();

            if (player.getX() > getX() && d<detectRange && d>0) {
                facingLeft = true;
                setFacing(-1);
            } else if (player.getX() < getX() && d>-detectRange && d<0) {
                facingLeft = false;
                setFacing(1);
            }
        }
    }

    /**
     * Applies the full knockback in the direction given by facingLeft.
     */
    public void moveFacing(int force) {
        if (facingLeft) {
            setVelocityX(-force);
        } else {
            setVelocityX(force);
        }
    }


    /**
     * A request for the current id is a no-op, and while animating only forced requests pass. Id
     * 10 is the only locking animation; unknown ids leave currentAnim as it was.
     */
    protected void setAnimation(int animId,boolean force) {
        if (currentAnim!=animId) {
            if (animating) {
                if (!force) return;
                animating = false;
            }
            int oldAnimId = currentAnim;
            currentAnim=animId;
            switch (animId) {
                case 0:sprite.play(idleFrames,true);break;
                case 1:sprite.play(runFrames,true);break;
                case 2:sprite.play(hurtFrames,false);break;
                case 10:sprite.play(throwFrames,false);animating=true;break;

                default:
                    currentAnim = oldAnimId;
            }
        }

    }

    /**
     * A surviving thrower is stunned for 1 s on a strong hit or 0.75 s otherwise. Zeroing
     * throwTimer cancels the volley, so no recovery starts and the thrower stays until a later
     * volley finishes.
     */
    @Override
    public void onPlayerHit(AttackInfo info) {
        super.onPlayerHit(info);

        if (health >0) {
            if (info.isStrong()) {
                stunTimer = 1f;
                hurtTimer =1.75f;

            } else {
                stunTimer = 0.75f;
                hurtTimer = 0.1f;
            }

            throwTimer = 0;

            moveFacing(info.getKnockback());
        } else {
            die();
        }
    }

    public void setSpawner(AttackSpawner s) {
        stage = s;
    }

    /**
     * Same as a player hit but with a fixed 0.2 s stun.
     */
    @Override
    public void onProjectileHit(Collision coll) {
        super.onProjectileHit(coll);

        if (health >0) {
            stunTimer = 0.2f;
            hurtTimer = 0.1f;

            throwTimer = 0;

            moveFacing(coll.getKnockback());
        } else {
            die();
        }
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    protected void requestAnimation(int animId) {
        setAnimation(animId,false);
    }

    @Override
    public void attackPlayer(Player player) {

    }

    @Override
    public void onContact(Entity stage) {
        onContact();
    }

    /**
     * Idle is requested first each frame; while the throw animation holds the lock, that request
     * is refused.
     */
    @Override
    public void update(float deltaTime) {
        if (!dead) {

            requestAnimation(0);

            if (attackTimer>0) {
                attackTimer -=deltaTime;
                if (attackTimer <=0) {
                    // throwTimer<=0 stops a new volley from being chosen while one is in progress.
                    if (isPlayerInRange() && !isInvincible() && throwTimer<=0) {
                        chooseAttack();
                    }
                    // Between 0.5 and 2.5 s plus throwTimer, which is 0.15 right after a choice. A
                    // draw of 0.5 gives 0.5 + 1 + 0.15 = 1.65 s.
                    attackTimer =(float) (Math.random()*2 + 0.5 + throwTimer);
                }
            }

            if (throwTimer > 0) {
                throwTimer-=deltaTime;
                if (throwTimer <= 0) {


                    Assets.soundManager.play(effectName);
                    stage.spawnAttack(facingLeft,throwX,throwY, projectileName,scaleY,scaleX, knockbackX, knockbackY, bounce, stunOnHit, hitCount, pushBack);


                    // keep throwing while extra throws remain, then leave after a pause
                    if (throwsLeft>0) {
                        // A request for id 10 while it is still current does nothing. The throw
                        // animation replays only if idle replaced it after the listener released
                        // the lock.
                        requestAnimation(10);
                        throwTimer = throwInterval;
                        // Each extra throw pushes the next volley decision back by a second. With
                        // throwsLeft 2, throws land 0.15, 0.40 and 0.65 s after the choice, and
                        // die() follows 1 s after the last.
                        attackTimer+=1f;
                        throwsLeft--;
                    } else {
                        recoverTimer = 1f;
                    }

                }
            }

            if (recoverTimer > 0) {
                recoverTimer -= deltaTime;
                if (recoverTimer<=0) {
                    // Reached whatever the thrower's health, so a completed volley always ends
                    // with the thrower leaving.
                    die();
                }
            }

            // Ticked after all checks, so this frame's logic sees their values from before the
            // decrement.
            if (stunTimer>0) stunTimer-=deltaTime;
            if (hurtTimer>0) hurtTimer-=deltaTime;
            if (invincibleTimer > 0) invincibleTimer-=deltaTime;


        }

        super.update(deltaTime);

    }

}
