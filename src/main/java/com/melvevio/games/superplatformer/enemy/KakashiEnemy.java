/*
 * Runs a close-range and thrown-weapon enemy as a set of per-frame countdowns. update first picks
 * walk, fall or idle from the player's distance against maxRange. It then counts idleTimer down to
 * choose an attack, attackDelay down to spawn it through stage, and moveDelay or jumpDelay down to
 * reposition or start a dash. Hits cancel any attack still winding up and queue a reposition
 * through scheduleDash. setState alone drives the sprite, and non-looping animations stay locked
 * until KakashiListener reports their end.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;
import com.melvevio.games.superplatformer.Assets;

public class KakashiEnemy extends EnemyBase {
    protected AnimatedSprite sprite;

    /**
     * turnTowardPlayer sets this when the player has the larger X; while it is true, walking and
     * dashing use positive X velocity and knockback uses negative.
     */
    protected boolean facingLeft;
    protected float speed = 300;
    protected int state = -1;
    protected int[] walkFrames = new int[]{8,9,10,11,12,13};
    protected int[] throwFrames = new int[]{16,17,18,19};
    protected int[] dashFrames = new int[]{20,21,22,23};
    protected int[] kunaiFrames = new int[]{24,25,26,26};

    protected int[] fallFrames = new int[]{14,14,15,15};
    protected int[] jumpFrames = new int[]{4,4,5,5};

    protected int[] idleFrames = new int[]{0,0,1,1,2,2,3,3};
    protected int[] hurtFrames = new int[]{4,5,27,28,7};
    /**
     * Set for non-looping animations; cleared by KakashiListener.onComplete or by a setState call
     * with kill set.
     */
    protected boolean animLocked;
    protected int fallFrame = 13;
    protected int dieFrame = 13;
    protected int baseFrame = 0;

    private float idleTimer = 0.25f;
    private float attackDelay;
    private float moveDelay;
    private float hitTimer;
    private float dashTimer;
    private float effectTimer;
    private float attackX;
    private float attackY;

    private float jumpDelay;

    /**
     * Teleports to a fixed X chosen by facing and a coin flip, e.g. facingLeft with a roll of 70
     * lands at 2050, and forces the fall animation. The hitTimer of 0.4 stops update from walking
     * straight away, and a 25 percent roll cuts idleTimer to 0.1 so the next attack decision comes
     * sooner.
     */
    private void jumpAway(){
        // An attack still winding up blocks the move, which is why onHitWall zeroes attackDelay
        // first.
        if (attackDelay > 0) return;

        setState(4,true);
        hitTimer = 0.4f;
        if ((float) Math.random() * 100 >= 50){
            if (facingLeft)setX(2050);
            else setX(1150);
        } else {
            if (facingLeft)setX(1850);
            else setX(1350);
            maxRange = 150;
        }
        if ((float) Math.random() * 100 <= 25) idleTimer = 0.1f;
    }
    /**
     * Sets maxRange, which decides between walking and idling. A coin flip gives 150 or 480, but a
     * player within 400 either way always yields 150; e.g. a gap of 300 gives 150 whichever branch
     * ran.
     */
    private void chooseDistance(){
        if ((float) Math.random() * 100 >= 50){
            maxRange = 150;
        } else {
            maxRange = 480;
        }
        if (distanceToPlayer() <= 400 && distanceToPlayer() >= -400)
            maxRange = 150;
    }
    private boolean isPlayerInRange() {
        float diffX = player.getX() - getX();
        return diffX <= maxRange && diffX >= -maxRange;
    }
    private float distanceToPlayer(){
        return player.getX() - getX();
    }

    @Override
    public void onHitWall(){
        attackDelay = 0;
        jumpAway();
        chooseDistance();
        turnTowardPlayer();
    }

    public KakashiEnemy() {
        sprite = new AnimatedSprite(Assets.getRegion("emKakashi"), 250,250);

        maxSpeed = 300;
        health = 300;
        damageScale = 1.0f;
        maxRange = 150;
        armor = 0;
        defense = 0;
        powerLevel = 5;
        setSize(40, 100);

        setSprite(sprite);
        sprite.setFrameRate(12);
        sprite.setListener(new KakashiListener(this));
    }

    /**
     * Changes the animation only on a real change of state. A locked animation rejects the call
     * unless kill is true, which clears the lock; codes without a case restore the previous state
     * and leave the sprite alone.
     */
    protected void setState(int state, boolean kill) {
        if (this.state == state)return;

        if (animLocked)
            if (!kill) return;
            else animLocked = false;

        int oldState = this.state;
        this.state = state;


        switch (this.state) {
            case 0:
                sprite.playFrames(idleFrames,true);
                break;
            case 1:
                sprite.playFrames(walkFrames,true);
                break;
            case 2:
                sprite.showFrame(fallFrame);
                break;
            case 3:
                sprite.playFrames(jumpFrames,false);
                animLocked = true;
                break;
            case 4:
                sprite.playFrames(fallFrames,false);
                animLocked = true;
                break;
            case 5:
                sprite.showFrame(dieFrame);
                break;
            case 6:
                sprite.playFrames(hurtFrames, false);
                break;
            case 10:
                sprite.playFrames(throwFrames, false);
                animLocked = true;
                break;
            case 11:
                sprite.playFrames(dashFrames, false);
                animLocked = true;
                break;
            case 12:
                sprite.playFrames(kunaiFrames, false);
                animLocked = true;
                break;
            default:
                this.state = oldState;
        }
    }

    /**
     * The invincibility check runs before this hit's invincibleTimer is set, so it reflects
     * earlier hits, and requestState cannot interrupt a locked attack. Strong hits stop walking
     * for 1 second with 1.75 seconds of invincibility, other hits 0.75 and 0.2. Zeroing
     * attackDelay cancels a pending spawn, the bar shows for 3 seconds and scheduleDash queues a
     * reposition; at zero health die runs instead.
     */
    @Override
    public void onPlayerHit(AttackInfo attack) {
        super.onPlayerHit(attack);
        if (health > 0) {
            if (!isInvincible()) requestState(3);
            if (attack.isStrong()){
                hitTimer = 1f;
                invincibleTimer = 1.75f;
            }
            else {
                hitTimer = 0.75f;
                invincibleTimer = 0.2f;
            }
            attackDelay = 0;
            effectTimer = 3.0f;
            applyKnockback(attack.getKnockback());
            scheduleDash();
        } else {
            die();
        }
    }

    /**
     * Same reaction as a melee hit, but stun and invincibility are both a fixed 0.2 seconds.
     */
    @Override
    public void onProjectileHit(Collision collision) {
        super.onProjectileHit(collision);
        if (health > 0){
            if (!isInvincible()) requestState(3);
            hitTimer = 0.2f;
            invincibleTimer = 0.2f;
            attackDelay = 0;
            effectTimer = 3.0f;

            applyKnockback(collision.getKnockback());
            scheduleDash();
        } else {
            die();
        }
    }

    /**
     * Runs after each attack spawns and does nothing while a jump or move is pending. Within 200
     * of the player it queues a jump or a reposition at about even odds; farther away it queues a
     * reposition about half the time and otherwise nothing.
     */
    public void scheduleMove(){
        if (jumpDelay > 0) return;
        if (moveDelay > 0) return;
        if (distanceToPlayer() <= 200 && distanceToPlayer() >= -200){
            if ((float) Math.random() * 100 <= 50) {
                jumpDelay = 0.5f;
            } else {
                moveDelay = 0.5f;
            }
        } else {
            if ((float) Math.random() * 100 <= 50) moveDelay = 0.5f;
        }
    }
    /**
     * Unlike scheduleMove it ignores distance and always queues one of the two, with 0.55 seconds.
     */
    public void scheduleDash(){
        if (jumpDelay > 0) return;
        if (moveDelay > 0) return;
        if ((float) Math.random() * 100 <= 50) {
            moveDelay = 0.55f;
        } else {
            jumpDelay = 0.55f;
        }
    }
    /**
     * There is no turn when the player's Y exceeds the enemy's bottom by verticalRange or more,
     * when the horizontal gap reaches detectRange, or when the X values match.
     */
    public void turnTowardPlayer(){
        if (player.getY() - getBottom() >= verticalRange) return;
        float dist = player.getX() - getX();
        if (player.getX() > getX() && dist < detectRange && dist > 0){
            facingLeft = true;
            setFacing(-1);
        } else if (player.getX() < getX() && dist > -detectRange && dist < 0){
            facingLeft = false;
            setFacing(1);
        }
    }

    /**
     * Integer division by four, e.g. 250 becomes 62; the sign is opposite to the walking velocity
     * for the same facing.
     */
    public void applyKnockback(int value){
        value /= 4;
        if (facingLeft) setVelocityX(-value);
        else setVelocityX(value);
    }

    /**
     * Health over maxSpeed, both 300 at construction, so the bar starts at 1.
     */
    private float getSpeedRatio(){
        return health / maxSpeed;
    }

    public void setTarget(Player player) {
        this.player = player;
    }

    public void setSpawner(AttackSpawner spawner) {
        this.stage = spawner;
    }

    protected void requestState(int state) {
        setState(state,false);
    }

    @Override
    public void attackPlayer(Player player) {
    }

    /**
     * Stores the chosen attack in inherited fields that update hands to spawnAttack after the 0.15
     * second windup. Within 200 either way it plays state 10 or 11 with identical parameters.
     * Farther away it plays state 12 with either a kunai or a shuriken that has a larger scaleY
     * and a pushBack of 500.
     */
    public void attack(){
        if (distanceToPlayer() <= 200 && distanceToPlayer() >= -200) {
            if ((float) Math.random() * 100 >= 50) {
                scaleY = 10;
                knockbackX = 500;
                bounce = 0.25f;
                knockbackY = 30;
                pushBack = 0;
                stunOnHit = true;
                attackX = getX();
                attackY = getY();
                projectileName = "";
                effectName = "eatk_atk";
                requestState(10);
                attackDelay = 0.15f;
            } else {
                scaleY = 10;
                knockbackX = 500;
                bounce = 0.25f;
                knockbackY = 30;
                pushBack = 0;
                stunOnHit = true;
                attackX = getX();
                attackY = getY();
                projectileName = "";
                effectName = "eatk_atk";
                requestState(11);
                attackDelay = 0.15f;
            }
        } else {
            if ((float) Math.random() * 100 >= 50) {
                scaleY = 15;
                knockbackX = 600;
                bounce = 5f;
                knockbackY = 20;
                pushBack = 0;
                stunOnHit = true;
                attackX = getX();
                attackY = getY();
                projectileName = "eatk_kunai";
                effectName = "eatk_atk";
                requestState(12);
                attackDelay = 0.15f;
            } else {
                scaleY = 25;
                knockbackX = 400;
                bounce = 5f;
                knockbackY = 25;
                pushBack = 500;
                stunOnHit = true;
                attackX = getX();
                attackY = getY();
                projectileName = "eatk_shuriken_white";
                effectName = "eatk_atk";
                requestState(12);
                attackDelay = 0.15f;
            }
        }
    }

    @Override
    protected void die() {
        super.die();
        setState(6,true);
        stage.hideHealthBar();
        if (facingLeft)
            setVelocityX(-1000);
        else
            setVelocityX(1000);
        setVelocityY(750);
        Assets.soundManager.play("enemy_die");
    }

    @Override
    public void onContact(com.melvevio.games.platformer.Entity batch) {
        onContact();
    }

    @Override
    public void update(float elapsed) {
        if (dead) {
            super.update(elapsed);
            return;
        }

        // With hitTimer, dashTimer and moveDelay all expired, the enemy walks on the ground or
        // shows the fall frame in the air. Walking resets idleTimer to 0.25 each frame, so the
        // first attack decision comes about 0.25 seconds after the player enters range.
        if (!isPlayerInRange()) {
            if (hitTimer <= 0 && dashTimer <= 0 && moveDelay <= 0) {
                if (!isInAir()) {
                    requestState(1);
                    idleTimer = 0.25f;
                    if (facingLeft) {
                        setFacing(-1);
                        setVelocityX(speed);
                    } else {
                        setFacing(1);
                        setVelocityX(-speed);
                    }
                } else {
                    requestState(2);
                }
            }
        } else {
            if (dashTimer <= 0) requestState(0);
        }

        if (idleTimer > 0) {
            idleTimer -= elapsed;
            if (idleTimer <= 0) {
                if (isPlayerInRange() && !isInvincible()) {
                    if (attackDelay <= 0) {
                        attack();
                    }
                }
                // The next decision waits 0.2 to 2.2 seconds plus any windup, e.g. attackDelay
                // 0.15 and a random 1.0 give 1.35.
                idleTimer =  (float) (0.2f + (Math.random() * 2) + attackDelay);
            }
        }
        if (attackDelay > 0) {
            attackDelay -= elapsed;
            if (attackDelay <= 0) {
                Assets.soundManager.play(effectName);
                stage.spawnAttack(facingLeft, attackX, attackY, projectileName, scaleY, scaleX, knockbackX, knockbackY, bounce, stunOnHit, hitCount, pushBack);
                scheduleMove();
            }
        }
        if (moveDelay > 0) {
            moveDelay -= elapsed;
            if (moveDelay <= 0) {
                jumpAway();
                chooseDistance();
                turnTowardPlayer();
            }
        }
        if (jumpDelay > 0) {
            jumpDelay -= elapsed;
            if (jumpDelay <= 0) {
                dashTimer = 0.7f;
                setVelocityY(600);
            }
        }
        // dash toward the player after the jump
        if (dashTimer > 0) {
            dashTimer -= elapsed;
            // Forcing state 2 each frame overrides locked animations for the whole dash.
            setState(2, true);
            // Speed 525 is applied only within 450 of the player; farther away the current
            // velocity is kept.
            if (distanceToPlayer() <= 450 && distanceToPlayer() >= -450) {
                if (facingLeft) {
                    setFacing(-1);
                    setVelocityX(speed * 1.75f);
                } else {
                    setFacing(1);
                    setVelocityX(-speed * 1.75f);
                }

            }
            // Each landing during the dash gives another vertical push of 400.
            if (!isInAir())
                setVelocityY(400);
            if (dashTimer <= 0)
                chooseDistance();
        }
        if (effectTimer > 0) {
            effectTimer -= elapsed;
            stage.showHealthBar(getSpeedRatio(), getX(), getTop() + 40);
            if (effectTimer <= 0) stage.hideHealthBar();
        }
        if (hitTimer > 0) {
            hitTimer -= elapsed;
        }
        if (invincibleTimer > 0) {
            invincibleTimer -= elapsed;
        }
        if (hurtTimer > 0) {
            hurtTimer -= elapsed;
        }
        super.update(elapsed);
    }

}
