/*
 * Drives a fast melee enemy. Out of horizontal reach and not stunned, it runs at chaseSpeed, or
 * shows a rest frame while airborne. In reach it idles, or holds a pose frame while invincible,
 * and starts a bite on a randomised timer. startBite plays the sound at once and stores the hitbox
 * parameters; 0.15 s later update spawns the hitbox through the stage. Hits stun it, push it back
 * at full strength, cancel a pending bite and keep a health bar up for three seconds; at zero
 * health it is knocked away.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.platformer.Entity;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;

public class Wolf extends EnemyBase {
    protected boolean facingLeft;       // is sprite facing left
    protected float chaseSpeed =400;
    /**
     * -1 matches no animation id, so the first request always plays.
     */
    protected int currentAnim =-1;
    protected int[] runFrames = {8,9,10,11,12,13};
    protected int[] attackFrames = {3,4,5,6,7};
    protected int[] biteFrames = {14,14,15,15};
    protected int[] idleFrames = {0,0,1,1,2,2};
    protected int[] knockFrames = {14,14,15,15};
    protected int restFrame=10;
    protected int poseFrame =0;

    protected AnimatedSprite sprite;
    /**
     * Seconds until the next bite decision; reset to 0.25 every frame while running, so a bite is
     * considered about a quarter second after the player comes into reach.
     */
    private float attackTimer = 0.25f;



    /**
     * Position captured in startBite; the hitbox spawns there 0.15 s later even if the wolf has
     * moved.
     */
    private float targetX;
    private float targetY;
    /**
     * Seconds the health bar stays on screen after a hit.
     */
    private float effectTimer;
    /**
     * Seconds until the bite hitbox spawns. Zero means nothing is pending, and the hit handlers
     * zero it to cancel the bite.
     */
    private float attackCooldown;
    /**
     * Set by animations 3 and 10. WolfAnimListener clears it on completion, and a forced request
     * clears it too.
     */
    protected boolean busy;
    /**
     * Seconds of stun; while positive, out-of-range movement and animation changes are skipped.
     */
    private float stunTimer;


    public Wolf() {
        maxSpeed =8;
        health =8;
        damageScale = 1f;
        maxRange = 150;
        armor = 0;
        defense = 0;
        powerLevel =2;


        sprite = new AnimatedSprite(Assets.getRegion("emWolf"), 250, 250);
        setSize(80, 90);
        setSprite(sprite);
        sprite.setFrameRate(12);
        sprite.setListener(new WolfAnimListener(this));

    }




    /**
     * Horizontal distance only, inclusive; with maxRange 150 a player 150 units away on either
     * side is in range.
     */
    private boolean isPlayerInRange() {
        float d = player.getX()-getX();
        return d<=maxRange && d>=-maxRange;
    }

    /**
     * maxSpeed equals the starting health of 8, so a wolf at 6 health shows a bar of 0.75.
     */
    private float healthRatio() {
        return health / maxSpeed;
    }

    /**
     * Snaps the wolf to a fixed X chosen by facing: 1000 when facingLeft, otherwise 2200.
     */
    @Override
    public void onHitWall() {
        if (facingLeft) {
            setX(1000);
        } else {
            setX(2200);
        }
    }

    /**
     * Always the same bite. The sound plays here, 0.15 s before the hitbox appears, and the spawn
     * step in update plays none.
     */
    public void startBite() {

        scaleY =10;
        knockbackX =500;
        bounce = 0.25f;
        knockbackY =30;
        pushBack = 0;
        stunOnHit = true;
        targetX = getX();
        targetY = getY();
        projectileName = "";
        effectName = "eatk_wolf";

        Assets.soundManager.play(effectName);
        // Unforced, so the attack animation is skipped while the hurt animation holds the lock;
        // the bite still spawns.
        requestAnimation(10);
        attackCooldown = 0.15f;


    }


    /**
     * Forces the knock-back animation, hides the health bar, and launches the body at 1000
     * horizontally, signed by facing, and 750 upward.
     */
    @Override
    protected void die() {
        super.die();
        setAnimation(5,true);
        stage.hideHealthBar();

        if (facingLeft) {
            setVelocityX(-1000);
        } else {
            setVelocityX(1000);
        }
        setVelocityY(750);
    }

    /**
     * Turns only when the player's vertical offset from the wolf's bottom is under verticalRange
     * and the horizontal gap is strictly between 0 and detectRange. Otherwise, including at equal
     * X, facing stays as it was.
     */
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
     * A request for the current id is a no-op, and while busy only forced requests pass. Ids 3 and
     * 10 lock, and 2 and 4 show still frames. Id 3 plays biteFrames, which hold the same indices
     * as knockFrames.
     */
    protected void setAnimation(int animId,boolean force) {
        if (currentAnim!=animId) {
            if (busy) {
                if (!force) return;
                busy = false;
            }
            int oldAnimId = currentAnim;
            currentAnim=animId;
            switch (animId) {
                case 0:sprite.play(idleFrames,true);break;
                case 1:sprite.play(runFrames,true);break;
                case 2:sprite.setFrame(restFrame);break;
                case 3:sprite.play(biteFrames,false);busy=true;break;
                case 4:sprite.setFrame(poseFrame);break;
                case 5:sprite.play(knockFrames,false);break;
                case 10:sprite.play(attackFrames,false);busy=true;break;
                default:
                    currentAnim = oldAnimId;
            }
        }

    }

    /**
     * The hurt animation is requested without force and only when not invincible, so it does not
     * play while the attack animation holds the lock. Any pending bite is cancelled.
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

            attackCooldown = 0;
            effectTimer = 3f;

            moveFacing(info.getKnockback());


            if (!isInvincible()) {
                requestAnimation(3);
            }
        } else {
            die();
        }
    }

    public void setSpawner(AttackSpawner s) {
        stage = s;
    }

    /**
     * Same response as a player hit, with a fixed 0.2 s stun.
     */
    @Override
    public void onProjectileHit(Collision coll) {
        super.onProjectileHit(coll);

        if (health >0) {
            stunTimer = 0.2f;
            hurtTimer = 0.1f;

            attackCooldown = 0;
            effectTimer = 3f;

            moveFacing(coll.getKnockback());

            if (!isInvincible()) {
                requestAnimation(3);
            }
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

            // Out of range, movement and animation change only when not stunned; a stunned wolf
            // keeps its current animation there.
            if (!isPlayerInRange()) {


                if (stunTimer<=0) {
                    if (!isInAir()) {
                        requestAnimation(1);
                        attackTimer = 0.25f;

                        if (facingLeft) {
                            setFacing(-1);
                            setVelocityX(chaseSpeed);
                        } else {
                            setFacing(1);
                            setVelocityX(-chaseSpeed);
                        }
                    } else {
                        requestAnimation(2);
                    }
                }

            } else {
                // In range, an invincible wolf holds the still pose frame instead of idling.
                if (!isInvincible()) {
                    requestAnimation(0);
                } else {
                    requestAnimation(4);
                }
            }

            if (attackTimer>0) {
                attackTimer -=deltaTime;
                if (attackTimer <=0) {
                    // All three conditions must hold; if they fail, the timer is still re-armed
                    // below.
                    if (isPlayerInRange() && !isInvincible() && attackCooldown<=0) {
                        startBite();
                    }
                    // Between 0.5 and 2.5 s plus attackCooldown, which is 0.15 just after a bite.
                    // A draw of 0.5 gives 0.5 + 1 + 0.15 = 1.65 s.
                    attackTimer =(float) (Math.random()*2 + 0.5 + attackCooldown);
                }
            }

            if (attackCooldown > 0) {
                attackCooldown-=deltaTime;
                if (attackCooldown <= 0) {
                    // Fires once, when the countdown crosses zero, using the fields startBite
                    // stored.
                    stage.spawnAttack(facingLeft,targetX,targetY, projectileName,scaleY,scaleX, knockbackX, knockbackY, bounce, stunOnHit, hitCount, pushBack);
                }
            }

            // health bar stays visible for a while after being hit
            if (effectTimer>0) {
                effectTimer-=deltaTime;
                // Redrawn every frame so the bar tracks the wolf, 20 units above its top.
                stage.showHealthBar(healthRatio(),getX(),getTop()+20);


                if (effectTimer<=0) {
                    stage.hideHealthBar();
                }
            }

            // Ticked after every check, so this frame's logic sees the values from before the
            // decrement.
            if (stunTimer>0) stunTimer-=deltaTime;
            if (hurtTimer>0) hurtTimer-=deltaTime;
            if (invincibleTimer > 0) invincibleTimer-=deltaTime;


        }

        super.update(deltaTime);

    }

}
