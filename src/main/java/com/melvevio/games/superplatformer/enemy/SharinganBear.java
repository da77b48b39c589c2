/*
 * Runs a bear enemy with the same walk, decide, wind up and spawn cycle, but every hit forces a
 * stun and cancels any pending attack. The first hit starts a 0.55 s summonTimer. When it runs
 * out, update calls teleportBehindPlayer, which mirrors the bear's x around 1600 and turns it
 * toward the player. Locked clips follow the same rule: stun, attack and hurt set animationLocked,
 * and SharinganBearCallback clears it on completion. player and stage must be set through
 * setPlayer and setEffects before update runs.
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

public class SharinganBear extends EnemyBase {

    /**
     * Ground walk speed applied by update while the player is out of range.
     */
    protected float speed = 150;


    protected boolean facingLeft;
    /**
     * True during stun, attack and hurt clips, and only forced setState calls override it. The
     * clip listener clears it.
     */
    protected boolean animationLocked;
    /**
     * Starts at -1, so the first valid state change always plays.
     */
    protected int state = -1;
    private float effectTimer;
    private float attackTimer;
    /**
     * Blocks walking and attack decisions while above zero. It is 1 after a strong player hit,
     * 0.75 after a weak one and 0.2 after a projectile.
     */
    private float hurtTimer15;
    /**
     * Delay before the teleport. Only a hit that finds it at or below zero starts it, so repeated
     * hits within 0.55 s do not push the teleport back.
     */
    private float summonTimer;

    /**
     * Captured in chooseAttack and used when the windup ends, not the bear's position at spawn
     * time.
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


    public SharinganBear(){



        // Equal to health, so healthRatio gives 1 at full health and 0.5 at 125.
        maxSpeed = 250;
        health = 250;
        damageScale = 1;
        maxRange = 150;
        armor = 5;
        defense = 5;
        powerLevel = 10;

        decisionTimer=0.25f;

        // The single effect image whose alpha pulseAlpha drives every frame.
        sharinganEffect = new Image(Assets.getRegion("effect_sharingan2"));

        setEffectImage(sharinganEffect);

        animation = new AnimatedSprite(Assets.getRegion("emBear"),250,250);
        setSize(100,100);
        setSprite(animation );
        animation.setFrameRate(6);

        ClipListener callback = new SharinganBearCallback(this);
        animation.setListener(callback);
    }

    // mirrors the x position around 1600, then faces the player
    private void teleportBehindPlayer(){

        if(facingLeft) {
            // Both branches compute 3200 - x. A bear at 1000 lands at 2200 and one at 1300 lands
            // at 1900, so the two onHitWall positions map onto each other.
            setX(1600 - getX() + 1600);
        }
        else{
            setX(1600-(getX() - 1600));
        }
        // Faces the player after the jump, within verticalRange and detectRange.
        turnTowardPlayer();
    }

    private boolean isPlayerNear(){


        // Compares x only, inclusive. With maxRange 150, a gap of exactly 150 counts as near.
        float dist = player.getX() - getX();
        if(dist<=maxRange && dist>=-maxRange){
            return true;
        }else{
            return false;
        }
    }


    private Image sharinganEffect;

    private float healthRatio(){
        return health/maxSpeed;
    }

    // moves the value back and forth between minAlpha and maxAlpha
    private float pulseAlpha(float delta,float maxAlpha,float minAlpha,int pulseSpeed){
        // update calls this once per frame, so at speed 1 the sweep from 1 down to 0.05 takes 0.95
        // s.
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
            // 800*1.25 = 1000 when facing left, 1760*1.25 = 2200 otherwise.
            setX(800*1.25f);
        }else{
            setX(1760*1.25f);
        }
    }

    @Override
    public void attackPlayer(Player player) {

    }

    public void chooseAttack(){

        // Roughly even odds. Values 50 and above take the first branch.
        boolean trueIfHigher = ((float) Math.random()*100) >= 50;
        if(trueIfHigher){

            // update reads all of these fields when attackTimer runs out.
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
            // Not forced, so a locked clip can ignore this call while the attack is still
            // scheduled.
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
            // State 11 plays the hurt clip for this attack variant.
            changeState(11);
            attackTimer=0.25f;

        }
    }



    @Override
    protected void die() {
        super.die();
        // Forced, so the death clip overrides any locked clip.
        setState(5,true);

        stage.hideHealthBar();

        setEffectImage(null);

        if(facingLeft){
            // Launched at 1000 on x, with the sign opposite to the walk velocity for the same
            // facing, and 750 upward.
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


        // Same state returns early, so looping clips are not restarted each frame.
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
            // An unknown number restores the old state. A forced call has already unlocked by
            // then.
            default:
                state = oldState;
                return;
        }
    }

    @Override
    public void onPlayerHit(AttackInfo info) {


        super.onPlayerHit(info);

        // Checked after the base handler runs. Zero or below goes straight to die.
        if(health>0){

            if(info.isStrong())hurtTimer15 = 1;
            else hurtTimer15 = 0.75f;

            if(info.isStrong())
                hurtTimer=1.75f;
            else
                hurtTimer=0.20f;


            // Zeroing the windup skips the spawn branch in update, so an attack still winding up
            // is dropped with no sound.
            attackTimer = 0;
            effectTimer=3f;

            onFrameChanged(info.getKnockback());
            // Forced even while invincible, unlike the Damage bear.
            setState(3,true);
            if(summonTimer<=0){
                summonTimer = 0.55f;
            }


        }else{
            die();

        }

    }

    public void setEffects(AttackSpawner effects){
        // stage is used for spawning attacks and for the health bar.
        stage = effects;
    }

    @Override
    public void onProjectileHit(Collision collision) {
        super.onProjectileHit(collision);

        if(health>0){

            // Projectile hits always use the short lockouts.
            hurtTimer15 = 0.2f;
            hurtTimer=0.20f;

            attackTimer = 0;
            effectTimer=3f;

            onFrameChanged(collision.getKnockback());
            setState(3,true);
            if(summonTimer<=0){
                summonTimer = 0.55f;
            }


        }else{
            die();
        }

    }

    public void setPlayer(Player player){
        // Must be set before update, since isPlayerNear reads player every frame.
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

        // Only super.update runs after death. A pending jump is dropped.
        if(!dead){

            if(!isPlayerNear()){
                if(hurtTimer15 <=0){

                    if(!isInAir()){
                        changeState(1);
                        // Reset each frame of walking, so decisions only tick while the player is
                        // near or the bear is airborne or hurt.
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

                    if(isPlayerNear() && !isInvincible() && attackTimer<=0 && hurtTimer15 <= 0 ){

                        chooseAttack();
                    }
                    // 2 to 4 s plus any windup left, so 2.25 to 4.25 s right after an attack is
                    // chosen.
                    decisionTimer = (float)  (Math.random()*2+2+attackTimer);
                }
            }

            if(attackTimer>0){
                attackTimer-=v;
                if(attackTimer<=0){
                    Assets.soundManager.play(effectName);
                    // Fires once, on the frame the windup crosses zero.
                    stage.spawnAttack(facingLeft,attackX,attackY,projectileName,scaleY,scaleX,knockbackX,knockbackY,bounce,stunOnHit,hitCount,pushBack);
                }
            }

            if(summonTimer>0){
                summonTimer-=v;
                if(summonTimer<=0){
                    // Runs once per summonTimer cycle, on the frame it crosses zero.
                    teleportBehindPlayer();
                }
            }


            if(effectTimer>0){
                effectTimer-=v;

                // Drawn each frame, 50 units above the top of the bear.
                stage.showHealthBar(healthRatio(),getX(),getTop() + 50);



                if(effectTimer<=0){
                    stage.hideHealthBar();
                }
            }

            if(hurtTimer15 >0)
                hurtTimer15-=v;

            if(hurtTimer >0)
                hurtTimer-=v;

            if(invincibleTimer>0)
                invincibleTimer-=v;

            sharinganEffect.setColor(1,1, 1, pulseAlpha(v, 1, 0.05f, 1));
        }

        // Runs even after death, so the launch from die carries on.
        super.update(v);

    }





}
