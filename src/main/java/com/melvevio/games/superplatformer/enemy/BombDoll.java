/*
 * A ground enemy that walks until the player is within maxRange horizontally, then on a decision
 * timer arms a bomb that goes off where it stood and kills it. update drives each frame in a fixed
 * order: walk or idle, decision countdown, bomb fuse, cooldown timers, then EnemyBase.update.
 * Non-fatal hits set cooldowns and the hurt clip, and a fatal hit calls die(). Animation changes
 * go through setAnimState, whose attack and hurt clips lock further changes until BombDollListener
 * clears animLocked at the clip's end. The player and the spawner must be set before the first
 * update, since the range check uses the player and the bomb and die() use stage.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.platformer.Entity;

public class BombDoll extends EnemyBase {

    protected AnimatedSprite sprite;
    protected boolean facingLeft;

    protected float speed  = 80;
    /**
     * Starts at -1 so the first setAnimState call never matches the current state and always plays
     * its clip.
     */
    protected int animState = -1;

    protected int[] walkFrames = new int[]{0,1,2,3,4,5,6,7};
    protected int[] attackFrames = new int[]{13,14,14,15};
    protected int[] hurtFrames = new int[]{8,8,9,9};
    protected int[] idleFrames = new int[]{0,0,1,1,2,2,3,3};
    /**
     * Played once when the doll dies without its bomb going off, ending on frame 15, the same
     * frame explodeAnim shows.
     */
    protected int[] bombFrames = new int[]{8,9,10,11,12,15};
    protected int explodeAnim = 15;
    protected int standAnim = 0;

    /**
     * Seconds until the next attack decision; it counts down only while above zero and is refilled
     * after each decision.
     */
    private float decisionTimer = 0.25f;
    /**
     * While above zero, update skips the walking branch; hits set it.
     */
    private float actionCooldown ;
    /**
     * Set by the attack and hurt clips to refuse unforced animation changes; cleared by
     * BombDollListener or by a forced change.
     */
    protected boolean animLocked ;
    /**
     * Counts hits since the last knockback; projectile and player hits share it.
     */
    private int hitsTaken;

    /**
     * Position recorded by startAttack; the bomb spawns here, not at the doll's current position.
     */
    private float bombX;
    private float bombY;
    /**
     * Fuse in seconds; above zero means a bomb is pending, and hits do not clear it.
     */
    private float bombTimer;
    /**
     * Set when the bomb goes off so that die() shows the explode frame instead of flinging the
     * doll.
     */
    private boolean bombReleased;




    /**
     * Stored as stage, which die() and the bomb release both call; the level sets it before the
     * first update through EnemyBase.setSpawner, not this method.
     */
    public void setBombSpawner(AttackSpawner spawner){
        stage = spawner;
    }
    public BombDoll() {
        // health is started from maxSpeed, so both are 90.
        maxSpeed = 90;
        health = maxSpeed;
        damageScale = 1.0f;
        maxRange = 100;
        armor = 0;
        defense = 0.0f;
        powerLevel = 5;

        sprite = new AnimatedSprite(Assets.getRegion("emBombDoll"), 250, 250);

        setSize(40,90);
        setSprite(sprite);
        sprite.setFrameRate(8);
        sprite.setListener(new BombDollListener(this));
    }

    /**
     * True when the player is within 100 to either side horizontally; height is not checked.
     */
    private boolean isPlayerInRange(){
        float dis = player.getX() - getX();
        return dis <= maxRange && dis >= -maxRange;
    }

    public void startAttack(){
        // These inherited attack fields are passed as-is to stage.spawnAttack when the fuse runs
        // out, so they must be set here before bombTimer starts.
        scaleY = 20;
        knockbackX = 0;
        bounce = 0.25f;
        knockbackY = 50;
        pushBack  = 0;
        stunOnHit = true;

        bombX = getX();
        bombY = getY();

        projectileName = "";
        effectName = "eatk_bomb";

        hitCount = 2;

        // State 10 plays the attack clip once and locks animation until the listener reports it
        // complete.
        setAnimState(10);
        bombTimer = 0.2f;

    }


    public void setTarget(Player player) {
        this.player = player;

    }

    @Override
    protected void die() {
        super.die();
        stage.hideHealthBar();

        // The forced state 4 shows the single explode frame; otherwise state 5 plays bombFrames
        // while the doll is thrown 1000 horizontally, its sign taken from facingLeft, and 750
        // vertically.
        if(bombReleased)
            setAnimState(4,true);
        else{
            setAnimState(5,true);
            if(facingLeft){
                setVelocityX(-1000);
            }else{
                setVelocityX(1000);
            }
            setVelocityY(750);
        }
    }

    public void turnTowardPlayer(){
        // Acts only while the player's y minus the doll's bottom is below verticalRange;
        // facingLeft becomes true for a player to the right within detectRange, false for one to
        // the left, and an equal x changes nothing.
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

    /**
     * The push runs opposite to walking: facingLeft gives negative x here but +speed in update.
     * For example, force 200 with facingLeft gives velocity x -200 and y 550.
     */
    public void knockBack(int force){
        if(facingLeft){
            setVelocityX(-force);
        }else{
            setVelocityX(force);
        }
        setVelocityY(550);
    }

    protected void setAnimState(int newAnimState,boolean force){
        // Requesting the current state does nothing, and this check comes before the lock check.
        if(animState == newAnimState) return;

        // A locked clip ignores unforced requests; a forced request clears the lock and goes on.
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
            case 10:
                sprite.playFrames(attackFrames,false);
                animLocked = true;
                break;
            case 5:
                sprite.playFrames(bombFrames,false);
                break;
            case 2:
                sprite.playFrames(hurtFrames,false);
                animLocked = true;
                break;
            case 3:
                sprite.showFrame(standAnim);
                break;
            case 4:
                sprite.showFrame(explodeAnim);
                break;
            // Unknown state numbers restore the previous state without touching the sprite.
            default:
                animState = prevAnimState;
                break;
        }


    }

    protected void setAnimState(int newAnimState){
        setAnimState(newAnimState, false);


    }

    @Override
    public void onProjectileHit(Collision collision) {
        super.onProjectileHit(collision);

        // health is read after super.onProjectileHit, so any change that call makes decides which
        // branch runs.
        if(health > 0){


            actionCooldown = 0.2f;
            invincibleTimer = 0.1f;
            // Every third hit knocks the doll back with twice the hit's power; for example, power
            // 150 gives force 300.
            hitsTaken++;
            if(hitsTaken >= 3){
                knockBack(collision.getPower() * 2);
                hitsTaken = 0;
            }

            // The hurt clip starts only on the ground; in the air the current state stays.
            if(!isInAir()) setAnimState(2);

        }else{
            die();
        }
    }

    @Override
    public void onPlayerHit(AttackInfo attack) {
        super.onPlayerHit(attack);

        if(health > 0){

            // A strong hit holds the doll for 1 s with 1.75 s of invincibility; a normal hit holds
            // it for 0.75 s with 0.1 s.
            if(attack.isStrong()){
                actionCooldown  = 1;
                invincibleTimer = 1.75f;
            }else{
                actionCooldown = 0.75f;
                invincibleTimer = 0.1f;
            }

            hitsTaken++;
            if(hitsTaken >= 3){
                knockBack(attack.getPower() * 2);
                hitsTaken = 0;
            }


            if(!isInAir()) setAnimState(2);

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
        // Once dead, only super.update runs, so every timer below stops counting.
        if(!dead){

            //walking
            if(!isPlayerInRange()){
                if(actionCooldown <= 0){
                    if(!isInAir()){
                        setAnimState(1);
                        // Reset every walking frame, so the decision countdown only runs out once
                        // the player is in range, or the doll is in the air or cooling down.
                        decisionTimer = 1;
                        if(facingLeft){
                            setFacing(-1);
                            setVelocityX(speed);
                        }else{
                            setFacing(1);
                            setVelocityX(-speed);
                        }
                    }else{
                        setAnimState(0);
                    }
                }

            }else{
                // In range the doll idles on the ground or shows the still standAnim frame in the
                // air; x velocity is not reset here.
                if(!isInAir()) setAnimState(0);
                else setAnimState(3);
            }

            if(decisionTimer > 0){
                decisionTimer -= dt;
                if(decisionTimer  <= 0){
                    if(isPlayerInRange()){
                        // An attack starts only on the ground with no fuse pending; otherwise
                        // nothing happens until the next decision.
                        if(!isInAir() && bombTimer <= 0)
                            startAttack();
                    }

                    // The next decision comes in 5 to 10 s plus any remaining fuse. For example,
                    // random 0.4 just after startAttack gives 5 + 2 + 0.2 = 7.2 s.
                    decisionTimer = (float)(5 + Math.random() * 5 + bombTimer);
                }
            }

            // the bomb goes off when the timer runs out and the doll dies with it
            if(bombTimer > 0){
                bombTimer -= dt;

                if(bombTimer  <= 0){
                    Assets.soundManager.play(effectName);
                    stage.spawnAttack(facingLeft, bombX, bombY,projectileName,scaleY,scaleX,knockbackX,knockbackY,bounce,stunOnHit,hitCount,pushBack);
                    stage.shakeScreen();
                    // Must be set before die() so it takes the explode branch.
                    bombReleased = true;
                    die();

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
