/*
 * Runs a bear enemy each frame. update chooses walk, idle, air or fall poses from the player's
 * horizontal distance. It runs a decision timer that can call chooseAttack and spawns the attack
 * through the AttackSpawner after a 0.25 s windup. Every hit cancels a pending attack, forces a
 * locked stun clip and sets a hurt lockout of 0.75 s or more from player hits, during which the
 * bear neither walks nor attacks. SwiftBearCallback clears animationLocked when a clip completes,
 * and player and stage must be set before update.
 */
package com.melvevio.games.superplatformer.enemy;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.ClipListener;
import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;
import com.melvevio.games.superplatformer.Assets;

public class SwiftBear extends EnemyBase {

    /**
     * Walk speed applied each frame while the player is out of range.
     */
    protected float speed = 150;


    protected boolean facingLeft;
    /**
     * Set by stun, attack and hurt clips, and cleared by the listener or a forced setState.
     */
    protected boolean animationLocked;
    /**
     * -1 is never a valid state, so the first change always plays.
     */
    protected int state = -1;
    private float effectTimer;
    private float attackTimer;
    /**
     * Lockout from hits: 1 for strong player hits, 0.75 for weak ones and 0.2 for projectiles.
     */
    private float hurtTimer14;

    /**
     * Fixed at chooseAttack time. The spawn uses these coordinates after the windup.
     */
    private float attackX;
    private float attackY;

    protected int[] walkFrames = {8, 9, 10, 11, 12, 13};
    protected int[] attackFrames = {14, 15, 16, 17, 18};
    protected int[] hurtFrames  = {19, 20, 21, 22, 23};
    protected int[] stunFrames = {4, 4, 5, 5};
    protected int[] idleFrames = {0,0,1,1,2,2,3,3};
    protected int[] deathFrames = {4,5,6,7,7};
    protected int idleFrame = 0;
    protected int fallFrame = 0;

    private boolean pulsingUp;
    private float pulseValue = 1;
    private float decisionTimer;
    protected AnimatedSprite animation;


    public SwiftBear(){



        // Equal to health, so healthRatio is 1 at full health and 0.2 at 50.
        maxSpeed = 250;
        health = 250;
        damageScale = 1;
        maxRange = 150;
        armor = 5;
        defense = 5;
        powerLevel = 10;

        decisionTimer=0.25f;

        damageEffect = new Image(Assets.getRegion("effect_damage"));

        setEffectImage(damageEffect);


        animation = new AnimatedSprite(Assets.getRegion("emBear"),250,250);
        setSize(100,100);
        setSprite(animation );
        animation.setFrameRate(6);

        ClipListener callback = new SwiftBearCallback(this);
        animation.setListener(callback);
    }

    private boolean isPlayerNear(){


        // Horizontal check only, inclusive at 150 either way.
        float dist = player.getX() - getX();
        if(dist<=maxRange && dist>=-maxRange){
            return true;
        }else{
            return false;
        }
    }


    private Image damageEffect;

    private float healthRatio(){
        return health/maxSpeed;
    }

    // moves the value back and forth between minAlpha and maxAlpha
    private float pulseAlpha(float delta,float maxAlpha,float minAlpha,int pulseSpeed){
        // With one call per frame at speed 1, going from 1 to 0.05 takes 0.95 s.
        if(pulsingUp){
            pulseValue+=pulseSpeed*delta;
            if(pulseValue> maxAlpha){
                pulseValue = maxAlpha;;
                pulsingUp = false;
            }
        }else{
            pulseValue-=pulseSpeed*delta;
            if(pulseValue<minAlpha){
                pulseValue = minAlpha;
                pulsingUp = true;
            }
        }
        return pulseValue;

    }







    @Override
    public void onHitWall() {

        if(facingLeft){
            // 1000 when facing left, 2200 otherwise.
            setX(800*1.25f);
        }else{
            setX(1760*1.25f);
        }
    }

    @Override
    public void attackPlayer(Player player) {

    }

    public void chooseAttack(){

        // About half the draws take the first branch.
        boolean trueIfHigher = ((float) Math.random()*100) >= 50;
        if(trueIfHigher){

            // update reads all of these fields when attackTimer runs out, not here.
            scaleY = 25;
            knockbackX=500;
            bounce=0.25f;
            knockbackY=30;
            pushBack=0;
            stunOnHit = true;

            attackX = getX();
            attackY = getY();

            projectileName="";

            effectName = "eatk_bear";
            // A non-forced change can be ignored while a locked clip plays, but the windup still
            // starts.
            changeState(10);
            attackTimer=0.25f;

        }else{

            scaleY = 20;
            knockbackX=500;
            bounce=0.25f;
            knockbackY=30;
            pushBack=0;
            stunOnHit = true;

            attackX = getX();
            attackY = getY();

            projectileName="";

            effectName = "eatk_bear";
            changeState(11);
            attackTimer=0.25f;

        }
    }



    @Override
    protected void die() {
        super.die();
        // Forced past any lock.
        setState(5,true);

        stage.hideHealthBar();

        setEffectImage(null);

        // Launched 1000 on x with the sign opposite to the walk direction, and 750 upward.
        if(facingLeft){
            setVelocityX(-1000);
        }else{
            setVelocityX(1000);
        }
        setVelocityY(750);

    }

