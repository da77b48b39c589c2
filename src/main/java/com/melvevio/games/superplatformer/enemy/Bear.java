/*
 * Drives a melee enemy each frame. When the player is horizontally out of reach it runs, or shows
 * a rest frame while airborne. When the player is in reach it stands and, on a randomised timer,
 * picks one of two swipes whose hitbox the stage spawns a quarter second later. Attack parameters
 * live in inherited fields: chooseAttack fills them and update later passes them to spawnAttack,
 * so zeroing attackDelay cancels the pending swipe. Hits stun it, push it back at quarter
 * strength, force a growl and keep a health bar up for three seconds; at zero health it is flung
 * away. setPlayer and setSpawner must run before update, which reads both.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.platformer.Entity;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;

public class Bear extends EnemyBase {
    protected boolean facingLeft;       // is sprite facing left
    protected float chaseSpeed =150;
    /**
     * -1 matches no animation id, so the first setAnimation call always plays something.
     */
    protected int currentAnim =-1;
    protected int[] runFrames = {8,9,10,11,12,13};
    protected int[] attackFrames = {14,15,16,17,18};
    protected int[] biteFrames = {19,20,21,22,23};
    protected int[] growlFrames = {4,4,5,5};
    /**
     * Repeated indices hold a frame for two ticks at the 6 fps rate set in the constructor.
     */
    protected int[] standFrames = {0,0,1,1,2,2,3,3};
    protected int[] knockFrames = {4,5,6,7,7};
    protected int restFrame =0;
    protected int poseFrame =0;

    protected AnimatedSprite sprite;
    /**
     * Seconds until the next attack decision. update resets it to 0.25 every frame while chasing,
     * so an attack is first considered about a quarter second after the player comes into reach.
     */
    private float attackTimer = 0.25f;



    /**
     * Position captured when an attack is chosen; the delayed hitbox spawns there even if the bear
     * has moved since.
     */
    private float targetX;
    private float targetY;
    /**
     * Seconds the health bar stays on screen; each hit sets it to 3.
     */
    private float trailTimer;
    /**
     * Seconds until the chosen attack spawns. Zero means nothing is pending, and the hit handlers
     * zero it to cancel an attack.
     */
    private float attackDelay;

    /**
     * True while the growl, swipe or bite plays; unforced animation requests are refused until a
     * forced request clears it.
     */
    protected boolean busy;
    /**
     * Seconds of stun; while positive the bear neither chases nor starts an attack.
     */
    private float stunTimer;


    public Bear() {
        maxSpeed =100;
        health =100;
        damageScale = 1f;
        maxRange = 150;
        armor = 5;
        defense = 5;
        powerLevel =5;


        sprite = new AnimatedSprite(Assets.getRegion("emBear"), 250, 250);
        setSize(100, 100);
        setSprite(sprite);
        sprite.setFrameRate(6);
        sprite.setListener(new BearAnimListener(this));

    }




    /**
     * Compares horizontal distance only, inclusive at both ends. With maxRange 150, a player 150
     * units away on either side is in range and one 151 units away is not. Vertical separation is
     * ignored.
     */
    private boolean isPlayerInRange() {
        float d = player.getX()-getX();
        return d<=maxRange && d>=-maxRange;
    }

    /**
     * Health divided by maxSpeed, which the constructor sets to the starting health of 100. A
     * fresh bear gives 1.0 and one at 25 health gives 0.25 for the health bar.
     */
    private float healthRatio() {
        return health / maxSpeed;
    }

    /**
     * Snaps the bear to one of two fixed X positions chosen by facing: 1000 when facingLeft,
     * otherwise 2200.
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
     * Rolls a value in [0,100). At 50 or above it picks animation 10 with scaleY 20; below 50 it
     * picks the bite, animation 11 with scaleY 15. All other parameters are identical. Nothing is
     * spawned here; update does that once attackDelay runs out.
     */
    public void chooseAttack() {

        float rand = (float) Math.random()*100;

        if (rand>=50) {
            scaleY =20;
            knockbackX =500;
            bounce = 0.25f;
            knockbackY =30;
            pushBack = 0;
            stunOnHit = true;
            targetX = getX();
            targetY = getY();
            projectileName = "";
            effectName = "eatk_bear";

            // An unforced request, so it is dropped while another locked animation plays, yet the
            // attack still proceeds.
            requestAnimation(10);
            attackDelay = 0.25f;

        } else {
            scaleY =15;
            knockbackX =500;
            bounce = 0.25f;
            knockbackY =30;
            pushBack = 0;
            stunOnHit = true;
            targetX = getX();
            targetY = getY();
            projectileName = "";
            effectName = "eatk_bear";

            requestAnimation(11);
            attackDelay = 0.25f;
        }



    }


    /**
     * Forces the knock-back animation past any lock and hides the health bar. It then launches the
     * body at 1000 horizontally, signed by facing, and 750 upward.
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
     * Turns only when the player's vertical offset from the bear's bottom is below verticalRange
     * and the horizontal gap lies strictly between 0 and detectRange. A player to the right sets
     * facingLeft with setFacing(-1); a player to the left clears it with setFacing(1). Otherwise,
     * including at equal X, facing is unchanged.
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
     * Integer division quarters the knockback, so 500 becomes 125 and anything under 4 becomes 0;
     * the sign follows facingLeft.
     */
    public void moveFacingSlow(int force) {
        force/=4;
        if (facingLeft) {
            setVelocityX(-force);
        } else {
            setVelocityX(force);
        }
    }


    /**
     * Does nothing when animId is already current. While busy, only a forced request gets through,
     * and it clears the lock. Ids 3, 10 and 11 start non-looping animations and set busy, while
     * ids 2 and 4 show a single still frame. An unknown id restores the previous currentAnim.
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
                case 0:sprite.play(standFrames,true);break;
                case 1:sprite.play(runFrames,true);break;
                case 2:sprite.setFrame(restFrame);break;
                case 3:sprite.play(growlFrames,false);busy=true;break;
                case 4:sprite.setFrame(poseFrame);break;
                case 5:sprite.play(knockFrames,false);break;
                case 10:sprite.play(attackFrames,false);busy=true;break;
                case 11:sprite.play(biteFrames,false);busy=true;break;
                default:
                    currentAnim = oldAnimId;
            }
        }

    }

    /**
     * After the base class handles the hit, a surviving bear is stunned for 1 s on a strong hit or
     * 0.75 s otherwise. It also loses any pending attack, shows its health bar for 3 s, slides by
     * a quarter of the knockback and is forced into the growl.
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
                hurtTimer = 0.2f;
            }

            // With attackDelay at zero, the spawn block in update never fires for the cancelled
            // attack.
            attackDelay = 0;
            trailTimer = 3f;

            moveFacingSlow(info.getKnockback());


            setAnimation(3,true); // growl


        } else {
            die();
        }
    }

    public void setSpawner(AttackSpawner s) {
        stage = s;
    }

    /**
     * Projectile hits use a fixed 0.2 s stun whatever their strength; otherwise the response
     * matches a player hit.
     */
    @Override
    public void onProjectileHit(Collision coll) {
        super.onProjectileHit(coll);

        if (health >0) {
            stunTimer = 0.2f;
            hurtTimer = 0.2f;

            attackDelay = 0;
            trailTimer = 3f;

            moveFacingSlow(coll.getKnockback());


            setAnimation(3,true); // growl
        } else {
            die();
        }
    }

    /**
     * Must be set before update, since isPlayerInRange reads the player's X every frame.
     */
    public void setPlayer(Player player) {
        this.player = player;
    }

    protected void requestAnimation(int animId) {
        setAnimation(animId,false);
    }

    @Override
    public void attackPlayer(Player player) {

    }

    /**
     * Ignores the entity argument and defers to the base no-argument onContact.
     */
    @Override
    public void onContact(Entity stage) {
        onContact();
    }

    /**
     * Runs in a fixed order: movement and animation, then the attack decision, then the spawn
     * countdown, then the health bar. The stun, hurt and invincibility timers tick down last, so
     * this frame's checks see their old values. The base update runs even when dead.
     */
    @Override
    public void update(float deltaTime) {
        if (!dead) {

            if (!isPlayerInRange()) {


                // A stunned bear out of range keeps its current animation and velocity.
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

                requestAnimation(0);

            }

            if (attackTimer>0) {
                attackTimer -=deltaTime;
                if (attackTimer <=0) {
                    // All four conditions must hold. If they fail, the timer is still re-armed
                    // below, so the next check comes one to three seconds later.
                    if (isPlayerInRange() && !isInvincible() && attackDelay<=0 && stunTimer<=0) {
                        chooseAttack();
                    }
                    // One to three seconds plus attackDelay, which chooseAttack has just set if it
                    // attacked. A random draw of 0.5 after an attack gives 1 + 1 + 0.25 = 2.25 s.
                    attackTimer =(float) (Math.random()*2 + 1.0 + attackDelay);
                }
            }

            if (attackDelay > 0) {
                attackDelay-=deltaTime;
                // Crossing zero happens once per attack: the sound plays and the hitbox spawns
                // with the fields chooseAttack stored.
                if (attackDelay <= 0) {

                    Assets.soundManager.play(effectName);
                    stage.spawnAttack(facingLeft,targetX,targetY, projectileName,scaleY,scaleX, knockbackX, knockbackY, bounce, stunOnHit, hitCount, pushBack);
                }
            }

            // health bar stays visible for a while after being hit
            if (trailTimer > 0) {
                trailTimer -=deltaTime;
                // Redrawn every frame so the bar follows the bear, 50 units above its top.
                stage.showHealthBar(healthRatio(),getX(),getTop()+50);


                if (trailTimer<=0) {
                    stage.hideHealthBar();
                }
            }

            if (stunTimer>0) stunTimer-=deltaTime;
            if (hurtTimer>0) hurtTimer-=deltaTime;
            if (invincibleTimer > 0) invincibleTimer-=deltaTime;


        }

        super.update(deltaTime);

    }

}
