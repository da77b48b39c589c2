/*
 * Drives a boss enemy frame by frame: it walks toward the player, and once the player is within
 * maxRange it starts randomly chosen melee, shuriken or shark attacks, repositions on timers and
 * winds up dashes. Each attack has two steps. startAttack stores the hit parameters and start
 * position and sets attackTimer, and update spawns the attack through stage when that timer runs
 * out, then queues the next volley shot or rolls prepareCharge. Animations go through setState,
 * where non-looping clips set animationLocked until KisameAnimListener clears it. Hits update the
 * boss bar and roll an idle pause or a charge.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.platformer.Entity;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;
import com.melvevio.games.superplatformer.Assets;

public class KisameBoss extends EnemyBase {
    /**
     * Set to 2.5 seconds by the rarest ranged branch of startAttack and counted down at the end of
     * each update.
     */
    private float stunTimer;

    /**
     * Walking speed in units per second; dashes move at 1.75 times this, 700.
     */
    protected float moveSpeed = 400;

    /**
     * Frame arrays hold sprite-sheet indices that setState plays at 12 frames per second; an index
     * listed twice, as in turnFrames, holds that frame for two ticks. state starts at -1 so the
     * first setState call always differs from it and takes effect.
     */
    protected int
    state = -1,

    walkFrames[] = {8,9,10,11,12},
    turnFrames[] = {0,0,1,1,2,2,3,3},
    landFrames[] = {4,4,5,5},
    dieFrames[] = {4,5,6,7},
    idleFrame = 15,
    attackFrames[] = {16,17,18,18,19},
    attackFrame = 12,
    throwFrames[] = {16,20,21,22,22,23},
    throwFrame = 13,
    dashFrames[] = {30,30,31,31},
    sharkFrames[] = {24,25,26,27,28,29,28,29,28,29};

    /**
     * True while a non-looping clip started by setState plays; until KisameAnimListener.onComplete
     * clears it, only forced setState calls can change state.
     */
    protected boolean animationLocked;

    /**
     * Walking needs this at or below zero, so starting at 4 keeps the boss from walking for its
     * first 4 seconds of updates.
     */
    private float hitTimer = 4;
    /**
     * Countdown to the next random idle decision: the first comes after 10 seconds, later ones
     * every 10 to 15.
     */
    private float decideTimer = 10f ;
    /**
     * Delay between startAttack and the spawn in update; while it is positive jumpAway returns
     * without moving the boss.
     */
    private float attackTimer;
    /**
     * Countdown to the next attack attempt; walking resets it to 0.25 every frame, so it only runs
     * out once the boss stops walking.
     */
    private float attackCooldown = 0.5f;
    /**
     * Wind-up before a dash; when it runs out update starts a 0.7-second dash.
     */
    private float chargeTimer;
    private float dashTimer;

    /**
     * Facing captured when an attack starts, so the spawn uses the direction the boss had then,
     * not at spawn time.
     */
    private boolean targetFacingLeft;
    /**
     * Seconds between shuriken shots, and how many extra shots remain after the current one.
     */
    private float shurikenInterval;
    private int shurikenLeft;
    /**
     * Spawn position captured by startAttack, so an attack appears where the boss stood when it
     * began even if it moved during the delay.
     */
    private float targetX, targetY;

    /**
     * While positive the boss neither walks nor starts attacks; when it runs out update
     * repositions the boss.
     */
    private float idleTimer;

    /**
     * Seconds between sharks, and how many extra sharks remain after the current one.
     */
    private float sharkInterval;
    private int sharkLeft;

    protected int[] hurtFrames = {14,14,14,15,15,15};


    protected AnimatedSprite sprite;

    protected boolean facingLeft;
    /**
     * Melee attacks since the last charge; prepareCharge starts a charge once this passes 1, that
     * is on the second one.
     */
    private float attackCount;

    /**
     * maxSpeed is set equal to the starting health of 2300 so speedRatio can report the share of
     * health left; the 250×250 sprite frames are drawn over a 50×100 body.
     */
    public KisameBoss() {
        health = maxSpeed = 2300;
        damageScale = 1;
        maxRange = 500;
        armor = defense = 10;
        powerLevel = 200;
        damage = 100;

        sprite = new AnimatedSprite(Assets.getRegion("emKisame"),250,250);
        setSize(50,100);
        setSprite(sprite);


        sprite.setFrameRate(12);
        // The listener clears animationLocked when a clip ends; without it, a locked state could
        // only be left through forced setState calls.
        sprite.setListener(new KisameAnimListener(this));
    }

    /**
     * Teleports the boss to one of four fixed x positions, chosen by a coin flip and facingLeft,
     * and forces the locked HURT clip with a 0.4-second hitTimer that pauses walking. The nearer
     * pair, 1850 or 1350, also sets maxRange to 150, and a separate 25% chance cuts attackCooldown
     * to 0.1 so an attack follows quickly.
     */
    private void jumpAway(){
        // Returning while an attack is pending means the boss is never moved between an attack's
        // start and its spawn.
        if(attackTimer>0) return;
        setState(HURT,true);
        hitTimer = 0.4f;

        if((float) Math.random()*100 >= 50){
            if(facingLeft) setX(2050);
            else setX(1150);
        }else{
            if(facingLeft) setX(1850);
            else setX(1350);
            maxRange = 150;
        }
        if((float) Math.random()*100 <= 25){
            attackCooldown = 0.1f;
        }
    }
    /**
     * Rerolls maxRange, which decides both when walking stops and when attacks may start: 150 with
     * a 70% chance, otherwise 480, and always 150 when the player is within 400 on x.
     */
    private void chooseDetectRange(){
        if((float) Math.random()*100 >= 30) maxRange = 150;
        else maxRange = 480;

        if(playerDistance() <= 400 && playerDistance() >= -400){
            maxRange = 150;
        }
    }

    /**
     * Tests horizontal distance only, inclusive at both ends: with maxRange 150 a player 150 to
     * either side counts as near, but one 151 away does not.
     */
    private boolean isPlayerNear(){
        float distance = player.getX() - getX();
        return distance <= maxRange && distance >= -maxRange;
    }
    /**
     * Positive when the player is to the right of the boss, negative when to the left.
     */
    private float playerDistance(){
        return player.getX() - getX();
    }



    /**
     * health divided by maxSpeed, which the constructor sets to the starting health, so it starts
     * at 1; stage receives it as the boss bar value after each hit.
     */
    private float speedRatio(){
        return health / maxSpeed;
    }

    /**
     * Zeroing attackTimer drops any pending spawn, because update only fires when that timer goes
     * from positive to zero, and it also lets jumpAway run; the boss then gets a new maxRange and
     * turns toward the player.
     */
    @Override
    public void onHitWall() {
        attackTimer = 0;
        jumpAway();
        chooseDetectRange();
        turnTowardPlayer();
    }

    /**
     * Chooses an attack by horizontal distance and a 0–100 roll, stores its hit parameters in
     * inherited fields and sets attackTimer as the delay before update spawns it. Within 200 on x,
     * 60% of rolls give ATTACK with a 0.15-second delay and the rest give THROW with 0.25, neither
     * with a projectile name. Farther away, a roll of 50 or more starts a shuriken volley, 10 up
     * to 50 a shark volley, and below 10 only a 2.5-second stun with the ATTACK_FRAME pose and no
     * spawn.
     */
    public void startAttack(){
        // close range: melee attacks
        if(playerDistance() <= 200 && playerDistance() >= -200){
            if((float) Math.random()*100 >= 40)
            {
                scaleY = 25;
                knockbackX = 500;
                bounce = 0.25f;
                knockbackY = 30;
                pushBack = 0;
                stunOnHit = true;
                targetX = getX();
                targetY = getY();
                targetFacingLeft = facingLeft;
                projectileName = "";
                effectName = "eatk_atk";
                hitCount = 4;
                // Only melee attacks are counted; prepareCharge reads the count.
                attackCount++;
                requestState(ATTACK);
                attackTimer = 0.15f;
            }else {
                scaleY = 30;
                knockbackX = 500;
                bounce = 0.25f;
                knockbackY = 30;
                pushBack = 0;
                stunOnHit = true;
                targetX = getX();
                targetY = getY();
                targetFacingLeft = facingLeft;
                projectileName = "";
                effectName = "eatk_atk";
                hitCount = 4;
                attackCount++;
                requestState(THROW);
                attackTimer = 0.25f;
            }
        }else{
            // long range: shuriken volley or shark waves
            float roll = (float) Math.random()*100;
            if(roll >= 50){
                scaleY = 25;
                knockbackX = 600;
                bounce = 5f;
                knockbackY = 30;
                pushBack = 500;
                stunOnHit = true;
                targetX = getX();
                targetY = getY();
                targetFacingLeft = facingLeft;
                projectileName = "eatk_shuriken";
                effectName = "eatk_throw";
                hitCount = 1;
                // Truncating a value below 4 gives 0 to 3 extra shots; for example 0.8 × 4 = 3.2
                // becomes 3.
                shurikenLeft = (int) ((float) Math.random() * 4);
                shurikenInterval = 0.25f;
                requestState(DASH_FRAME);
                attackTimer = 0.15f;
            }else if(roll >= 10){
                scaleY = 40;
                knockbackX = 300;
                bounce = 5f;
                knockbackY = 100;
                pushBack = 0;
                stunOnHit = true;
                targetX = getX();
                targetY = getY()-20;
                targetFacingLeft = facingLeft;
                projectileName = "eatk_kisame_shark";
                effectName = "eatk_water";
                hitCount = 1;
                // 0 to 2 extra sharks after the first.
                sharkLeft = (int) ((float) Math.random() * 3);
                sharkInterval = 0.5f;
                requestState(SHARK_FRAME);
                attackTimer = 0.5f;
            }else{
                stunTimer = 2.5f;
                requestState(ATTACK_FRAME);
                // attackTimer stays at zero, so update spawns nothing for this branch.
                attackTimer = 0;
            }
        }
    }

    /**
     * Forces DIE so it overrides any locked clip, tells stage the boss is beaten, and launches the
     * body at 1000 on x, negative when facingLeft, and 750 on y. update keeps calling super.update
     * after death, so this launch plays out.
     */
    @Override
    protected void die() {
        super.die();
        setState(DIE,true);
        stage.onBossDefeated();
        if(facingLeft)
            setVelocityX(-1000);
        else setVelocityX(1000);
        setVelocityY(750);
    }

    /**
     * Runs when an attack or volley has finished; it does nothing while a charge is already
     * winding up. Within 200 on x, a 0.5-second charge follows only once attackCount passes 1, and
     * the count resets to zero. Farther away, a coin flip may add a 0.5-second idle that ends in a
     * reposition.
     */
    public void prepareCharge(){
        if(chargeTimer > 0) return;
        if(playerDistance() <= 200 && playerDistance() >= -200){
            if(attackCount > 1) {
                chargeTimer = 0.5f;
                attackCount = 0;
            }
        }else{
            if((float) Math.random()*100 <= 50){
                idleTimer = 0.5f;
            }
        }
    }

    /**
     * Runs after each hit the boss survives, unless a charge is already winding up: a coin flip
     * gives either a 0.75-second idle, after which update repositions the boss, or a 1-second
     * charge that leads into a dash.
     */
    public void prepareJump(){
        if(chargeTimer>0) return;
        if((float) Math.random()*100 <= 50){
            idleTimer =0.75f;
        }else{
            chargeTimer = 1;
        }
    }

    /**
     * Acts only when player.getY() - getBottom() is below verticalRange and the player is within
     * detectRange on x. facingLeft becomes true when the player is to the right, and walking and
     * dashing then use positive x velocity, so the boss moves toward the player; an equal x leaves
     * facing unchanged.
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
     * State ids that setState handles; setState rejects any other value and keeps the previous
     * state.
     */
    protected static final int
            //animation-state-----------------------------------------
            ATTACK_FRAME = 4,
            LAND = 3,
            THROW_FRAME = 6,
            HURT = 5,
            DASH_FRAME = 12,
            SHARK_FRAME = 13,
            DIE = 7,
            TURN = 0,
            WALK=1,
            IDLE = 2,
            ATTACK = 10,
            THROW = 11;

    /**
     * Changes animation only when the state actually changes, so repeating a request never
     * restarts a clip; a repeated DASH_FRAME in a volley only replays after the state has moved
     * on. While a clip is locked, an unforced call returns unchanged and a forced call clears the
     * lock. LAND, HURT, ATTACK, THROW, DASH_FRAME and SHARK_FRAME lock until the listener reports
     * completion; WALK and TURN loop; DIE plays once without locking; IDLE and the two
     * single-frame states show a fixed frame.
     */
    protected void setState(int newState,boolean force){

        if(state !=newState){
            // a locked animation can only be interrupted when forced
            if(animationLocked){
                if(force)
                    animationLocked = false;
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
                    animationLocked = true;
                    break;
                case TURN:
                    sprite.play(turnFrames,true);
                    break;
                case HURT:
                    sprite.play(hurtFrames,false);
                    animationLocked = true;
                    break;
                case ATTACK_FRAME:
                    sprite.setFrame(throwFrame);
                    break;
                case ATTACK:
                    sprite.play(attackFrames,false);
                    animationLocked = true;
                    break;
                case THROW:
                    sprite.play(throwFrames,false);
                    animationLocked = true;
                    break;
                case DASH_FRAME:
                    sprite.play(dashFrames,false);
                    animationLocked = true;
                    break;
                case SHARK_FRAME:
                    sprite.play(sharkFrames,false);
                    animationLocked = true;
                    break;
                case THROW_FRAME:
                    sprite.setFrame(attackFrame);
                    break;
                case IDLE:
                    sprite.setFrame(idleFrame);
                    break;
                case DIE:
                    sprite.play(dieFrames,false);
                    break;
                // For an unknown id the old state is restored, but a lock that a forced call
                // already cleared stays cleared.
                default:
                    state = lastState;
            }
        }
    }

    /**
     * After the base handling, a boss that survives plays LAND unless still invincible, and gets
     * 1.5 seconds of invincibility from a strong hit or 0.2 from any other. It is then knocked
     * back, the boss bar is updated and prepareJump is rolled. At zero or less health it dies
     * instead.
     */
    @Override
    public void onPlayerHit(AttackInfo hit) {
        super.onPlayerHit(hit);
        if(health > 0){
            if(!isInvincible()) requestState(LAND);
            if(hit.isStrong()){
                hitTimer = 0.1f;
                invincibleTimer = 1.5f;
            }else{
                hitTimer = 0.1f;
                invincibleTimer = 0.2f;
            }

            knockBack(hit.getKnockback());

            stage.setBossHealth(speedRatio());
            prepareJump();
        }else die();
    }

    /**
     * stage is used for spawning attacks, for hit handling and by die, so it has to be set before
     * any of those run.
     */
    public void setEffects(AttackSpawner roomHandler){
        stage = roomHandler;
    }

    /**
     * Handled like a player hit, except that hitTimer is always 0.2 and invincibility always 0.1,
     * whatever the strength of the hit.
     */
    @Override
    public void onProjectileHit(Collision col) {
        super.onProjectileHit(col);
        if(health > 0){
            if(!isInvincible())requestState(LAND);
            hitTimer = 0.2f;
            invincibleTimer = 0.1f;
            knockBack(col.getKnockback());
            stage.setBossHealth(speedRatio());
            prepareJump();
        }else die();
    }

    /**
     * isPlayerNear reads player on every update, so it must be set before the first update.
     */
    public void setPlayer(Player player) {
        this.player = player;
    }
    
    protected void requestState(int newState){
        setState(newState,false);
    }

    /**
     * When facingLeft is true it pushes toward negative x, the opposite of the walking direction
     * for the same facing, which moves the boss away from the player it turned toward.
     */
    public void knockBack(int power){
        if(facingLeft) setVelocityX(-power);
        else setVelocityX(power);
    }

    @Override
    public void attackPlayer(final Player player) {
    }

    @Override
    public void onContact(Entity animation) {
        onContact();
    }

    /**
     * Each frame it first sets movement and pose, then runs the timers in a fixed order: attack
     * cooldown, pending attack, idle, decision, charge, dash. A later block can therefore override
     * velocity or state set earlier in the same frame, as the dash does.
     */
    @Override
    public void update(float delta){

        if(!dead){

            if(!isPlayerNear()){
                // Walks only when not recovering from a hit, dashing or idling. In the air it
                // idles instead.
                if(hitTimer <= 0 && dashTimer <=0 && idleTimer <=0){
                    if(!isInAir()){
                        requestState(WALK);
                        // Resetting the cooldown on every walking frame means it only counts down
                        // once the player is within maxRange.
                        attackCooldown = 0.25f;

                        if(facingLeft){
                            setFacing(-1);
                            setVelocityX(moveSpeed);
                        }else{
                            setFacing(1);
                            setVelocityX(-moveSpeed);
                        }
                    }else{
                        requestState(IDLE);
                    }
                }
            }else{
                // Near the player and not dashing: TURN on the ground, or the ATTACK_FRAME pose
                // while invincible; IDLE in the air.
                if(dashTimer <= 0){
                    if(!isInAir() ){
                        if(!isInvincible())
                            requestState(TURN);
                        else requestState(ATTACK_FRAME);
                    }
                    else requestState(IDLE);
                }
            }

            if(attackCooldown > 0){
                attackCooldown -= delta;
                if(attackCooldown <=0){
                    if(isPlayerNear() && !isInvincible() && attackTimer
                            <=0 && chargeTimer<=0 && dashTimer<=0 && idleTimer<=0)
                        startAttack();
                    // The new cooldown includes the attackTimer that startAttack just set. For
                    // example a melee start (0.15) with a random value of 0.6 gives 0.25 + 0.6 +
                    // 0.15 = 1.0 seconds.
                    attackCooldown = (float) (0.25f + Math.random() * 1f + attackTimer);
                }
            }
            if(attackTimer >0){
                // The stored attack fires once when this crosses zero; remaining volley counts
                // then queue the next shot.
                attackTimer -= delta;
                if(attackTimer <= 0){
                    Assets.soundManager.play(effectName);
                    stage.spawnAttack(targetFacingLeft,targetX,targetY,projectileName,scaleY,scaleX,knockbackX,knockbackY,
                            bounce,stunOnHit,hitCount,pushBack);
                    // remaining shots of the current volley
                    if(shurikenLeft > 0){
                        requestState(DASH_FRAME);
                        attackTimer = shurikenInterval;
                        // Each extra shuriken pushes the next attack attempt 0.5 seconds further
                        // back.
                        attackCooldown += 0.5f;
                        shurikenLeft--;
                    }else if(sharkLeft > 0){
                        requestState(SHARK_FRAME);
                        // the next shark comes from the other side
                        if(targetFacingLeft){
                            targetFacingLeft = false;
                            // Uses the boss's current x rather than the stored start position, so
                            // each new shark is placed 800 to the side opposite the previous one.
                            targetX = getX() + 800;
                        }else{
                            targetFacingLeft = true;
                            targetX = getX()-800;
                        }
                        attackTimer = sharkInterval;
                        attackCooldown += 1;
                        sharkLeft--;
                    }else{
                        // The attack or volley is over, so a charge or idle may follow.
                        prepareCharge();
                        attackCooldown += 0.5f;
                    }
                }
            }
            if(idleTimer >0){
                idleTimer -= delta;
                if(idleTimer <= 0){
                    // When an idle ends the boss repositions, gets a new maxRange and faces the
                    // player.
                    jumpAway();
                    chooseDetectRange();
                    turnTowardPlayer();
                }
            }
            if(decideTimer >0){
                decideTimer -= delta;
                if(decideTimer <= 0){
                    // The next decision comes in 10 to 15 seconds; 75% of decisions start a
                    // 0.1-second idle, which ends in a reposition.
                    decideTimer = (float) Math.random()*5 + 10;
                    if((float) Math.random()*100 <= 75)
                        idleTimer = 0.1f;
                }
            }
            if(chargeTimer >0){
                chargeTimer -= delta;
                if(chargeTimer <= 0){
                    // The charge is over, so a 0.7-second dash starts with a vertical velocity of
                    // 600.
                    dashTimer = 0.7f;
                    setVelocityY(600);
                }
            }
            if(dashTimer >0){
                dashTimer -= delta;
                // Forced every frame, so it overrides any locked clip for as long as the dash
                // lasts.
                setState(THROW_FRAME,true);
                // Chases only within 450 on x, toward the player as walking does.
                if(playerDistance() <= 450 && playerDistance() >= -450){
                    if(facingLeft){
                        setFacing(-1);
                        setVelocityX(moveSpeed *1.75f);
                    }else{
                        setFacing(1);
                        setVelocityX(-moveSpeed *1.75f);
                    }
                }
                if(!isInAir()){
                    // Vertical velocity 400 is set again each time the boss touches the ground
                    // during the dash.
                    setVelocityY(400);
                }
                // As the dash ends, maxRange is rerolled.
                if(dashTimer <=0) chooseDetectRange();
            }
            if(hitTimer >0) hitTimer -= delta;
            if(invincibleTimer >0) invincibleTimer -= delta;
            if(stunTimer >0) stunTimer -= delta;

        }
        // Runs even after death, so the base class keeps moving the launched body.
        super.update(delta);
    }
}
