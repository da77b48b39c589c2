/*
 * A ground enemy that walks until the player is within maxRange (200) horizontally, then attacks
 * on a short randomized timer with a strike spawned 0.2 s later where it stood. update handles
 * walking or idling, the decision countdown, the charge delay, the health bar and cooldowns, then
 * EnemyBase.update. Every non-fatal hit cancels a pending strike, shows the health bar for 3 s and
 * pushes the centipede back by a third of the hit's power. On death it spawns one more attack 150
 * to the side it is thrown and plays the eatk_bomb sound. The attack and hurt clips lock animation
 * until ClayCentipedeListener clears animLocked.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.platformer.Entity;

public class ClayCentipede extends EnemyBase {


    protected AnimatedSprite sprite;
    protected boolean facingLeft;

    protected float speed  = 180;
    protected int animState = -1;
    /**
     * Position captured by startAttack, where the strike spawns after the charge delay.
     */
    private float attackY;

    protected int[] walkFrames = new int[]{5,6,7,8};
    protected int[] attackFrames = new int[]{10,11,12,13,14};
    protected int[] hurtFrames = new int[]{3,3,4,4};
    protected int[] idleFrames = new int[]{0,0,1,1};
    /**
     * Played once on death (state 5), without locking.
     */
    protected int[] stunFrames = new int[]{3,4,2,9};
    protected int restFrame = 0;
    /**
     * restFrame and deathFrame are both sprite frame 0, the same as the first idle frame.
     */
    protected int deathFrame = 0;

    private float decisionTimer = 0.25f;
    private float actionCooldown ;

    /**
     * Delay until the strike spawns; a non-fatal hit sets it to zero, which cancels the strike.
     */
    private float chargeTimer;

    /**
     * Seconds left to show the health bar; each non-fatal hit restarts it at 3.
     */
    private float beamTimer;
    protected boolean animLocked ;

    private float attackX;








    public ClayCentipede() {
        maxSpeed = 180;
        // health starts from maxSpeed (180), which healthRatio divides by.
        health = maxSpeed;
        damageScale = 1.0f;
        maxRange = 200;
        armor = 0;
        defense = 0.0f;
        powerLevel = 5;




        sprite = new AnimatedSprite(Assets.getRegion("emClayCentipede"), 400, 400);

        setSize(240,150);
        setSprite(sprite);

        sprite.setFrameRate(6);

        sprite.setListener(new ClayCentipedeListener(this));
    }

    private boolean isPlayerInRange(){
        float dis = player.getX() - getX();
        return dis <= maxRange && dis >= -maxRange;
    }

    private float healthRatio(){
       // Float division; for example, 45 of 180 gives 0.25.
       return    health / maxSpeed;
    }

    @Override
    public void onHitWall(){
        // This is the same fixed jump as ClayBird's: the centipede goes to x 1000 when facingLeft
        // is set, else to 2200, wherever it was.
        if(facingLeft){
            setX(1000);
        }else{
            setX(2200);
        }

    }


    public void startAttack(){
        // These fields feed stage.spawnAttack when chargeTimer runs out, and die() reuses scaleY,
        // knockbackY and others from here.
        scaleY = 25;
        knockbackX = 500;
        bounce = 0.25f;
        knockbackY = 30;
        pushBack  = 0;
        stunOnHit = true;

        attackX = getX();
        attackY = getY();

        projectileName = "";
        effectName = "eatk_atk";

        setAnimState(10);
        // After this 0.2 s charge the strike spawns; the decision timer adds the remaining charge
        // to its next interval.
        chargeTimer = 0.2f;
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
        // Forced so it overrides a locked attack or hurt clip.
        setAnimState(5,true);

        // leaves an explosion behind when it dies
        if(facingLeft){
            setVelocityX(-1000);
            // The death blast overrides knockbackX with 0, bounce with 0.4 and hitCount with 2,
            // and takes the rest from the fields startAttack last set. It lands on the side the
            // body is thrown: x-150 with velocity -1000 when facingLeft is set.
            stage.spawnAttack(facingLeft,getX() - 150,getY(),projectileName,scaleY,scaleX,0,knockbackY,0.4f,stunOnHit,2,pushBack);
        }else{
            setVelocityX(1000);
            stage.spawnAttack(facingLeft,getX() + 150,getY(),projectileName,scaleY,scaleX,0,knockbackY,0.4f,stunOnHit,2,pushBack);
        }
        setVelocityY(750);

        stage.playSound("eatk_bomb",0.4f);

        stage.hideHealthBar();
    }


    public void turnTowardPlayer(){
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

    public void knockBack(int force){
        // Integer division with no vertical push; for example, power 100 gives 33. The direction
        // follows facingLeft as in BombDoll.
        force /=3;
        if(facingLeft){
            setVelocityX(-force);
        }else{
            setVelocityX(force);
        }

    }

    @Override
    public void attackPlayer(Player player) {

    }

    /**
     * Locked states are 10 (attack) and 3 (hurt); other requests return early on the same state or
     * are refused while locked unless forced.
     */
    protected void setAnimState(int newAnimState,boolean force){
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
            case 10:
                sprite.playFrames(attackFrames,false);
                animLocked = true;
                break;
            case 3:
                sprite.playFrames(hurtFrames,false);
                animLocked = true;
                break;
            case 4:
                sprite.showFrame(deathFrame);
                break;
            case 2:
                sprite.showFrame(restFrame);
                break;
            case 5:
                sprite.playFrames(stunFrames,false);
                break;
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

        if(health > 0){


            actionCooldown = 0.2f;
            invincibleTimer = 0.05f;
            chargeTimer = 0;
            beamTimer = 3;

            // Every non-fatal hit knocks the centipede back, unlike BombDoll, which does so on
            // every third hit.
            knockBack(collision.getPower());

            if(!isInAir()) setAnimState(3);

        }else{
            die();
        }
    }

    @Override
    public void onPlayerHit(AttackInfo attack) {
        super.onPlayerHit(attack);

        if(health > 0){

            // A strong hit stops action for 1 s with 1.75 s of invincibility; otherwise 0.75 s and
            // 0.05 s.
            if(attack.isStrong()){
                actionCooldown  = 1;
                invincibleTimer = 1.75f;
            }else{
                actionCooldown = 0.75f;
                invincibleTimer = 0.05f;
            }
            chargeTimer = 0;
            beamTimer = 3;



            knockBack(attack.getPower());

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
                if(actionCooldown <= 0){
                    if(!isInAir()){
                        setAnimState(1);
                        // Held at 0.25 while walking, so a decision comes 0.25 s after the player
                        // enters range.
                        decisionTimer = 0.25f;
                        if(facingLeft){
                            setFacing(-1);
                            setVelocityX(speed);
                        }else{
                            setFacing(1);
                            setVelocityX(-speed);
                        }
                    }else{
                        // Shows restFrame (state 2) in the air while out of range; in range the
                        // air state is 4, deathFrame, which is the same sprite frame.
                        setAnimState(2);
                    }
                }

            }else{
                if(!isInAir()) setAnimState(0);
                else setAnimState(4);
            }

            if(decisionTimer > 0){
                decisionTimer -= dt;
                if(decisionTimer  <= 0){
                    if(isPlayerInRange()){
                        if(!isInAir() && chargeTimer <= 0)
                            startAttack();
                    }

                    // The next decision comes in 0.5 to 2.5 s plus any pending charge. For
                    // example, random 0.5 just after startAttack gives 0.5 + 1 + 0.2 = 1.7 s.
                    decisionTimer = (float)(0.5 + Math.random() * 2 + chargeTimer);
                }
            }

            if(chargeTimer > 0){
                chargeTimer -= dt;

                if(chargeTimer  <= 0){
                    Assets.soundManager.play(effectName);
                    // Uses the position stored by startAttack, not the current one.
                    stage.spawnAttack(facingLeft, attackX, attackY ,projectileName,scaleY,scaleX,knockbackX,knockbackY,bounce,stunOnHit,hitCount,pushBack);

                }
            }


            // health bar stays visible for a while after a hit
            if(beamTimer > 0){
                beamTimer -= dt;


                // Redrawn every frame at the centipede's x and getTop()+20 with the current health
                // ratio.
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
