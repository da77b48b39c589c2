/*
 * Runs a thrower that idles in place, fires kunai volleys while the player is within maxRange, and
 * sometimes teleports between two fixed X positions. update counts throwDelay down to call
 * throwKunai, hitTimer down to spawn each shot through stage, and pauseTimer down to jumpAway.
 * throwKunai sets shotsLeft and throwInterval, which the hitTimer branch consumes for follow-up
 * shots. Hits cancel the pending shot and force a hurt jump.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;
import com.melvevio.games.superplatformer.Assets;

public class KidomaruEnemy extends EnemyBase {
    protected AnimatedSprite sprite;

    protected boolean facingLeft;
    protected float speed = 200;
    protected int state = -1;
    protected int[] walkFrames = new int[]{0};
    protected int[] throwFrames = new int[]{6,7,8,9,10};

    protected int[] fallFrames = new int[]{2,2,3,3};
    protected int[] jumpFrames = new int[]{5,5,4,4};

    protected int[] idleFrames = new int[]{0,0,1,1};
    protected int[] hurtFrames = new int[]{4,4,5,5,11};
    protected boolean animLocked;
    protected int fallFrame = 3;
    protected int baseFrame = 0;

    private float hitTimer;
    private float flashTimer;


    private float effectTimer;
    private float throwDelay = 0.5f;
    private float throwInterval;
    private float pauseTimer;
    private int shotsLeft;

    private float throwX;
    private float throwY;


    /**
     * Forces the fall animation and moves to X 2000 when facingLeft, 1200 otherwise; a 25 percent
     * roll cuts throwDelay to 0.1 for a quicker next throw.
     */
    private void jumpAway(){
        setState(4,true);
        if (facingLeft)setX(2000);
        else setX(1200);

        if ((float) Math.random() * 100 <= 25) throwDelay = 0.1f;
    }
    private boolean isPlayerInRange() {
        float diffX = player.getX() - getX();
        return diffX <= maxRange && diffX >= -maxRange;
    }
    private float getSpeedRatio(){
        return health / maxSpeed;
    }

    @Override
    public void onHitWall(){
        jumpAway();
        turnTowardPlayer();
    }

    public KidomaruEnemy() {
        sprite = new AnimatedSprite(Assets.getRegion("emKidomaru"), 250,250);

        maxSpeed = 130;
        health = 130;
        damageScale = 1.0f;
        maxRange = 450;
        armor = 0;
        defense = 0;
        powerLevel = 5;
        setSize(40, 100);

        setSprite(sprite);
        sprite.setFrameRate(12);
        sprite.setListener(new KidomaruListener(this));
    }
    /**
     * Stores the kunai parameters, takes the throw point 10 below getY, and starts a 0.15 second
     * windup. shotsLeft truncates a random value below 2, so 0 or 1 extra shot follows 0.25
     * seconds later.
     */
    public void throwKunai(){
        scaleY = 15;
        knockbackX = 500;
        bounce = 5f;
        knockbackY = 30;
        pushBack = 0;
        stunOnHit = true;
        throwX = getX();
        throwY = getY() - 10;
        projectileName = "eatk_kunai";
        effectName = "eatk_throw";
        requestState(10);
        hitTimer = 0.15f;
        shotsLeft = (int) ((float) Math.random() * 2);
        throwInterval = 0.25f;
    }

    /**
     * Ignores repeats; a locked animation yields only to kill; unknown codes keep the old state.
     */
    protected void setState(int state, boolean kill) {
        if (this.state == state)
            return;

        if (this.animLocked) {
            if (!kill)
                return;
            this.animLocked = false;
        }

        int oldState = this.state;
        this.state = state;

        switch(this.state) {
            case 0:
                this.sprite.playFrames(this.idleFrames, true);
                break;
            case 1:
                this.sprite.playFrames(this.walkFrames, true);
                break;
            case 2:
                this.sprite.showFrame(this.fallFrame);
                break;
            case 3:
                this.sprite.playFrames(this.jumpFrames, false);
                this.animLocked = true;
                break;
            case 4:
                this.sprite.playFrames(this.fallFrames, false);
                this.animLocked = true;
                break;
            case 5:
                this.sprite.playFrames(this.hurtFrames, false);
                break;
            case 10:
                this.sprite.playFrames(this.throwFrames, false);
                this.animLocked = true;
                break;
            default:
                this.state = oldState;
        }

    }

    /**
     * Zeroing hitTimer drops the shot still in windup, and setState with kill always plays the
     * hurt jump. Strong hits give 1.75 seconds of invincibility and other hits 0.1; the bar shows
     * for 3 seconds.
     */
    @Override
    public void onPlayerHit(AttackInfo attack) {
        super.onPlayerHit(attack);
        if (health > 0){
            if (attack.isStrong()){
                flashTimer = 1f;
                invincibleTimer = 1.75f;
            }
            else {
                flashTimer = 0.75f;
                invincibleTimer = 0.1f;
            }
            hitTimer = 0;
            effectTimer = 3.0f;
            setState(3, true);
            applyKnockback(attack.getKnockback());
        } else {
            die();
        }
    }

    /**
     * Same as a weak melee hit, but with a 0.2 second flashTimer.
     */
    @Override
    public void onProjectileHit(Collision collision) {
        super.onProjectileHit(collision);
        if (health > 0){
            flashTimer = 0.2f;
            invincibleTimer = 0.1f;
            hitTimer = 0;
            effectTimer = 3.0f;
            setState(3, true);
            applyKnockback(collision.getKnockback());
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

    public void applyKnockback(int value){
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

    @Override
    protected void die() {
        super.die();
        setState(5,true);
        stage.hideHealthBar();
        setVelocityY(500);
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

        // Requested every frame; the lock keeps throw, jump and fall animations playing until they
        // end.
        requestState(0);

        if (throwDelay > 0) {
            throwDelay -= elapsed;
            if (throwDelay <= 0) {
                if (isPlayerInRange() && !isInvincible() && hitTimer <= 0) {
                    throwKunai();
                }
                // The next check comes in 0.5 to 2.5 seconds plus any windup, e.g. hitTimer 0.15
                // and a random 1.0 give 1.65.
                throwDelay = (float) (0.5f + (Math.random() * 2) + hitTimer);
            }
        }
        if (hitTimer > 0) {
            hitTimer -= elapsed;
            // A shot whose windup ends while pauseTimer runs is not spawned.
            if (hitTimer <= 0 && pauseTimer <= 0) {
                Assets.soundManager.play(effectName);
                stage.spawnAttack(facingLeft, throwX, throwY, projectileName, scaleY, scaleX, knockbackX, knockbackY, bounce, stunOnHit, hitCount, pushBack);
                // For a follow-up shot, replay the throw animation, rearm hitTimer with 0.25 and
                // push the next volley a second later. With shotsLeft 1, two kunai leave 0.25
                // seconds apart.
                if (shotsLeft > 0){
                    requestState(10);
                    hitTimer = throwInterval;
                    throwDelay += 1;
                    shotsLeft--;
                } else {
                    // After the last shot, a 40 percent roll starts a 0.5 second pause that ends
                    // with jumpAway.
                    if ((float) Math.random() * 100 <= 40 && pauseTimer <= 0)
                        pauseTimer = 0.5f;
                }

            }
        }
        if (pauseTimer > 0) {
            pauseTimer -= elapsed;
            // facingLeft, which spawnAttack receives, is updated after the teleport.
            if (pauseTimer <= 0){
                jumpAway();
                turnTowardPlayer();
            }
        }
        if (effectTimer > 0) {
            effectTimer -= elapsed;
            // The bar is drawn 25 above the top; health and maxSpeed are both 130, so the ratio
            // starts at 1.
            stage.showHealthBar(getSpeedRatio(), getX(), getTop() + 25);
            if (effectTimer <= 0) stage.hideHealthBar();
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