    public void turnTowardPlayer() {
        if(player.getY()-getBottom()<verticalRange){

            float dist = player.getX() - getX();

            if(player.getX()>getX() && dist < detectRange && dist>0){
                facingLeft = true;
                setFacing(-1);
            }else if(player.getX()<getX() && dist > -detectRange && dist<0){
                facingLeft = false;
                setFacing(1);
            }
        }
    }

    public void onFrameChanged(int spriteNumber) {

    }

    protected void setState(int newState,boolean forced){


        // Returns early so looping clips keep running instead of restarting.
        if(state==newState){
            return;
        }
        if(animationLocked){
            if(forced){
                animationLocked = false;
            }else{
                return;
            }
        }

        int oldState = state;
        state = newState;

        switch(state){

            case 0:
                animation.playFrames(idleFrames,true);
                break;
            case 1:
                animation.playFrames(walkFrames,true);
                break;
            case 2:
                animation.showFrame(idleFrame);
                break;
            case 3:
                animation.playFrames(stunFrames,false);
                animationLocked = true;
                break;
            case 4:
                animation.showFrame(fallFrame);
                break;
            case 5:
                animation.playFrames(deathFrames,false);

                break;
            case 10:
                animation.playFrames(attackFrames,false);
                animationLocked = true;

                break;
            case 11:
                animation.playFrames(hurtFrames,false);
                animationLocked = true;
                break;
            default:
                // Unknown states are rolled back, after a forced call has already unlocked.
                state = oldState;
                return;
        }
    }

    @Override
    public void onPlayerHit(AttackInfo info) {


        super.onPlayerHit(info);

        // Read after the base handler runs, so a hit to zero or below calls die.
        if(health>0){

            if(info.isStrong())hurtTimer14 = 1;
            else hurtTimer14 = 0.75f;

            if(info.isStrong())
                hurtTimer=1.75f;
            else
                hurtTimer=0.20f;


            // Cancels a pending windup, so no attack or sound follows this hit.
            attackTimer = 0;
            effectTimer=3f;

            onFrameChanged(info.getKnockback());
            setState(3,true);

        }else{
            die();

        }

    }

    public void setEffects(AttackSpawner effects){
        // Needed before update for spawnAttack and the health bar.
        stage = effects;
    }

    @Override
    public void onProjectileHit(Collision collision) {
        super.onProjectileHit(collision);

        if(health>0){

            hurtTimer14 = 0.2f;
            hurtTimer=0.20f;

            attackTimer = 0;
            effectTimer=3f;

            onFrameChanged(collision.getKnockback());
            setState(3,true);

        }else{
            die();
        }

    }

    public void setPlayer(Player player){
        this.player = player;
    }

    protected void changeState(int newState){
        setState(newState,false);
    }


    @Override
    public void onContact(com.melvevio.games.platformer.Entity batch) {
        onContact();
    }



    @Override
    public void update(float v)
    {

        // Only super.update runs after death.
        if(!dead){

            if(!isPlayerNear()){
                // While hurt, no state or velocity is set in this branch.
                if(hurtTimer14 <=0){

                    if(!isInAir()){
                        changeState(1);
                        // Reset every walking frame, so decisions only count down while the player
                        // is near or the bear is airborne or hurt.
                        decisionTimer = 0.25f;
                        if(facingLeft){
                            setFacing(-1);
                            setVelocityX(speed);
                        }else{
                            setFacing(1);
                            setVelocityX(-speed);
                        }
                    }else{
                        changeState(2);
                    }
                }

            }else{
                if(!isInvincible()){
                    changeState(0);
                }else{
                    changeState(4);
                }
            }

            if(decisionTimer>0){
                decisionTimer-=v;
                if(decisionTimer<=0){

                    if(isPlayerNear() && !isInvincible() && attackTimer<=0 && hurtTimer14 <= 0 ){

                        chooseAttack();
                    }
                    // 2 to 4 s, plus the 0.25 windup when an attack was just chosen.
                    decisionTimer = (float)  (Math.random()*2+2+attackTimer);
                }
            }

            if(attackTimer>0){
                attackTimer-=v;
                if(attackTimer<=0){
                    Assets.soundManager.play(effectName);
                    // Fires once, when the windup crosses zero.
                    stage.spawnAttack(facingLeft,attackX,attackY,projectileName,scaleY,scaleX,knockbackX,knockbackY,bounce,stunOnHit,hitCount,pushBack);
                }
            }


            if(effectTimer>0){
                effectTimer-=v;

                // Shown every frame, 50 units above the bear's top.
                stage.showHealthBar(healthRatio(),getX(),getTop() + 50);



                if(effectTimer<=0){
                    stage.hideHealthBar();
                }
            }

            if(hurtTimer14 >0)
                hurtTimer14-=v;

            if(hurtTimer >0)
                hurtTimer-=v;

            if(invincibleTimer>0)
                invincibleTimer-=v;

            damageEffect.setColor(1,1, 1, pulseAlpha(v, 1, 0.05f, 1));
        }

        // Still runs after death, moving the launched body.
        super.update(v);

    }





}
