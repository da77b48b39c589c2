/*
 * A hovering ranged enemy that moves in its facing direction until the player is within maxRange
 * horizontally, then idles and decides on a shot each time thinkTimer runs out. prepareShot
 * records the firing spot and starts fireTimer; when that expires, update plays the sound and
 * spawns the attack there. Every third shot schedules a dash through dashDelay and dashTimer,
 * after which cooldownTimer blocks walking. Hits reset these timers, knock the puppet back, and
 * show its health bar for three seconds; a player hit also starts a dash after 0.1 s. A tint image
 * pulses its alpha every frame while the puppet is alive.
 */
package com.melvevio.games.superplatformer.enemy;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.platformer.Entity;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;
import com.melvevio.games.superplatformer.Assets;

public class Puppet2 extends EnemyBase {
    protected float moveSpeed = 250;
    protected AnimatedSprite sprite;

    /**
     * Position captured by prepareShot; the delayed shot spawns here even if the puppet has moved
     * since.
     */
    private float homeX;
    private float homeY;
    /**
     * While positive, the walking branch in update is skipped.
     */
    private float cooldownTimer;
    /**
     * Wind-up delay between prepareShot and the shot spawning; zero or less means that no shot is
     * pending.
     */
    private float fireTimer;
    /**
     * Remaining dash time. While it is positive, update drives the dash and skips walking.
     */
    private float dashTimer;
    /**
     * Countdown that starts a dash when it reaches zero.
     */
    private float dashDelay;
    /**
     * Shots fired since the last scheduled dash, counted in a float.
     */
    private float shotCount;

    /**
     * Seconds for which the health bar stays shown after a hit.
     */
    private float effectTimer;

    private boolean pulsingUp;
    private float pulseValue = 1;
    /**
     * Time to the next ranged-attack decision.
     */
    private float thinkTimer = 0.15f;


    public Puppet2(){
        maxSpeed = 270;
        health = 270;
        damageScale = 1;
        maxRange = 125; //  shoot when player is only in this distance
        armor = 0;
        defense = 2;
        powerLevel = 25;

        // The blue damage image becomes the effect image, and update pulses its alpha.
        tintEffect = new Image( Assets.getRegion("effect_damage_blue"));
        setEffectImage(tintEffect);

        sprite = new AnimatedSprite(Assets.getRegion("emPuppet2"),250,250);
        setSize(40,120);
        setSprite(sprite);

        sprite.setFrameRate(12);
        sprite.setListener(new Puppet2AnimationListener(this));

        noGravity = true;
    }

    /**
     * maxSpeed is set to the same 270 as the starting health, so the quotient is the remaining
     * fraction that the health bar shows; 135 health gives 0.5.
     */
    private float getSpeedRatio() {
        return health / maxSpeed;
    }

    /**
     * Moves pulseValue toward maxScale or minScale by delta times speedMultiplier, clamping and
     * reversing at each end. With update's arguments 1, 0.05 and 1, one sweep takes 0.95 seconds.
     */
    private float pulse(float delta, float maxScale, float minScale, int speedMultiplier) {
        if(pulsingUp){
            pulseValue += delta * speedMultiplier;
            if(pulseValue > maxScale){
                pulseValue = maxScale;
                pulsingUp = false;
            }
        }else{
            pulseValue -= delta * speedMultiplier;
            if(pulseValue < minScale){
                pulseValue = minScale;
                pulsingUp = true;
            }
        }

        return pulseValue;
    }


    @Override
    public void onHitWall() {
        // Snaps to one of two fixed x positions chosen by heading, without re-aiming afterwards.
        if(facingRight){
            setX( 1000);
        }else{
            setX( 2200);
        }
    }

    /**
     * Loads the inherited attack fields that update later passes to spawnAttack, then starts the
     * locked attack animation and a 0.15 s wind-up. Callers check fireTimer first, so a pending
     * shot is not restarted.
     */
    public void prepareShot() {
        scaleY = 10;
        knockbackX = 500;
        bounce = 0.25f;
        knockbackY = 30;
        pushBack = 0;
        stunOnHit = true;


        homeX = this.getX();
        homeY = this.getY();

        projectileName = "";
        effectName = "eatk_atk";

        playAnimation(kATTACK);
        fireTimer = 0.15f;

    }

