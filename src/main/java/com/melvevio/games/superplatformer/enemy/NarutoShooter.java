/*
 * Drives an enemy that walks toward the player until within maxRange 150, then turns to face them
 * and, every 0.5 to 2.5 seconds, starts an attack that stage spawns 0.15 seconds later. Hits drop
 * the pending shot, pause walking and keep a floating health bar shown through stage for 3
 * seconds; death hides the bar and launches the body. Animations go through setState, where busy
 * blocks unforced changes until NarutoAnimListener clears it.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.platformer.Entity;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;
import com.melvevio.games.superplatformer.Assets;

public class NarutoShooter extends EnemyBase {
    private float stunTimer;

    /**
     * Walking speed in units per second.
     */
    protected float speed = 200;

    protected int state = -1;

    protected int[] walkFrames = {8,9,10,11,12,13};
    protected int[] turnFrames = {0,0,1,1,2,2,3,3};
    /**
     * Played once by the HURT state, which die forces.
     */
    protected int[] hurtFrames = {4,5,37,38,39};
    protected int[] landFrames = {4,4,5,5};

    protected int[] attackFrames = {16,17,18,19 };
    protected int[] throwFrames = {20,21,22,23  };
    protected int[] dashFrames = {24,25,26,27 };

    protected int[] sharkFrames = {32,33,34,35};

    /**
     * Frame shown while airborne through the IDLE state.
     */
    protected int idleFrame = 8;

    protected int attackFrame = 0;

    protected AnimatedSprite sprite;

    protected boolean facingLeft;

    /**
     * Blocks walking after a hit: 1 second for a strong hit, 0.75 for other player hits, 0.2 for
     * projectiles.
     */
    private float cycleTimer;

    protected boolean busy;

    /**
     * Delay from startAttack to the spawn; hits set it to zero, which drops any pending shot.
     */
    private float shotTimer;
    /**
     * Countdown to the next attack attempt; walking on the ground resets it to 0.25 each frame, so
     * it only runs out once walking stops.
     */
    private float dashTimer = 0.25f;
    /**
     * Seconds the health bar stays shown after a hit.
     */
    private float vanishTimer;
    /**
     * Position captured by startAttack; the spawn uses it even if the enemy has moved since.
     */
    private float shotX,shotY;

    /**
     * maxSpeed mirrors the starting health of 20, so speedRatio gives the share of health left for
     * the health bar.
     */
    public NarutoShooter() {
        health = maxSpeed = 20;
        damageScale = 1;
        maxRange = 150;
        armor = defense = 0;
        powerLevel = 5;

        sprite = new AnimatedSprite(Assets.getRegion("emNaruto"),250,250);
        setSize(40,100);
        setSprite(sprite);


        sprite.setFrameRate(12);
        sprite.setListener(new NarutoAnimListener(this));
    }

    private boolean isPlayerNear(){
        float distance = player.getX() - getX();
        return distance <= maxRange && distance >= -maxRange;
    }
    /**
     * health over maxSpeed; this is the value passed to showHealthBar.
     */
    private float speedRatio(){
        return health / maxSpeed;
    }

    /**
     * The coin flip only chooses between the ATTACK and THROW clips; both branches set the same
     * hit parameters and the same 0.15-second delay.
     */
    public void startAttack(){
        if((float)Math.random()*100 >= 50){
            scaleY = 10;
            knockbackX = 500;
            bounce = 0.25f;
            knockbackY = 30;
            pushBack = 0;
            stunOnHit = true;
            shotX = getX();
            shotY = getY();

            projectileName = "";
            effectName = "eatk_atk";
            requestState(ATTACK);
            shotTimer = 0.15f;
        }else{
            scaleY = 10;
            knockbackX = 500;
            bounce = 0.25f;
            knockbackY = 30;
            pushBack = 0;
            stunOnHit = true;
            shotX = getX();
            shotY = getY();

            projectileName = "";
            effectName = "eatk_atk";
            requestState(THROW);
            shotTimer = 0.15f;
        }
    }



    /**
     * Forces HURT, hides the health bar in case a recent hit left it shown, and launches the body
     * at 1000 on x, negative when facingLeft, and 750 on y.
     */
    @Override
    protected void die() {
        super.die();
        setState(HURT,true);
        stage.hideHealthBar();
        if(facingLeft){
            setVelocityX(-1000);
        }else setVelocityX(1000);
        setVelocityY(750);

        Assets.soundManager.play("enemy_die");

    }



    /**
     * Acts only when the player is within verticalRange vertically and detectRange on x;
     * facingLeft becomes true when the player is to the right, and walking then uses positive
     * velocity.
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

    public void knockBack(int power){
    }

    /**
     * State ids that setState handles; setState rejects any other value and keeps the previous
     * state.
     */
    protected static final int
            ATTACK_FRAME = 4,
            LAND = 3,
            HURT = 5,
            DASH_FRAME = 12,
            SHARK_FRAME = 13,

            TURN = 0,
            WALK=1,
            IDLE = 2,
            ATTACK = 10,
            THROW = 11;

    /**
     * Changes animation only when the state changes. While busy, an unforced call is refused and a
     * forced one clears busy. LAND, ATTACK, DASH_FRAME, SHARK_FRAME and THROW set busy; HURT plays
     * once without it; WALK and TURN loop.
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
                    sprite.play(hurtFrames,false);
                    break;
                case ATTACK_FRAME:
                    sprite.setFrame(attackFrame);
                    break;
                case ATTACK:
                    sprite.play(attackFrames,false);
                    busy = true;
                    break;
                case DASH_FRAME:
                    sprite.play(dashFrames,false);
                    busy = true;
                    break;
                case SHARK_FRAME:
                    sprite.play(sharkFrames,false);
                    busy = true;
                    break;
                case THROW:
                    sprite.play(throwFrames,false);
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
     * An enemy that survives has walking paused and gets invincibility: 1 and 1.75 seconds for a
     * strong hit, 0.75 and 0.1 otherwise. Any pending shot is dropped, the health bar is shown for
     * 3 seconds, and LAND is requested after knockBack whether or not the enemy is invincible.
     */
    @Override
    public void onPlayerHit(AttackInfo hit) {
        super.onPlayerHit(hit);
        if(health > 0){
            if(hit.isStrong()){
                cycleTimer = 1;
                invincibleTimer = 1.75f;
            }else{
                cycleTimer = 0.75f;
                invincibleTimer = 0.1f;
            }
            shotTimer = 0;
            vanishTimer = 3;
            knockBack(hit.getKnockback());
            requestState(LAND);
        }else die();
    }

    public void setEffects(AttackSpawner roomHandler){
        stage = roomHandler;
    }

    /**
     * Handled like a player hit, but always with a 0.2-second walking pause and 0.1 of
     * invincibility.
     */
    @Override
    public void onProjectileHit(Collision col) {
        super.onProjectileHit(col);
        if(health > 0){
            cycleTimer = 0.2f;
            invincibleTimer = 0.1f;
            shotTimer = 0;
            vanishTimer = 3;
            knockBack(col.getKnockback());
            requestState(LAND);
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
                if(cycleTimer <=0){
                    if(!isInAir()){
                        requestState(WALK);
                        // Reset every walking frame, so the attack attempt only comes due once
                        // walking stops.
                        dashTimer = 0.25f;
                        if(facingLeft){
                            setFacing(-1);
                            setVelocityX(speed);
                        }else{
                            setFacing(1);
                            setVelocityX(-speed);
                        }
                    }else{
                        requestState(IDLE);
                    }
                }
            }else{
                requestState(TURN);
            }

            if(dashTimer >0){
                dashTimer -= delta;
                if(dashTimer <= 0){
                    if(isPlayerNear() && !isInvincible() && shotTimer<=0){
                        startAttack();
                    }
                    // The next attempt comes in 0.5 to 2.5 seconds plus any shot delay just set;
                    // for example a random value of 0.5 after a new attack gives 0.5 + 1 + 0.15 =
                    // 1.65 seconds.
                    dashTimer = (float) (0.5f + Math.random()*2 +shotTimer);
                }
            }

            if(shotTimer >0){
                shotTimer -= delta;

                if(shotTimer <= 0){
                    Assets.soundManager.play(effectName);
                    // Spawns at the stored position but with the facing the enemy has at this
                    // moment.
                    stage.spawnAttack(facingLeft,shotX,shotY,projectileName,scaleY,scaleX,knockbackX,knockbackY,
                            bounce,stunOnHit,hitCount,pushBack);
                }
            }
            // health bar stays visible for a while after a hit
            if(vanishTimer >0){
                vanishTimer -= delta;
                // Redrawn every frame with the current health ratio, at the enemy's current x and
                // 20 past its top.
                stage.showHealthBar(speedRatio(),getX(),getTop()+20);
                if(vanishTimer <= 0){
                    stage.hideHealthBar();
                }
            }

            if(cycleTimer >0) cycleTimer -= delta;

            if(invincibleTimer >0) invincibleTimer -= delta;
            if(stunTimer >0) stunTimer -= delta;

        }
        // Runs even after death, so the base class keeps moving the launched body.
        super.update(delta);
    }
}
