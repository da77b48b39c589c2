/*
 * Runs one bear enemy, frame by frame. update picks a walk, idle, air or fall pose from the
 * player's horizontal distance. It counts down a decision timer that may call chooseAttack, then
 * fires the stored attack through the AttackSpawner after a 0.25 s windup. Hit handlers set the
 * hurt and health-bar timers and may force a stun clip, and die plays the death clip and launches
 * the body. All animation goes through setState, where the stun, attack and hurt clips set
 * animationLocked and DamageBearCallback clears it when a clip completes. setPlayer and setEffects
 * must run before update, because update reads player and stage.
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

public class DamageBear extends EnemyBase {

    /**
     * Ground walk speed that update applies each frame while the player is out of range;
     * facingLeft picks the sign.
     */
    protected float speed = 120;


    protected boolean facingLeft;
    /**
     * Set by setState for clips 3, 10 and 11. While it is true, only forced setState calls change
     * the state. It is cleared by the clip listener or by a forced call.
     */
    protected boolean animationLocked;
    /**
     * Starts at -1, which setState never keeps, so the first valid changeState always plays its
     * clip.
     */
    protected int state = -1;
    /**
     * Seconds left to show the health bar. Hits set it to 3, and update hides the bar on the frame
     * it crosses zero.
     */
    private float effectTimer;
    /**
     * Windup before the chosen attack spawns. While it is above zero, no new attack is chosen.
     */
    private float attackTimer;
    /**
     * While above zero, update neither starts walking nor chooses an attack. A strong player hit
     * sets it to 1 and any other hit to 0.1.
     */
    private float hurtTimer13;

    /**
     * Captured when chooseAttack runs, so the attack spawns where the bear stood then, even if it
     * moved during the windup.
     */
    private float attackX;
    private float attackY;

    protected int[] walkFrames = {8, 9, 10, 11, 12, 13};
    protected int[] attackFrames = {14, 15, 16, 17, 18};
    protected int[] hurtFrames  = {19, 20, 21, 22, 23};
    protected int[] stunFrames = {4, 4, 5, 5};
    /**
     * Each index appears twice, so every idle image stays on screen for two animation ticks.
     */
    protected int[] idleFrames = {0,0,1,1,2,2,3,3};
    protected int[] deathFrames = {4,5,6,7,7};

    /**
     * Single frames that setState shows for state 2 (in air) and state 4 (near while invincible).
     * Both are 0.
     */
    protected int idleFrame = 0;
    protected int fallFrame = 0;

    private boolean pulsingUp;
    private float pulseValue = 1;
    private float decisionTimer;
    protected AnimatedSprite animation;


    public DamageBear(){



        // maxSpeed equals health, and healthRatio divides by it. A full-health bear reports 1, and
        // one at 250 of 1000 reports 0.25.
        maxSpeed = 1000;
        health = 1000;
        damageScale = 1;
        maxRange = 150;
        armor = 5;
        defense = 5;
        powerLevel = 10;

        // The first decision comes 0.25 s after the bear's first update.
        decisionTimer=0.25f;

        // pulseAlpha swaps between these two images at each end of the pulse.
        damageEffect = new Image(Assets.getRegion("effect_damage"));
        blueDamageEffect = new Image(Assets.getRegion("effect_damage_blue"));

        setEffectImage(damageEffect);


        animation = new AnimatedSprite(Assets.getRegion("emBear"),250,250);
        setSize(100,100);
        setSprite(animation );
        animation.setFrameRate(6);

        // The listener's onComplete releases animationLocked, so without it the first stun, attack
        // or hurt clip would block every non-forced state change.
        ClipListener callback = new DamageBearCallback(this);
        animation.setListener(callback);
    }

    /**
     * Checks distance on x only, inclusive at both ends. With maxRange 150, a player at x 1140 and
     * a bear at 1000 gives 140, which counts as near at any height.
     */
    private boolean isPlayerNear(){


        float dist = player.getX() - getX();
        if(dist<=maxRange && dist>=-maxRange){
            return true;
        }else{
            return false;
        }
    }


    private Image damageEffect;
    private Image blueDamageEffect;

    private float healthRatio(){
        return health/maxSpeed;
    }

    // moves the value back and forth between minAlpha and maxAlpha, swapping the effect image at each end
    private float pulseAlpha(float delta,float maxAlpha,float minAlpha,int pulseSpeed){
        // pulseValue and pulsingUp are shared across calls, so every call advances the same pulse.
        // update calls it twice per frame, so the pulse moves 2*v per frame. At speed 1 the sweep from
        // 1 to 0.3 then takes 0.35 s, not 0.7.
        if(pulsingUp){
            pulseValue+=pulseSpeed*delta;
            if(pulseValue> maxAlpha){
                pulseValue = maxAlpha;;
                pulsingUp = false;

                setEffectImage(damageEffect);


            }
        }else{
            pulseValue-=pulseSpeed*delta;
            if(pulseValue<minAlpha){
                pulseValue = minAlpha;
                pulsingUp = true;

                setEffectImage(blueDamageEffect);
            }
        }
        return pulseValue;

    }







    /**
     * Snaps to one of two fixed x positions: 800*1.25 = 1000 when facing left, 1760*1.25 = 2200
     * otherwise.
     */
    @Override
    public void onHitWall() {

        if(facingLeft){
            setX(800*1.25f);
        }else{
            setX(1760*1.25f);
        }
    }

    @Override
    public void attackPlayer(Player player) {

    }

    public void chooseAttack(){

        // Math.random is in [0,1), so values from 50 up to just under 100 take the first branch.
        // That gives each branch about half the chances.
        boolean trueIfHigher = ((float) Math.random()*100) >= 50;
        if(trueIfHigher){

            // Nothing here is used right away. update reads all of these fields when attackTimer runs
            // out.
            scaleY = 30;
            knockbackX=500;
            bounce=0.25f;
            knockbackY=30;
            pushBack=0;
            stunOnHit = true;

            attackX = getX();
            attackY = getY();
            // scaleX is only assigned in this branch. The other branch reuses whatever it last
            // held, which is 100 once this branch has run.
            scaleX=100;

            projectileName="";

            effectName = "eatk_bear";
            // This call is not forced, so a locked stun or hurt clip can swallow the animation
            // change. attackTimer is still set, and the attack still spawns.
            changeState(10);
            attackTimer=0.25f;

        }else{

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
            // State 11 plays hurtFrames, so this attack variant shows the hurt clip.
            changeState(11);
            attackTimer=0.25f;

        }
    }



    @Override
    protected void die() {
        super.die();
        // Forced, so the death clip plays even over a locked stun, attack or hurt clip.
        setState(5,true);

        stage.hideHealthBar();

        setEffectImage(null);

        // The launch on death uses the opposite x sign from the walk velocity that update sets for the
        // same facing.
        if(facingLeft){
            setVelocityX(-1000);
        }else{
            setVelocityX(1000);
        }
        setVelocityY(750);

    }

    public void turnTowardPlayer() {
        // Turns only when the player is within verticalRange above the bear's bottom and strictly
        // within detectRange on x. A player at the same x changes nothing.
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


        // Repeating the current state returns here, so a looping clip is not restarted every
        // frame.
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

        // Kept so the default case can restore the state when the number has no clip.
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
            // An unknown state is rejected, but a forced call has already cleared animationLocked
            // by this point.
            default:
                state = oldState;
                return;
        }
    }

    @Override
    public void onPlayerHit(AttackInfo info) {


        super.onPlayerHit(info);

        // health is read after the base handler runs. A hit that leaves it at zero or below calls
        // die instead.
        if(health>0){

            if(info.isStrong())hurtTimer13 = 1;
            else hurtTimer13 = 0.1f;

            if(info.isStrong())
                hurtTimer=1.75f;
            else
                hurtTimer=0.20f;


            effectTimer=3f;

            // Only the stun is skipped while invincible. The timers above are still reset.
            onFrameChanged(info.getKnockback());

            // While invincible, the stun clip is skipped. If the player is near, update then shows the
            // fall frame instead.
            if( !isInvincible() ){
                setState(3,true);
            }


        }else{
            die();

        }

    }

    public void setEffects(AttackSpawner effects){
        stage = effects;
    }

    /**
     * Projectile hits always use the short timers (0.1 and 0.2), with no strong-hit check.
     */
    @Override
    public void onProjectileHit(Collision collision) {
        super.onProjectileHit(collision);

        if(health>0){

            hurtTimer13 = 0.1f;
            hurtTimer=0.20f;

            effectTimer=3f;

            onFrameChanged(collision.getKnockback());

            if( !isInvincible() ){
                setState(3,true);
            }

        }else{
            die();
        }

    }

    /**
     * Must be set before update, since isPlayerNear reads player.getX every frame.
     */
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

        // Everything except super.update runs only while alive. After death the timers no longer count
        // down.
        if(!dead){

            if(!isPlayerNear()){
                // While hurtTimer13 runs, this branch sets no state or velocity, so whatever was
                // set earlier stays.
                if(hurtTimer13<=0){

                    if(!isInAir()){
                        changeState(1);
                        // Reset every frame the bear walks, so decisionTimer only counts down
                        // while the player is near, the bear is airborne or the bear is hurt.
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

                    if(isPlayerNear() && !isInvincible() && attackTimer<=0 && hurtTimer13 <= 0 ){

                        chooseAttack();
                    }
                    // The next decision comes 2 to 4 s later, plus any windup left. Just after
                    // chooseAttack, attackTimer is 0.25, giving 2.25 to 4.25 s.
                    decisionTimer = (float)  (Math.random()*2+2+attackTimer);
                }
            }

            if(attackTimer>0){
                attackTimer-=v;
                // The sound and spawn happen once, on the frame the windup crosses zero. hitCount
                // is passed as it stands, since nothing in this class sets it.
                if(attackTimer<=0){
                    Assets.soundManager.play(effectName);
                    stage.spawnAttack(facingLeft,attackX,attackY,projectileName,scaleY,scaleX,knockbackX,knockbackY,bounce,stunOnHit,hitCount,pushBack);
                }
            }


            if(effectTimer>0){
                effectTimer-=v;

                // Redrawn every frame while the timer runs, 50 units above the bear's top.
                stage.showHealthBar(healthRatio(),getX(),getTop() + 50);



                if(effectTimer<=0){
                    stage.hideHealthBar();
                }
            }

            // Timers count down after the checks above, so a value set by a hit blocks movement on
            // the next update.
            if(hurtTimer13 >0)
                hurtTimer13-=v;

            if(hurtTimer >0)
                hurtTimer-=v;

            if(invincibleTimer>0)
                invincibleTimer-=v;

            damageEffect.setColor(1,1, 1, pulseAlpha(v, 1, 0.3f, 1));
            blueDamageEffect.setColor(1,1, 1, pulseAlpha(v, 1, 0.3f, 1));
        }

        // The base update still runs after death, so the launch velocity from die keeps moving the
        // body.
        super.update(v);

    }





}
