/*
 * Drives a walking enemy that, once the player is within maxRange, waits a random time and then
 * makes a 1.2-second dash at twice walking speed that rises, hovers and falls. If it passes within
 * 150 of the player during the dash, it spawns an attack through stage and dies 0.4 seconds later.
 * Hits cancel the dash and set slide and invincibility timers. Animations go through setState,
 * which busy guards against unforced changes.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.platformer.Entity;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;
import com.melvevio.games.superplatformer.Assets;

public class NarutoDasher extends EnemyBase {
    private float stunTimer;
    /**
     * Set by startDash; knockBack and die clear it.
     */
    protected boolean attacking;

    /**
     * Walking speed; dashes use twice this, 400.
     */
    protected float speed = 200;

    /**
     * Starts at -1 so the first setState call always differs and takes effect.
     */
    protected int state = -1;

    protected int[] walkFrames = {8,9,10,11,12,13};
    protected int[] attackFrames = {24,24,25,25,26,26,27,27};
    protected int[] turnFrames = {0,0,1,1,2,2,3,3};
    protected int[] landFrames = {4,4,5,5};

    /**
     * Played once by the HURT state, which die forces.
     */
    protected int[] idleFrames = {37,38,39};

    /**
     * Single frame held during a dash, since update requests IDLE on every dash frame.
     */
    protected int idleFrame = 24;

    protected int attackFrame = 0;

    protected AnimatedSprite sprite;

    protected boolean facingLeft;

    /**
     * Countdown to the next dash decision; walking resets it to 0.25 every frame, so it only runs
     * down while the player is within maxRange.
     */
    private float cycleTimer = 0.25f;

    /**
     * While true, unforced setState calls are refused; LAND and ATTACK set it.
     */
    protected boolean busy;

    /**
     * Blocks walking after a hit, so the walking code does not overwrite the knockback velocity.
     */
    private float slideTimer;
    private float dashTimer;
    /**
     * Set to 2 after the dash attack; while positive, a dash passing the player does not attack.
     */
    private float throwCooldown;
    /**
     * Time from the dash attack to the enemy's own death.
     */
    private float recoverTimer;

    /**
     * health and maxSpeed both start at 1; maxRange 550 is the distance at which it stops walking
     * and may start a dash.
     */
    public NarutoDasher() {
        health = maxSpeed = 1;

        damageScale = 1;
        maxRange = 550;
        armor = defense = 0;
        powerLevel = 5;

        sprite = new AnimatedSprite(Assets.getRegion("emNaruto"),250,250);
        setSize(40,100);
        setSprite(sprite);


        sprite.setFrameRate(12);
        sprite.setListener(new NarutoEnemyAnimationListener(this));
    }

    private boolean isPlayerNear(){
        float distance = player.getX() - getX();
        return distance <= maxRange && distance >= -maxRange;
    }

    private float playerDistance(){
        return player.getX() - getX();
    }


    /**
     * Loads the hit parameters for the spawn that happens later in update and starts a 1.2-second
     * dash; stunOnHit and hitCount keep whatever values they already hold.
     */
    public void startDash(){
        scaleY = 15;
        knockbackX = 500;
        bounce = 0.25f;
        knockbackY = 30;
        pushBack = 0;

        projectileName = "";
        effectName = "eatk_atk";

        attacking = true;

        dashTimer = 1.2f;
    }

    /**
     * Forces HURT so it overrides any busy clip, clears attacking and plays the death sound;
     * unlike the other enemies it sets no velocity.
     */
    @Override
    protected void die() {
        super.die();
        setState(HURT,true);
        attacking = false;
        Assets.soundManager.play("enemy_die");

    }



    /**
     * Acts only when the player is within verticalRange vertically and detectRange on x;
     * facingLeft becomes true when the player is to the right, which matches the positive velocity
     * that walking and dashing then use.
     */
    public void turnTowardPlayer(){
        if(player.getY() - getBottom() < verticalRange){
            float distance = player.getX() - getX();
            if(player.getX() > getX() && distance < detectRange && distance > 0 ){
                facingLeft = true;
                setFacing(-1);
            }else if(player.getX() < getX() && distance > -detectRange && distance < 0){
                facingLeft = false;
                setFacing(1);
            }
        }
    }

    /**
     * When facingLeft is true it pushes toward negative x, away from the walking direction; it
     * also clears attacking.
     */
    public void knockBack(int forceMaxX){
        if(facingLeft)
            setVelocityX(-forceMaxX);
        else setVelocityX(forceMaxX);
        attacking = false;

    }

    /**
     * State ids that setState handles; setState rejects any other value and keeps the previous
     * state.
     */
    protected static final int
            ATTACK_FRAME = 4,
            LAND = 3,

            TURN = 0,

            WALK=1,
            IDLE = 2,
            HURT = 5,
            ATTACK = 10;

    /**
     * Changes animation only when the state changes. While busy, an unforced call is refused and a
     * forced one clears busy. LAND and ATTACK set busy, HURT plays once without setting it, WALK
     * and TURN loop, and the other two states show a single frame.
     */
    protected void setState(int newState,boolean force){

        if(state !=newState){
            // a locked animation can only be interrupted when forced
            if(busy){
                if(force)
                    busy = false;
                else
                    return;
            }
            int lastState = state;
            state = newState;

            switch(state){
                case WALK:
                    sprite.play(walkFrames,true);
                    break;
                case LAND:
                    sprite.play(landFrames,false);
                    busy = true;
                    break;
                case TURN:
                    sprite.play(turnFrames,true);
                    break;
                case HURT:
                    sprite.play(idleFrames,false);
                    break;
                case ATTACK_FRAME:
                    sprite.setFrame(attackFrame);
                    break;
                case ATTACK:
                    sprite.play(attackFrames,false);
                    busy = true;
                    break;
                case IDLE:
                    sprite.setFrame(idleFrame);
                    break;

                default:
                    state = lastState;
            }
        }
    }

    /**
     * An enemy that survives loses its dash, plays LAND unless invincible and is knocked back. A
     * strong hit gives 1 second of slide and 1.75 of invincibility; any other gives 0.75 and 0.1.
     */
    @Override
    public void onPlayerHit(AttackInfo hit) {
        super.onPlayerHit(hit);
        if(health > 0){
            if(!isInvincible()) requestState(LAND);
            if(hit.isStrong()){
                slideTimer = 1;
                invincibleTimer = 1.75f;
            }else{
                slideTimer = 0.75f;
                invincibleTimer = 0.1f;
            }
            dashTimer = 0;
            knockBack(hit.getKnockback());
        }else die();
    }

    public void setEffects(AttackSpawner roomHandler){
        stage = roomHandler;
    }

    /**
     * Handled like a player hit, but always with a 0.2-second slide and 0.1 of invincibility.
     */
    @Override
    public void onProjectileHit(Collision col) {
        super.onProjectileHit(col);
        if(health > 0){
            if(!isInvincible()) requestState(LAND);
            slideTimer = 0.2f;
            invincibleTimer = 0.1f;
            dashTimer = 0;
            knockBack(col.getKnockback());

        }else die();
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    protected void requestState(int newState){
        setState(newState,false);}


    @Override
    public void attackPlayer(final Player player) {
    }



    @Override
    public void onContact(Entity animation) {
        onContact();
    }

    @Override
    public void update(float delta){

        if(!dead){

            if(!isPlayerNear()){
                if(slideTimer <=0){
                    requestState(WALK);
                    // Reset every walking frame, so the dash decision only comes due once the
                    // player is near.
                    cycleTimer = 0.25f;
                    if(facingLeft){
                        setFacing(-1);
                        setVelocityX(speed);
                    }else{
                        setFacing(1);
                        setVelocityX(-speed);
                    }
                }
            }else{
                requestState(TURN);
            }

            if(cycleTimer >0){
                cycleTimer -= delta;
                if(cycleTimer <= 0){
                    if(isPlayerNear() && dashTimer <=0){
                        startDash();
                    }
                    // The next decision comes in 1 to 3 seconds plus any dash just started; for
                    // example a new dash (1.2) with a random value of 0.5 gives 1 + 1 + 1.2 = 3.2
                    // seconds.
                    cycleTimer = (float) (1 + Math.random()*2 + dashTimer);
                }
            }

            // This block runs after the walking block, so during a dash the dash velocity of 400
            // replaces the walking 200 set earlier in the same frame.
            if(dashTimer >0){
                dashTimer -= delta;
                // rise, hover, then fall during the dash
                if(dashTimer > 0.7f){
                    // Over the 1.2-second dash it rises for the first 0.5 seconds, hovers for 0.3
                    // and falls for the last 0.4.
                    setVelocityY(300);
                }else if(dashTimer > 0.4f){
                    setVelocityY(0);
                }else setVelocityY(-300);
                // Ignored after the attack, because ATTACK keeps busy set until its clip ends.
                requestState(IDLE);
                if(facingLeft){
                    setFacing(-1);
                    setVelocityX(speed*2);
                }else{
                    setFacing(1);
                    setVelocityX(-speed*2);
                }
                // Attacks once within 150 on x; zeroing dashTimer ends the dash, and recoverTimer
                // schedules the death.
                if(playerDistance() <= 150 && playerDistance() >= -150
                        && throwCooldown<=0){
                    requestState(ATTACK);
                    stage.spawnAttack(facingLeft,getX(),getY()-50,projectileName,scaleY,scaleX,knockbackX,knockbackY,
                            bounce,stunOnHit,hitCount,pushBack);

                    throwCooldown = 2;
                    recoverTimer = 0.4f;
                    dashTimer = 0;
                }
            }

            // dies shortly after its attack has gone off
            if(recoverTimer >0){
                recoverTimer -= delta;
                if(recoverTimer <= 0){
                    // The enemy removes itself after its attack has gone off.
                    die();
                }
            }
            if(throwCooldown >0) throwCooldown -= delta;
            if(slideTimer >0) slideTimer -= delta;
            if(invincibleTimer >0) invincibleTimer -= delta;
            if(stunTimer >0) stunTimer -= delta;

        }
        // Runs even after death, so the base class keeps updating the body.
        super.update(delta);
    }
}
