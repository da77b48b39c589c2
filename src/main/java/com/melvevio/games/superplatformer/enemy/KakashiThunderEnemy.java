/*
 * Runs an enemy that walks until the player is within maxRange, then charges and runs a 2 second
 * strike that ends in its own death. update counts idleTimer down to call prepareThunder,
 * chargeTimer down to start the strike, and strikeTimer down to die. A hit zeroes both timers, so
 * a charge or strike in progress is abandoned. attackPlayer spawns the stored attack at the
 * enemy's own position with a 2 second cooldown. Sprite changes go through setState, and
 * KakashiThunderListener unlocks finished non-looping animations.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;
import com.melvevio.games.superplatformer.Assets;

public class KakashiThunderEnemy extends EnemyBase {
    protected AnimatedSprite sprite;

    protected boolean facingLeft;
    protected float speed = 300;
    protected int state = -1;
    protected int[] walkFrames = new int[]{8,9,10,11,12,13};
    protected int[] thunderFrames = new int[]{29,30,31,29,30,31};
    /**
     * 15 frames at 12 per second last 1.25 seconds, shorter than the 2 second strike; after that,
     * requestState(4) hits the same-state check and the animation is not replayed.
     */
    protected int[] strikeFrames = new int[]{32,33,34,35,36,37,38,32,33,34,35,36,37,38,39};

    protected int[] jumpFrames = new int[]{4,4,5,5};

    protected int[] idleFrames = new int[]{0,0,1,1,2,2,3,3};
    protected int[] hurtFrames = new int[]{4,5,27,28,7};
    protected boolean animLocked;
    protected int fallFrame = 13;
    protected int baseFrame = 0;

    private float idleTimer = 0.25f;
    private float chargeTimer;
    private float hitTimer;
    private float strikeTimer;
    private float flashTimer;
    private float effectTimer;


    public KakashiThunderEnemy() {
        sprite = new AnimatedSprite(Assets.getRegion("emKakashi"), 250,250);

        // Health and maxSpeed are both 1, so the bar ratio starts at 1.
        maxSpeed = 1;
        health = 1;
        damageScale = 1.0f;
        maxRange = 450;
        armor = 0;
        defense = 0;
        powerLevel = 5;
        setSize(40, 100);

        setSprite(sprite);
        sprite.setFrameRate(12);
        sprite.setListener(new KakashiThunderListener(this));
    }
    private boolean isPlayerInRange() {
        float diffX = player.getX() - getX();
        return diffX <= maxRange && diffX >= -maxRange;
    }
    private float getSpeedRatio(){
        return health / maxSpeed;
    }
    /**
     * Stores the attack parameters for attackPlayer, plays the locked thunder animation and starts
     * the 0.4 second charge.
     */
    public void prepareThunder(){
        scaleY = 30;
        knockbackX = 500;
        bounce = 0.25f;
        knockbackY = 30;
        pushBack = 0;
        stunOnHit = true;
        projectileName = "";
        effectName = "eatk_thunder";
        requestState(10);
        chargeTimer = 0.4f;
    }

    /**
     * Ignores a repeat state; a locked animation rejects the call unless kill is set; unknown
     * codes keep the old state.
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
            case 4: // Strike
                sprite.playFrames(strikeFrames,false);
                animLocked = true;
                break;
            case 5:
                sprite.playFrames(hurtFrames, false);
                break;
            case 10: //Attack thunder
                sprite.playFrames(thunderFrames, false);
                animLocked = true;
                break;
            default:
                this.state = oldState;
        }
    }

    /**
     * Here invincibleTimer is set before the isInvincible check, unlike KakashiEnemy. Strong hits
     * give 1.75 seconds of invincibility and other hits 0.1. Zeroing chargeTimer and strikeTimer
     * abandons the attack, so an interrupted strike no longer ends in death.
     */
    @Override
    public void onPlayerHit(AttackInfo attack) {
        super.onPlayerHit(attack);
        if (health > 0) {
            if (attack.isStrong()){
                flashTimer = 1f;
                invincibleTimer = 1.75f;
            }
            else {
                flashTimer = 0.75f;
                invincibleTimer = 0.1f;
            }
            chargeTimer = 0;
            strikeTimer = 0;
            effectTimer = 3.0f;
            applyKnockback(attack.getKnockback());
            if (!isInvincible()) setState(3, true);
        } else {
            die();
        }
    }

    /**
     * Same as a weak melee hit, with 0.2 seconds of flashTimer.
     */
    @Override
    public void onProjectileHit(Collision collision) {
        super.onProjectileHit(collision);
        if (health > 0){
            flashTimer = 0.2f;
            invincibleTimer = 0.1f;
            chargeTimer = 0;
            strikeTimer = 0;
            effectTimer = 3.0f;

            applyKnockback(collision.getKnockback());
            if (!isInvincible()) setState(3, true);
        } else {
            die();
        }
    }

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
     * Unlike KakashiEnemy the full value is used, signed opposite to the walking velocity.
     */
    public void applyKnockback(int value){
        if (facingLeft) setVelocityX(-value);
        else setVelocityX(value);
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

    /**
     * hitTimer is a 2 second cooldown counted down in update, so repeated calls spawn at most one
     * attack every 2 seconds.
     */
    @Override
    public void attackPlayer(Player player) {
        if (hitTimer <= 0) {
            stage.spawnAttack(facingLeft, getX(), getY(), projectileName, scaleY, scaleX, knockbackX, knockbackY, bounce, stunOnHit, hitCount, pushBack);
            hitTimer = 2f;
        }
    }

    @Override
    protected void die() {
        super.die();
        setState(5,true);
        stage.hideHealthBar();
        setVelocityY(500);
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

        // Walking stops while flashTimer or strikeTimer runs, and walking holds idleTimer at 0.25.
        if (!isPlayerInRange()) {
            if (flashTimer <= 0 && strikeTimer <= 0) {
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
            if (strikeTimer <= 0) requestState(0);
        }

        if (idleTimer > 0) {
            idleTimer -= elapsed;
            if (idleTimer <= 0) {
                // A new charge starts only in range and when no charge or strike is running.
                if (isPlayerInRange() && chargeTimer <= 0 && strikeTimer <= 0) {
                    prepareThunder();
                }
                // E.g. chargeTimer 0.4 and a random 0.6 give 1.5, so the next decision comes after
                // the charge ends.
                idleTimer = (float) (0.5f + (Math.random() * 2) + chargeTimer);
            }
        }
        if (chargeTimer > 0) {
            chargeTimer -= elapsed;
            // When the charge ends, play the effect sound and start the 2 second strike.
            if (chargeTimer <= 0) {
                Assets.soundManager.play(effectName);
                strikeTimer = 2f;
            }
        }
        // the strike ends with the enemy dying
        if (strikeTimer > 0) {
            strikeTimer -= elapsed;
            // Each frame of the strike moves the enemy at 450 in the walking direction.
            requestState(4);
            if (facingLeft) {
                setFacing(-1);
                setVelocityX(speed * 1.5f);
            } else {
                setFacing(1);
                setVelocityX(-speed * 1.5f);
            }
            if (strikeTimer <= 0) {
                die();
            }
        }
        if (effectTimer > 0) {
            effectTimer -= elapsed;
            stage.showHealthBar(getSpeedRatio(), getX(), getTop() + 20);
            if (effectTimer <= 0) stage.hideHealthBar();
        }
        if (hitTimer > 0) {
            hitTimer -= elapsed;
        }
        if (flashTimer > 0) {
            flashTimer -= elapsed;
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