    /**
     * Forces the death animation past any lock, hides the health bar, launches the body
     * horizontally at 1000 against the walking direction with vertical velocity 750, and hands it
     * back to gravity.
     */
    @Override
    protected void die() {
        super.die();

        setAnimation(kDIE,true);

        stage.hideHealthBar();
        if(facingRight){
            setVelocityX(-1000);
        }else{
            setVelocityX(1000);
        }
        setVelocityY(750);
        noGravity = false;
    }

    /*
     turn to face to the player
     */
    public void turnTowardPlayer() {


        // Only the vertical gap's upper bound is checked. Horizontally, the player must be
        // strictly within detectRange on one side; otherwise the heading is kept.
        if (player.getY() - this.getBottom() < verticalRange) {
            float dx = player.getX() - this.getX();
            if (player.getX() > getX() && dx < detectRange && dx > 0) {
                facingRight = true;
                setFacing(-1);
            } else if (player.getX() < this.getX() && dx > -detectRange && dx < 0) {
                facingRight = false;
                setFacing(1);
            }


        }
    }


    /**
     * Inclusive horizontal test only: a dx of -125 or 125 counts, and height is ignored.
     */
    private boolean isPlayerInRange(){

        float dx = player.getX() - this.getX();
        if(dx <= maxRange && dx >= -maxRange){
            return true;
        }
        return false;
    }




    /**
     * Pushes against the walking direction: facingRight gives -speed, while walking uses
     * +moveSpeed. The hit handlers use it for knockback.
     */
    public void move(int speed) {
        if(facingRight){
            setVelocityX(-speed);
        }else{
             setVelocityX(speed);
        }

    }


    //region animation

    private static final int kIDLE = 0;
    private static final int kMOVE = 1;
    private static final int kSTAND = 2;
    private static final int kHIT = 3;
    private static final int kSTUN = 4;
    private static final int kFALL = 5;
    private static final int kDIE = 6;
    private static final int kATTACK = 10;


    protected int animState = -1;

    /**
     * Set by the one-shot attack and hit animations. Only a forced call or
     * Puppet2AnimationListener.onComplete clears it.
     */
    protected boolean animLocked;
    protected int[] walkFrames = new int[]{ 2,2,3,3};
    protected int[] attackFrames = new int[]{ 6,7,8,9,10,11};
    protected int[] hurtFrames = new int[]{ 4,4,5,5};
    protected int[] idleFrames = new int[]{ 0,0,1,1};
    protected int[] stunFrames = new int[]{ 4,4,5,5};

    protected int idleFrame = 0;
    /**
     * Frame shown by kFALL, which update uses as the dash pose.
     */
    protected int dieFrame = 5;
    protected int stunFrame = 0;

    /**
     * Returns early on the current state, so update can request kIDLE or kMOVE every frame without
     * restarting the loop. kDIE plays stunFrames once.
     */
    protected void setAnimation(int anim, boolean force) {
        if( animState == anim) return;

        if( animLocked ){
            if(!force)return;
            animLocked = false;
        }


        int previous = animState;

        animState = anim;

        switch ( animState ) {
            case kATTACK:
                sprite.playFrames(attackFrames,false);
                animLocked = true;

                break;
            case kIDLE:
                sprite.playFrames(idleFrames,true);
                break;
            case kMOVE:
                sprite.playFrames(walkFrames,true);
                break;
            case kFALL:
                sprite.showFrame(dieFrame);

                break;
            case kHIT:
                sprite.playFrames(hurtFrames,false);
                animLocked = true;
                break;
            case kSTAND:
                sprite.showFrame(idleFrame);
                break;
            case kSTUN:
                sprite.showFrame(stunFrame);
                break;
            case kDIE:
                sprite.playFrames(stunFrames,false);
                break;

            default:
                animState = previous;

        }
    }

    //endregion




    @Override
    public void onPlayerHit(AttackInfo info) {
        super.onPlayerHit(info);

        // fireTimer 0 cancels any wind-up, so that shot never spawns, and dashDelay 0.1 makes a
        // dash begin about 0.1 s later.
        if(health >0){
            if(info.isStrong()){
                cooldownTimer = 1.0f;
                hurtTimer = 1.75f;
            }else{
                cooldownTimer = 0.75f;
                hurtTimer = 0.1f;
            }

            fireTimer = 0;
            dashDelay = 0.1f;
            effectTimer = 3;
            move(info.getKnockback());
            // Not forced, so an animation that is still locked keeps playing.
            if(!isInvincible())
                playAnimation(kHIT);
        }else{
            die();
        }
    }

    public void setWorld(AttackSpawner world) {
        stage = world;
    }




