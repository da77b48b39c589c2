/*
 * Controls an enemy that stands idle, throws a bomb when the player is within horizontal reach,
 * and then leaves play. When its randomised attack timer expires with the player in range,
 * chooseAttack stores the bomb parameters and throw position and starts the throw animation. 1.2 s
 * later, update plays the throw sound, spawns the bomb through the stage and starts a 1 s recovery
 * that ends in die(). A hit before the spawn zeroes throwTimer and cancels the bomb. setPlayer and
 * setSpawner must run before update.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.platformer.Entity;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;

public class BombThrower extends EnemyBase {
    protected boolean facingLeft;       // is sprite facing left
    protected float moveSpeed =200;
    protected int currentAnim =-1;
    protected int[] runFrames = {0};
    protected int[] throwFrames = {1,2,3,4,4,5,5,6,6,7,7,8,9,10,11,12};
    protected int[] idleFrames = {0,0,13,13};
    protected int[] hurtFrames = {14,14,15};
    protected int startFrame =0;

    protected AnimatedSprite sprite;
    /**
     * Seconds until the first throw decision; after each decision it is re-armed to a positive
     * value, so it keeps cycling.
     */
    private float attackTimer = 0.5f;


    /**
     * Position captured in chooseAttack; the bomb spawns from there after the delay even if the
     * thrower has been knocked away.
     */
    private float throwX;
    private float throwY;
    /**
     * Seconds until the chosen bomb spawns; zero means none is pending.
     */
    private float throwTimer;
    /**
     * Seconds from a spawned bomb to die(); it only starts once a bomb has been thrown.
     */
    private float recoverTimer;
    /**
     * Locks the throw animation against unforced requests; BombThrowerAnimListener clears it when
     * the animation completes.
     */
    protected boolean animating;
    private float stunTimer;

    public BombThrower() {
        maxSpeed =20;
        health =20;
        damageScale = 1f;
        maxRange = 450;
        armor = 0;
        defense = 0;
        powerLevel =5;
        // The hit handlers overwrite this with 1.75 s or 0.1 s.
        hurtTimer =100f;

        sprite = new AnimatedSprite(Assets.getRegion("emTenten"), 250, 250);
        setSize(40, 100);
        setSprite(sprite);
        sprite.setFrameRate(12);
        sprite.setListener(new BombThrowerAnimListener(this));

    }




    /**
     * Horizontal distance only, inclusive at both ends; maxRange is 450 here, so a player 450
     * units away still counts.
     */
    private boolean isPlayerInRange() {
        float d = player.getX()-getX();
        return d<=maxRange && d>=-maxRange;
    }


    /**
     * Always the same bomb, with two hits and bounce 5. Setting throwTimer to 1.2 both delays the
     * spawn and blocks another choice until the bomb is out.
     */
    public void chooseAttack() {
        scaleY =25;
        knockbackX =400;
        bounce = 5;
        knockbackY =50;
        pushBack = 0;
        stunOnHit = true;
        throwX = getX();
        throwY = getY();
        projectileName = "eatk_bomb";
        effectName = "eatk_throw";
        hitCount=2;

        requestAnimation(10);
        throwTimer = 1.2f;
    }


    /**
     * Forces the hurt animation past the throw lock and adds a 250 upward velocity. It is called
     * both at zero health and when recovery ends.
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
     * Applies the full knockback, signed by facingLeft.
     */
    public void moveFacing(int force) {
        if (facingLeft) {
            setVelocityX(-force);
        } else {
            setVelocityX(force);
        }
    }


    /**
     * A request for the current id is a no-op, and while animating only forced requests pass. Only
     * id 10 takes the lock; an unknown id leaves currentAnim unchanged.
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
     * A surviving thrower is stunned for 1 s on a strong hit or 0.75 s otherwise. It loses its
     * pending bomb and is pushed by the full knockback.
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
     * Same response as a player hit, but with a fixed 0.2 s stun.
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

    @Override
    public void update(float deltaTime) {
        if (!dead) {

            // Requested every frame. It is refused while the throw animation holds the lock and
            // takes effect on the first frame after the listener releases it.
            requestAnimation(0);

            if (attackTimer>0) {
                attackTimer -=deltaTime;
                if (attackTimer <=0) {
                    // throwTimer<=0 keeps a second bomb from being chosen while one is still
                    // pending.
                    if (isPlayerInRange() && !isInvincible() && throwTimer<=0) {
                        chooseAttack();
                        Assets.soundManager.play("eatk_atk");
                    }
                    // Between 0.5 and 2.5 s plus throwTimer. Right after a choice, a draw of 0.25
                    // gives 0.5 + 0.5 + 1.2 = 2.2 s.
                    attackTimer =(float) (Math.random()*2 + 0.5 + throwTimer);
                }
            }

            if (throwTimer > 0) {
                throwTimer-=deltaTime;
                if (throwTimer <= 0) {


                    Assets.soundManager.play(effectName);
                    // Uses the position and parameters stored by chooseAttack, not the thrower's
                    // current state.
                    stage.spawnAttack(facingLeft,throwX,throwY, projectileName,scaleY,scaleX, knockbackX, knockbackY, bounce, stunOnHit, hitCount, pushBack);

                    recoverTimer = 1f;

                }
            }

            if (recoverTimer > 0) {
                recoverTimer -= deltaTime;
                if (recoverTimer<=0) {
                    // Called here whatever the thrower's health, so one second after its bomb the
                    // thrower leaves play.
                    die();
                }
            }

            // Ticked after all checks, so they may dip slightly below zero; every check compares
            // with <=0.
            if (stunTimer>0) stunTimer-=deltaTime;
            if (hurtTimer>0) hurtTimer-=deltaTime;
            if (invincibleTimer > 0) invincibleTimer-=deltaTime;


        }

        super.update(deltaTime);

    }

}
