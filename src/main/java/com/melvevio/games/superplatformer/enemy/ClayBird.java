/*
 * A flying enemy (noGravity) that patrols until the player is within maxRange horizontally, then
 * on a randomized decision timer fires a wave at the player's recorded height and dashes. update
 * runs a fixed sequence each frame: patrol or idle, decision countdown, wave delay, dash,
 * recovery, health bar display, cooldowns, then EnemyBase.update. startAttack only arms fireTimer
 * and dashTimer, and update spends them. Non-fatal hits cancel a pending wave and show the health
 * bar for 3 s, and die() turns gravity back on. The strike and dash clips lock animation until
 * ClayBirdListener clears animLocked.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.platformer.Entity;

public class ClayBird extends EnemyBase {


    protected AnimatedSprite sprite;
    protected boolean facingLeft;

    protected float speed  = 200;
    protected int animState = -1;
    /**
     * The player's y captured by startAttack; the wave spawns at this height even if the player
     * moves during the delay.
     */
    private float targetY;

    protected int[] walkFrames = new int[]{0,1,2,3,4,5};
    protected int[] dashFrames = new int[]{2,2,1,1,0,0};
    protected int[] strikeFrames = new int[]{12,12,13,13};
    protected int[] idleFrames = new int[]{6,7,8,9,10,11};
    protected int[] hurtFrames = new int[]{12,13,14};

    protected int flyFrame = 6;
    protected int standFrame = 0;

    private float decisionTimer = 2;
    private float actionCooldown ;

    /**
     * Delay before the wave spawns; a non-fatal hit sets it to zero, which cancels the wave.
     */
    private float fireTimer;

    /**
     * Seconds left to show the health bar; each non-fatal hit restarts it at 3.
     */
    private float beamTimer;
    protected boolean animLocked ;

    /**
     * While dashTimer or recoverTimer is above zero, patrolling is suspended; recoverTimer starts
     * at 1 s when the dash ends.
     */
    private float dashTimer;
    private float recoverTimer;






    public ClayBird() {
        maxSpeed = 120;
        // health starts from maxSpeed (120), which healthRatio also divides by.
        health = maxSpeed;
        damageScale = 1.0f;
        maxRange = 500;
        armor = 0;
        defense = 0.0f;
        powerLevel = 5;

        noGravity = true;




        sprite = new AnimatedSprite(Assets.getRegion("emClayBird"), 400, 400);

        setSize(140,140);
        setSprite(sprite);

        sprite.setFrameRate(10);

        sprite.setListener(new ClayBirdListener(this));
    }

    private boolean isPlayerInRange(){
        float dis = player.getX() - getX();
        return dis <= maxRange && dis >= -maxRange;
    }

    private float healthRatio(){
       // Float division of health by maxSpeed; for example, 60 of 120 gives 0.5 for the health
       // bar.
       return    health / maxSpeed;
    }

    @Override
    public void onHitWall(){
        // The x it moves to depends only on facing: 1000 facing left, 2200 otherwise.
        if(facingLeft){
            setX(1000);
        }else{
            setX(2200);
        }

    }
    public void startAttack(){
        scaleY = 20;
        knockbackX = 600;
        bounce = 0.5f;
        knockbackY = 40;
        pushBack  = 0;
        stunOnHit = true;

        targetY = player.getY();

        projectileName = "";
        effectName = "eatk_wave";

        setAnimState(10);
        // The 0.5 s wave delay and the 1.6 s dash start together, so the wave spawns from wherever
        // the dash has carried the bird by then.
        fireTimer = 0.5f;
        dashTimer =1.6f;
    }


    public void setAttackSpawner(AttackSpawner spawner) {
        stage = spawner;
    }

    public void setTarget(Player player) {
        this.player = player;

    }

    @Override
    protected void die() {
        super.die();

        // Forced so it overrides a locked clip; gravity is re-enabled before the throw of 1000
        // horizontally and 750 vertically.
        setAnimState(5,true);
        noGravity = false;
        stage.hideHealthBar();
        if(facingLeft){
            setVelocityX(-1000);
        }else{
            setVelocityX(1000);
        }
        setVelocityY(750);
    }


    public void turnTowardPlayer(){
        // Called when recovery ends. facingLeft becomes true for a player to the right within
        // detectRange and false for one to the left, only while the vertical check passes.
        if(player.getY() - getBottom() < verticalRange){
            float dis = player.getX() - getX();

            if(player.getX() > getX() && dis < detectRange && dis > 0){
                facingLeft = true;
                setFacing(-1);
            }else if(player.getX() < getX() && dis > -detectRange && dis < 0){
                facingLeft = false;
                setFacing(1);
            }
        }
    }

    @Override
    public void attackPlayer(Player player) {

    }

    protected void setAnimState(int newAnimState){
        setAnimState(newAnimState,false);
    }


    protected void setAnimState(int newAnimState,boolean force){
        // Works like BombDoll's: same-state requests return first, locked states (3 and 10) refuse
        // unforced changes, and unknown numbers leave the state unchanged.
        if(animState == newAnimState) return;

        if(animLocked){
            if(force){
                animLocked = false;
            }else
                return;
        }


        int prevAnimState = animState;
        animState = newAnimState;

        switch(animState){

            case 0:
                sprite.playFrames(idleFrames,true);
                break;

            case 1:
                sprite.playFrames(walkFrames, true);
                break;
            case 3:
                sprite.playFrames(strikeFrames,false);
                animLocked = true;
                break;
            case 10:
                sprite.playFrames(dashFrames,false);
                animLocked = true;
                break;
            case 5:
                sprite.playFrames(hurtFrames,false);
                break;
            case 2:
                sprite.showFrame(flyFrame);
                break;
            case 4:
                sprite.showFrame(standFrame);
                break;
            default:
                animState = prevAnimState;
                break;
        }


    }


    @Override
    public void onProjectileHit(Collision collision) {
        super.onProjectileHit(collision);

        if(health > 0){

            invincibleTimer = 0.1f;
            // The dash timers are not touched, so a dash in progress continues after the hit.
            fireTimer = 0;
            beamTimer = 3;

            // State 3 plays the strike clip and locks animation, but only when not in the air.
            if(!isInAir()) setAnimState(3);

        }else{
            die();
        }
    }

    @Override
    public void onPlayerHit(AttackInfo attack) {
        super.onPlayerHit(attack);

        if(health > 0){

            // Unlike the projectile handler, the hit's strength changes only the invincibility
            // time; there is no cooldown or knockback.
            if(attack.isStrong()){
                 invincibleTimer = 1.75f;
            }else{
                 invincibleTimer = 0.1f;
            }
            fireTimer = 0;
            beamTimer = 3;



            if(!isInAir()) setAnimState(3);

        }else{
            die();
        }
    }

    @Override
    public void onContact(Entity entity) {
                   onContact();

    }


    @Override
    public void update(float dt) {
        if(!dead){

            //walking
            if(!isPlayerInRange()){
                // Patrolling waits for the cooldown, dash and recovery to finish; with facingLeft
                // set, the velocity is +speed.
                if(actionCooldown <= 0 && dashTimer <= 0 && recoverTimer <= 0){
                    setAnimState(1);
                    // Held at 2 while patrolling, so the first decision comes 2 s after the player
                    // enters range.
                    decisionTimer = 2;
                    if(facingLeft){
                        setFacing(-1);
                        setVelocityX(speed);
                    }else{
                        setFacing(1);
                        setVelocityX(-speed);
                    }
                }

            }else{
                // In range the bird idles unless it is mid-dash; its x velocity is not cleared
                // here.
                if(dashTimer <= 0 ) setAnimState(0);
            }

            if(decisionTimer > 0){
                decisionTimer -= dt;
                if(decisionTimer  <= 0){
                    if(isPlayerInRange()){
                         if(!isInAir() && fireTimer <= 0)
                              startAttack();
                    }

                    // The next decision comes in 5 to 8 s plus any pending fire delay. Just after
                    // startAttack, random 1/3 gives 5 + 1 + 0.5 = 6.5 s.
                    decisionTimer = (float)(5 + Math.random() * 3 + fireTimer);
                }
            }

            if(fireTimer > 0){
                fireTimer -= dt;

                if(fireTimer  <= 0){
                    Assets.soundManager.play(effectName);
                    // Uses the bird's x at this moment and the stored targetY.
                    stage.spawnAttack(facingLeft, getX(), targetY,projectileName,scaleY,scaleX,knockbackX,knockbackY,bounce,stunOnHit,hitCount,pushBack);
                }
            }

            // fast dive while dashing, then a short climb back
            if(dashTimer > 0){
                dashTimer -= dt;
                if(facingLeft){
                    setFacing(-1);
                    // Dash speed is 3 × 200 = 600, in the same direction as patrolling.
                    setVelocityX(speed * 3);
                }else{
                    setFacing(1);
                    setVelocityX(-speed * 3);
                }
                setVelocityY(-100);

                if(dashTimer <= 0){
                    // Recovery starts on the frame the dash ends, and the recovery block below
                    // decrements it in that same frame.
                    recoverTimer = 1;
                }
            }

            if(recoverTimer > 0){
                recoverTimer -= dt;
                // Idle is requested on every frame of recovery; the dash clip's lock refuses it
                // until that clip ends.
                setAnimState(0);
                setVelocityY(100);
                if(recoverTimer <= 0){
                    turnTowardPlayer();
                    setVelocityY(0);
                }
            }

            // health bar stays visible for a while after a hit
            if(beamTimer > 0){
                beamTimer -= dt;


                // Redrawn every frame at the bird's x and getTop()+20, so the bar follows it and
                // shows the current health ratio.
                stage.showHealthBar(healthRatio(),getX(),getTop()+20);
                if(beamTimer  <= 0){
                    stage.hideHealthBar();
                }
            }

            if(actionCooldown > 0){
                actionCooldown -= dt;
            }

            if(invincibleTimer > 0){
                invincibleTimer -=  dt;
            }

            if(hurtTimer > 0){
                hurtTimer -= dt;
            }

        }
        // Runs every frame, dead or alive.
        super.update(dt);

    }

}