    @Override
    public void onProjectileHit(Collision collision) {
        super.onProjectileHit(collision);
        if(health >0){
            // Projectile hits cause only a 0.2 s walking pause and schedule no dash.
            cooldownTimer = 0.2f;
            hurtTimer = 0.1f;
            fireTimer = 0;
            effectTimer = 3;
            move(collision.getKnockback());
            if(!isInvincible())
                playAnimation(kHIT);
        }
        else{
            die();
        }
    }

    protected boolean facingRight;
    public void setPlayer(Player player) {
        this.player = player;
    }

    protected void playAnimation(int hit) {
        setAnimation(hit,false);
    }

    @Override
    public void attackPlayer(Player player) {

    }

    @Override
    public void onContact(Entity actor) {
        onContact();
    }

    private Image tintEffect;

    @Override
    public void update(float delta) {
        // A dead puppet skips all of this but still runs the base update.
        if (! dead ) {


            // walk towards to player

            if(!isPlayerInRange()){
                // Each walking frame resets thinkTimer to 0.15, so the shot decision comes 0.15 s
                // after the puppet stops walking.
                if(cooldownTimer <=0 && dashTimer <=0 ){


                    playAnimation(kMOVE);
                    thinkTimer = 0.15f;
                    if(facingRight){
                        setFacing(-1);
                        setVelocityX(moveSpeed);
                    }else{
                        setFacing(1);
                        setVelocityX(-moveSpeed);
                    }

                    if(isInAir()){
                        setVelocityY(-30);
                    }
                }
            }else{
                if(!isInvincible()){
                    playAnimation(kIDLE);
                }else{
                    playAnimation(kSTUN);
                }

            }


            // ranged  attack
            if(thinkTimer > 0){
                thinkTimer -= delta;
                if(thinkTimer <= 0){

                    if(isPlayerInRange() && !isInvincible()){
                        if(fireTimer<=0){
                            prepareShot();
                        }

                    }

                    // The next decision comes in [0.5, 2.5) seconds plus any wind-up; right after
                    // prepareShot that is 0.65 to 2.65 s.
                    thinkTimer = (float) (Math.random() * 2f + 0.5f + fireTimer);
                }
            }

            if(fireTimer > 0){
                fireTimer -= delta;
                if(fireTimer  <= 0){

                    // The shot uses the position and parameters captured by prepareShot. When
                    // shotCount reaches 3, a dash is scheduled for 0.75 s later and the count
                    // restarts.
                    Assets.soundManager.playSound(effectName);

                    stage.spawnAttack( facingRight, homeX, homeY, projectileName, scaleY, scaleX, knockbackX, knockbackY, bounce, stunOnHit, hitCount,pushBack );
                    shotCount++;
                    if(shotCount > 2){
                        dashDelay = 0.75f;
                        shotCount = 0;
                    }
                }

            }


            // dash charge
            if(dashDelay >0){
                dashDelay -= delta;
                if(dashDelay <= 0){
                    dashTimer = 0.7f;

                }
            }

            // dash charge
            if(dashTimer >0){
                dashTimer -= delta;

                // Forcing overrides an attack or hit lock. After the first dash frame,
                // setAnimation returns early because kFALL is already current.
                setAnimation(kFALL, true);
                // The dash goes against the walking direction at 1.75 times moveSpeed, 437.5 here,
                // with vertical velocity 50.
                if(facingRight){
                    setFacing(-1);
                    setVelocityX(-moveSpeed *1.75f);
                }else{
                    setFacing(1);
                    setVelocityX(moveSpeed *1.75f);
                }
                setVelocityY(50);

                if(dashTimer <= 0){
                    playAnimation(kIDLE);
                    setVelocityY(0);
                    // Walking stays blocked for 1 s after the dash.
                    cooldownTimer = 1.0f;
                }
            }


            if(effectTimer > 0){
                effectTimer -= delta;
                // Redrawn each frame so the bar follows the puppet, showing the remaining-health
                // fraction.
                stage.showHealthBar(getSpeedRatio(),getX(),getTop() + 40);
                if(effectTimer <= 0) stage.hideHealthBar();
            }

            if(cooldownTimer > 0){
                cooldownTimer -= delta;
            }


            if(hurtTimer > 0){
                hurtTimer -= delta;
            }

            if(invincibleTimer > 0){
                invincibleTimer -= delta;
            }

            // The tint's alpha sweeps between 1 and 0.05, about 0.95 s each way.
            tintEffect.setColor(1,1,1,pulse(delta,1f,0.05f,1));
        }

        super.update(delta);
    }
}
