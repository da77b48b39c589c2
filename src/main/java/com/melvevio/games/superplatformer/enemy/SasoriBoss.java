/*
 * A boss that walks toward the player until within maxRange, then on a random timer picks an
 * attack by distance: within 150 units a hit at its own position, otherwise about 60% of the time
 * a volley of one to three spikes and the rest a three-hit wave. update drives everything through
 * countdown timers: nextActionTimer chooses, attackDelay fires through the AttackSpawner stage,
 * and after the last shot or a hit, scheduleAction sets either a 1 s retreat timer leading to a
 * 0.75 s charge or a 1 s wave timer leading to a jump to a fixed position. Hitting a wall also
 * jumps, and each jump or charge end re-rolls maxRange between 125 and 450. SasoriAnimListener
 * clears the lock that one-shot clips set, and setTarget and setEffects must come before update.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;
import com.melvevio.games.platformer.Entity;

public class SasoriBoss extends EnemyBase {

    protected boolean facingLeft;

    /**
     * Walk speed; the charge runs at 1.75 times this, 218.75 per second.
     */
    protected float chargeSpeed = 125;

    /**
     * Starts at -1, which no switch case uses, so the first request always counts as a change.
     */
    protected int animationState=-1;

    /**
     * Frame indices played at 12 frames per second; a repeated entry holds that frame for an extra
     * tick.
     */
    protected  int[] idleFrames = new int[]{8,9,10,11,12,13};
    protected  int[] rushFrames = new int[]{0,0,1,1,2,2,3,3};
    protected  int[] dashFrames = new int[]{20,21,22,23};
    protected  int[] hurtFrames = new int[]{30,30,30,31,31,31};
    protected  int[] spikeFrames = new int[]{14,15,15,16,16,17,17,18,19};
    protected  int[] waveFrames = new int[]{24,25,26,27,28,28,29,29};
    protected  int[] guardFrames = new int[]{4,4,5,5};
    protected  int hurtFrame = 15;
    protected  int [] spinFrames = new int[]{4,5,6,7};
    protected  int stunFrame=10;
    protected  int fallFrame = 0;

    /**
     * Set by states 3, 5, 10, 11 and 12; the listener's onComplete or an override request clears
     * it.
     */
    protected boolean animationLocked;
    protected AnimatedSprite sasori;
    /**
     * Spawn point fixed in chooseAttack and reused for every shot of a spike volley.
     */
    private float targetX;
    private float targetY;
    /**
     * While positive, the boss charges and update's range branch leaves the animation alone.
     */
    private float chargeTimer;
    /**
     * A delay only; when it runs out the charge starts.
     */
    private float retreatTimer;
    /**
     * A delay before leapAway; a pending one also blocks walking and new attack decisions.
     */
    private float waveTimer;
    /**
     * Blocks the approach walk while positive; starting at 4 keeps the boss from walking through
     * its first four seconds of updates.
     */
    private float hitCooldown=4;
    /**
     * Extra spikes after the first shot, and the gap between them.
     */
    private float spikeInterval;
    private int spikesLeft;
    private float attackDelay;
    /**
     * Countdown to the next attack decision; every walking frame on the ground resets it to 0.25.
     */
    private float nextActionTimer=0.25f;

    public SasoriBoss(){
        maxSpeed = 800;
        health = 800;
        damageScale = 1.f;
        // Starting aggro range; randomizeAggroRange later switches it between 125 and 450.
        maxRange = 450;
        armor = 5;
        defense = 2;
        powerLevel = 50;
        damage=100;
        sasori = new AnimatedSprite(Assets.getRegion("emSasori1"),250,250);
        this.setSize(70,100);
        this.setSprite(sasori);
        sasori.setFrameRate(12);
        // The listener is how one-shot clips release animationLocked.
        sasori.setListener(new SasoriAnimListener(this));
    }

    private void leapAway(){
        // Forces the locked hurt clip (state 5) and a 0.5 s walk block, then moves the boss to one
        // of two fixed x positions chosen by facingLeft.
        setAnimationState(5,true);
        hitCooldown = 0.5f;
        if (facingLeft)
            setX(2000);
        else setX(1200);
    }

    @Override
    public void onHitWall() {
        // A wall contact moves the boss, re-rolls its range and re-aims it at the player.
        leapAway();
        randomizeAggroRange();
        turnTowardPlayer();
    }

    private void randomizeAggroRange(){
        // The value lies in [0,100), so 125 is picked when it is at most 50.
        float chance = (float) Math.random()*100;
        // even chance of a close or a far range
        if (chance<=50)
            maxRange = 125;
        else maxRange = 450;
    }

    private boolean isPlayerInRange(){
        // Checks x only, against the current maxRange: a player 200 units away is out of range at
        // 125 but in range at 450.
        float d = player.getX() - this.getX();

        return ( d<=maxRange && d>=-maxRange);
    }

    private float getPlayerDistance(){
        // Signed: positive when the player is to the right.
        return  player.getX() - this.getX();
    }

    private float getHealthRatio(){
        // maxSpeed is set to the starting health in the constructor, so a fresh boss reports
        // 800/800 = 1.
        return health/maxSpeed;
    }

    public void chooseAttack(){
        // Called from update only while the player is in range, so at maxRange 125 every decision
        // is this close attack; at 450 any of the three can be picked.
        if (getPlayerDistance()<=150 && getPlayerDistance()>=-150){
            // melee
            this.scaleY = 10;
            this.knockbackX = 500;
            this.bounce = 0.25f;
            this.knockbackY = 30;
            this.pushBack = 0;
            this.stunOnHit = true;

            // The close attack spawns at the boss's own position, captured now.
            targetX = this.getX();
            targetY = this.getY();
            projectileName = "";
            effectName = "eatk_atk";
            hitCount = 1;
            this.requestAnimation(10);

            attackDelay = 0.15f;

        } else {
            // ranged

            float chance = (float) Math.random()*100;
            // A value of 40 or more, about 60% of calls, picks spikes; below 40 picks the wave.
            if (chance>=40){
                // spike
                this.scaleY = 10;
                this.knockbackX = 550;
                this.bounce = 5f;
                this.knockbackY = 16;
                this.pushBack = 0;
                this.stunOnHit = true;
                // The offset sign follows facingLeft: 45 units toward +x when true, toward -x
                // otherwise, with y at getY minus 38.
                if (facingLeft)
                    targetX = this.getX()+45;
                else targetX = this.getX()-45;
                targetY = this.getY() - 38;
                projectileName = "eatk_sasori1_spike";
                effectName = "eatk_throw";
                hitCount = 1;
                // The cast truncates to 0, 1 or 2 extra spikes, so a volley has 1 to 3 shots.
                spikesLeft = (int) ((float) Math.random()*3);
                spikeInterval = 0.5f;
                this.requestAnimation(11);

                attackDelay = 0.2f;
            } else {
                // wave
                this.scaleY = 20;
                this.knockbackX = 400;
                this.bounce = 5f;
                this.knockbackY = 20;
                this.pushBack = 0;
                this.stunOnHit = true;
                if (facingLeft)
                    targetX = this.getX()+20;
                else targetX = this.getX()-20;
                targetY = this.getY() - 42;
                projectileName = "eatk_sasori1_hand";
                effectName = "eatk_wave";
                // The wave carries hitCount 3, against 1 for the other two attacks.
                hitCount = 3;
                this.requestAnimation(12);

                attackDelay = 0.3f;

            }



        }


    }

    @Override
    protected void die() {
        super.die();
        // Override breaks any lock; state 7 plays the spin clip once without locking.
        this.setAnimationState(7,true);
        // The stage is told of the defeat before the fling; after death update runs only
        // super.update.
        stage.onBossDefeated();
        if (facingLeft)
            setVelocityX(-1000);
        else setVelocityX(1000);
        setVelocityY(750);
    }

    public void scheduleAction(){

        // Not called again until a running retreat has turned into a charge.
        if (retreatTimer>0) return; // busy

        // Within 250 units either side, retreatTimer 1 leads to a 0.75 s charge in update.
        if (getPlayerDistance()<=250 && getPlayerDistance()>=-250){
            retreatTimer=1;
        } else {
            // half the time, leap away after a second
            float chance = (float) Math.random()*100;
            if (chance<=50){
                waveTimer = 1;
            }
        }

    }

    public void turnTowardPlayer(){
        if (player.getY()-this.getBottom() >= verticalRange ) return; //out of vertical bounds don't care

        float direction = player.getX() - this.getX();

        // Turns only when the player is within detectRange; a player at the same x leaves the
        // facing unchanged.
        if (player.getX()>this.getX() && direction<detectRange && direction>0){
            facingLeft = true;
            this.setFacing(-1);
        } else
        if (player.getX()<this.getX() && direction>-detectRange && direction<0){
            facingLeft = false;
            this.setFacing(1);
        }
    }

    public void pushBy(int mult ){
        // Replaces the x velocity: with mult 300 and facingLeft true it becomes -300.
        if (facingLeft){
            setVelocityX(-mult);
        } else setVelocityX(mult);
    }

    protected void setAnimationState(int newAnimationState,boolean override){

        // Requests for the current state do nothing, so looping clips are not restarted every
        // frame.
        if (this.animationState != newAnimationState) {
            // While locked, only override calls get through, and they drop the lock.
            if (animationLocked) {
                if(!override) return;
                else animationLocked = false;
            }

            // Kept so that an unknown state ID falls back to the previous one in the default case.
            int previousAnimState = this.animationState;
            this.animationState = newAnimationState;

            switch (animationState){
                case 0 :
                    sasori.playFrames(rushFrames, true);
                    break;
                case 1 :
                    sasori.playFrames(idleFrames, true);
                    break;
                case 2 :
                    // State 2 shows one still frame; update uses it while the boss is in the air.
                    sasori.showFrame(hurtFrame);
                    break;
                case 3 :
                    // States 3, 5, 10, 11 and 12 play once and hold the lock until the clip
                    // completes.
                    sasori.playFrames(guardFrames, false);
                    animationLocked = true;
                    break;
                case 4 :
                    sasori.showFrame(fallFrame);
                    break;
                case 5 :
                    sasori.playFrames(hurtFrames,false);
                    animationLocked = true;
                    break;
                case 6 :
                    sasori.showFrame(stunFrame);
                    break;
                case 7 :
                    sasori.playFrames(spinFrames, false);
                    break;
                case 10 :
                    sasori.playFrames(dashFrames,false);
                    animationLocked = true;
                    break;
                case 11 :
                    sasori.playFrames(spikeFrames, false);
                    animationLocked = true;
                    break;
                case 12 :
                    sasori.playFrames(waveFrames,false);
                    animationLocked = true;
                    break;
                default: animationState = previousAnimState;
            }

        }
    }
    @Override
    public void onContact(Entity bullet) {
        // The contacting entity is ignored; handling goes to the no-argument onContact.
        onContact();
    }

    @Override
    public void update(float dt) {

        // A dead boss skips all behavior but still runs super.update below.
        if (!dead) {

            if (!isPlayerInRange()) { // out of range

                // Walking waits until the hit cooldown, any charge and any pending jump are over;
                // in the air it only shows state 2.
                if (hitCooldown<=0 && chargeTimer<=0 && waveTimer<=0) {

                    if (!isInAir()){
                        this.requestAnimation(1);
                        nextActionTimer = 0.25f;
                        if (facingLeft) {
                            this.setFacing(-1);
                            // The walk sign is the opposite of the charge's and pushBy's for the
                            // same facingLeft.
                            setVelocityX(chargeSpeed);
                        } else {
                            this.setFacing(1);
                            setVelocityX(-chargeSpeed);
                        }
                    }else
                        this.requestAnimation(2);
                }

            }else {
                // in range
                if (chargeTimer<=0) {
                    // The charge code below owns the animation while charging; otherwise state 0
                    // on the ground, 4 while invincible, 2 in the air.
                    if (!isInAir()) {
                        if (!isInvincible()) {
                                this.requestAnimation(0);
                        } else {
                            this.requestAnimation(4);
                        }
                    } else
                        this.requestAnimation(2);
                }
            }



            if (nextActionTimer>0){
                nextActionTimer-=dt;
                if (nextActionTimer<=0) {
                    // A decision needs the player in range, no invincibility and no pending
                    // attack, retreat or jump; a skipped decision still re-arms the timer.
                    if (isPlayerInRange() && !isInvincible() && attackDelay<=0 && retreatTimer<=0 && waveTimer<=0){
                        chooseAttack();
                    }

                    // Example: Math.random() = 0.5 and attackDelay = 0.2 give 1.5 + 0.75 + 0.2 =
                    // 2.45 s.
                    nextActionTimer = (float) (Math.random()*3 + 0.75 + attackDelay);
                }
            }

            if (attackDelay>0){
                // Runs in the same frame that chooseAttack sets it, so each wind-up loses one
                // frame.
                attackDelay-=dt;
                if (attackDelay<=0){
                    Assets.soundManager.play(effectName);
                    this.stage.spawnAttack(facingLeft,targetX,targetY,projectileName,scaleY,scaleX,knockbackX,knockbackY,bounce,stunOnHit,hitCount,pushBack);
                    // Further spikes fire every 0.5 s; with spikesLeft 2, three shots fire and the
                    // next decision moves back 1 + 1 + 0.5 = 2.5 s before scheduleAction runs.
                    if (spikesLeft >0){
                        this.requestAnimation(11);
                        attackDelay = spikeInterval;
                        nextActionTimer+=1;
                        spikesLeft--;
                    } else {
                        nextActionTimer+=0.5f;
                        scheduleAction();
                    }
                }
            }

            if (waveTimer>0){
                waveTimer-=dt;
                // When the wave timer ends, the boss jumps, re-rolls its range and re-aims.
                if (waveTimer<=0){
                    leapAway();
                    randomizeAggroRange();
                    turnTowardPlayer();
                }
            }

            if (retreatTimer>0){
                retreatTimer-=dt;
                if (retreatTimer<=0){
                    chargeTimer = 0.75f;
                }
            }

            // The charge forces state 1 every frame with override and moves against the walk
            // direction; when it ends the range is re-rolled.
            if (chargeTimer>0){
                chargeTimer-=dt;
                this.setAnimationState(1,true);
                if (facingLeft){
                    setFacing(-1);
                    setVelocityX(-chargeSpeed*1.75f);
                } else {
                    setFacing(1);
                    setVelocityX(+chargeSpeed*1.75f);
                }
                if (chargeTimer<=0){
                    randomizeAggroRange();
                }
            }

            // Cooldown, hurt and invincibility timers count down only here.
            if (hitCooldown>0) hitCooldown-=dt;
            if (hurtTimer>0) hurtTimer-=dt;
            if (this.invincibleTimer >0) this.invincibleTimer-=dt;

        }

        // Runs for the dead boss as well, so the death fling keeps moving.
        super.update(dt);
    }

    @Override
    public void onPlayerHit(AttackInfo attackInfo) {
        super.onPlayerHit(attackInfo);

        // Runs after the base handler: a surviving boss gets a 0.1 s walk block and 1.5 s (strong)
        // or 0.2 s of hurt time, and a pending attack still fires.
        if (health > 0){
            //getting hit
            if (attackInfo.isStrong()) {
                hitCooldown = 0.1f;
                hurtTimer = 1.5f;
            } else {
                hitCooldown = 0.1f;
                hurtTimer = 0.2f;
            }

            pushBy(attackInfo.getKnockback());
            // Skipped while invincible; state 3 locks until the clip ends.
            if (!isInvincible()) this.requestAnimation(3);

            // A health bar ratio of 1 at full health.
            stage.setBossHealth(getHealthRatio());
            // Each surviving hit may queue a retreat or a jump unless a retreat is already
            // running.
            scheduleAction();

        }else {
            //dead

            die();
        }
    }

    @Override
    public void onProjectileHit(Collision collision) {
        super.onProjectileHit(collision);


        // A projectile hit gives a 0.2 s walk block and 0.1 s of hurt time; the rest matches a
        // player hit.
        if (health > 0){
            //getting hit

            hitCooldown = 0.2f;


            hurtTimer = 0.1f;

            pushBy(collision.getKnockback());
            if (!isInvincible()) this.requestAnimation(3);

            stage.setBossHealth(getHealthRatio());
            scheduleAction();
        }else {
            //dead

            die();
        }
    }

    public void setTarget(Player p){
        // Needed before the first update, which reads the player's position every frame.
        player = p;
    }
    public void setEffects(AttackSpawner stage){
        // Also needed before update: spawning, setBossHealth and onBossDefeated all use stage.
        this.stage= stage;
    }

    protected void requestAnimation(int newAnimationState){
        // The normal request path, which is dropped while a one-shot clip holds the lock.
        setAnimationState(newAnimationState,false);
    }

    @Override
    public void attackPlayer(Player player) {

    }


}
