/*
 * A floating boss that walks toward the player while out of horizontal range, then waits on a
 * random timer and winds up a short attack spawned at its own position. update runs every behavior
 * as a chain of countdown timers: idleTimer picks the attack, attackDelay spawns it through the
 * AttackSpawner stage, then pauseTimer, dashTimer and stunTimer run a retreat dash and a rest.
 * Hits from the player or from projectiles reset these timers, push the boss back and show a
 * health bar over it. setTarget and setEffects must be called before update, and
 * PuppetAnimListener clears the lock that one-shot clips set.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;
import com.melvevio.games.platformer.Entity;

public class PuppetBoss2 extends EnemyBase {

    /**
     * Set by turnTowardPlayer; when true the approach walk moves in +x, while pushBy, the dash and
     * the death fling move in -x.
     */
    protected boolean facingLeft;

    /**
     * Approach walk speed; the retreat dash runs at 1.75 times this, 350 per second.
     */
    protected float dashSpeed = 200;

    /**
     * Starts at -1, which no switch case uses, so the first request always counts as a change.
     */
    protected int animationState=-1;

    /**
     * A repeated index holds that frame for an extra tick at the 12 frames per second set in the
     * constructor.
     */
    protected  int[] idleFrames = new int[]{0,0,1,1};
    protected  int[] runFrames = new int[]{2,2,3,3};
    protected  int[] attackFrames = new int[]{6,7,8,9,10,11};
    protected  int[] guardFrames = new int[]{4,4,5,5};
    protected  int[] spinFrames = new int[]{4,4,5,5};
    protected  int stunFrame=0;
    protected  int knockFrame = 5;
    protected  int fallFrame = 0;

    /**
     * True while a one-shot clip (state 3 or 10) plays; the listener's onComplete or an override
     * request clears it.
     */
    protected boolean animationLocked;
    private com.badlogic.gdx.scenes.scene2d.ui.Image damageEffect;
    protected AnimatedSprite puppet;
    private float pulseAlpha=1;
    /**
     * Countdown to the next attack decision; every walking frame resets it to 0.3.
     */
    private float idleTimer=0.3f;
    /**
     * Wind-up between chooseAttack and the spawn; the spawn fires only when this crosses zero from
     * above.
     */
    private float attackDelay;
    /**
     * Blocks the approach walk while positive; set by hits and for 2 s after each dash.
     */
    private float stunTimer;
    private float pauseTimer;
    private float dashTimer;
    private float volleyCount;
    /**
     * Position captured in chooseAttack, so the attack lands where the wind-up started even if the
     * boss has moved.
     */
    private float spawnX;
    private float spawnY;
    /**
     * How long the floating health bar stays visible after a hit.
     */
    private float auraTimer;
    private boolean pulseRising;

    public PuppetBoss2(){
        maxSpeed = 300;
        health = 300;
        damageScale = 1.f;
        maxRange = 125;
        armor = 1;
        defense = 1;
        powerLevel = 25;

        damageEffect = new com.badlogic.gdx.scenes.scene2d.ui.Image(Assets.getRegion("effect_damage"));
        this.setEffectImage(damageEffect);


        // The sprite frame is 250x250 while the body set next is 40x120.
        puppet = new AnimatedSprite(Assets.getRegion("emPuppet3"),250,250);
        this.setSize(40,120);
        this.setSprite(puppet);
        puppet.setFrameRate(12);
        puppet.setListener(new PuppetAnimListener(this));
        // Floats until die turns gravity back on.
        noGravity=true;
    }

    /**
     * Checks x only: with maxRange 125, a player 100 units to the left gives d = -100 and is in
     * range, whatever the vertical gap.
     */
    private boolean isPlayerInRange(){
        float d = player.getX() - this.getX();

        return ( d<=maxRange && d>=-maxRange);
    }

    private float getHealthRatio(){
        // maxSpeed is set to the starting health in the constructor, so a fresh boss reports
        // 300/300 = 1.
        return health/maxSpeed;
    }

    // ping-pongs the alpha between minA and maxA
    private float updatePulse(float dt ,float maxA,float minA, int rate){
        // Alpha moves rate units per second and reverses when clamped; starting at 1 and falling,
        // with rate 1 between 0.05 and 1, each sweep takes about 0.95 s.
        if (pulseRising){
            pulseAlpha+=dt*rate;
            if (pulseAlpha>maxA){
                pulseAlpha = maxA;
                pulseRising = false;
            }
        }else {
            pulseAlpha-=dt*rate;
            if (pulseAlpha<minA){
                pulseAlpha = minA;
                pulseRising = true;
            }
        }
        return pulseAlpha;
    }

    @Override
    public void onHitWall(){
        // The boss is moved to one of two fixed x positions chosen by facingLeft.
        if (facingLeft)
            setX(1000);
        else setX(2200);

    }

    @Override
    protected void die() {
        super.die();
        // Override is needed, or a locked clip would ignore the death animation.
        this.setAnimationState(6,true);
        stage.hideHealthBar();
        if (facingLeft)
            setVelocityX(-1000);
        else setVelocityX(1000);
        setVelocityY(750);

        // Gravity returns so the flung body falls; update still calls super.update after death, so
        // the motion continues.
        noGravity=false;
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
        // Replaces the x velocity rather than adding to it: with mult 300 and facingLeft true it
        // becomes -300.
        if (facingLeft){
            setVelocityX(-mult);
        } else setVelocityX(mult);
    }

    protected void setAnimationState(int newAnimationState,boolean override){

        // Requests for the current state do nothing, so looping clips are not restarted every
        // frame.
        if (this.animationState != newAnimationState) {
            if (animationLocked) {
                if(!override) return;
                else animationLocked = false;
            }

            // Kept so that an unknown state ID falls back to the previous one in the default case.
            int previousAnimState = this.animationState;
            this.animationState = newAnimationState;

            switch (animationState){
                case 0 :
                    puppet.playFrames(idleFrames, true);
                    break;
                case 1 :
                    puppet.playFrames(runFrames, true);
                    break;
                case 2 :
                    puppet.showFrame(stunFrame);
                    break;
                case 3 :
                    // States 3 and 10 play once and hold the lock until the clip completes.
                    puppet.playFrames(spinFrames, false);
                    animationLocked = true;
                    break;
                case 4 :
                    puppet.showFrame(fallFrame);
                    break;
                case 5 :
                    puppet.showFrame(knockFrame);
                    break;
                case 6 :
                    puppet.playFrames(guardFrames,false);
                    break;
                case 10 :
                    puppet.playFrames(attackFrames, false);
                    animationLocked = true;
                    break;
                default: animationState = previousAnimState;
            }

        }
    }

    public void chooseAttack(){

        {
            // These go into inherited fields that update passes to spawnAttack when attackDelay
            // runs out; hitCount and scaleX keep whatever values they already hold.
            this.scaleY = 20;
            this.knockbackX = 500;
            this.bounce = 0.25f;
            this.knockbackY = 30;
            this.pushBack = 0;
            this.stunOnHit = true;

            spawnX = this.getX();
            spawnY = this.getY();
            projectileName = "";
            effectName = "eatk_atk";
            // State 10 locks, so update's idle and fall requests are ignored until the clip ends.
            this.requestAnimation(10);

            attackDelay = 0.2f;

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

                // No walking while stunned or dashing; resetting idleTimer here means the first
                // attack check comes 0.3 s after the player enters range.
                if (stunTimer<=0 && dashTimer <=0) {
                    this.requestAnimation(1);
                    idleTimer = 0.3f;
                    if (facingLeft) {
                        this.setFacing(-1);
                        setVelocityX(dashSpeed);
                    } else {
                        this.setFacing(1);
                        setVelocityX(-dashSpeed);
                    }

                    if (isInAir()){
                        setVelocityY(-50);
                    }
                }

            }else {
                // in range

                if (!isInvincible()) {
                    // This branch sets no velocity; it only picks idle, or the fall frame (state
                    // 4) while invincible.
                    this.requestAnimation(0);
                }else {
                    this.requestAnimation(4);
                }
            }



            // When idleTimer expires it is always re-armed, so it keeps ticking while the boss
            // stays in range.
            if (idleTimer>0){
                idleTimer-=dt;
                if (idleTimer<=0) {
                    if (isPlayerInRange() && !isInvincible() && attackDelay<=0 ){
                        chooseAttack();
                    }

                    // Example: Math.random() = 0.5 and attackDelay = 0.2 give 0.5*3 + 1 + 0.2 =
                    // 2.7 s to the next decision.
                    idleTimer = (float) (Math.random()*3 + 1 + attackDelay);
                }
            }

            // Runs in the same frame that chooseAttack sets it, so the 0.2 s wind-up loses one
            // frame.
            if (attackDelay>0){
                attackDelay-=dt;
                if (attackDelay<=0){
                    Assets.soundManager.play(effectName);
                    this.stage.spawnAttack(facingLeft,spawnX,spawnY,projectileName,scaleY,scaleX,knockbackX,knockbackY,bounce,stunOnHit,hitCount,pushBack);
                    volleyCount++;
                    // volleyCount is reset to 0 each time, so after the increment it is always 1
                    // and every spawn starts the 0.75 s pause.
                    if (volleyCount>0){
                        pauseTimer=0.75f;
                        volleyCount=0;
                    }
                }
            }

            // The chain after an attack: a 0.75 s pause, then a 0.5 s dash, then 2 s of stun that
            // blocks walking.
            if (pauseTimer>0){
                pauseTimer-=dt;
                if (pauseTimer<=0){
                    dashTimer=0.5f;
                }
            }

            if (dashTimer>0){
                dashTimer-=dt;
                // Forced every frame with override, so the knock frame shows for the whole dash.
                this.setAnimationState(5,true);
                // The dash sign is the opposite of the approach walk's for the same facingLeft.
                if (facingLeft){
                    setFacing(-1);
                    setVelocityX(-dashSpeed*1.75f);
                } else {
                    setFacing(1);
                    setVelocityX(+dashSpeed*1.75f);
                }
                setVelocityY(160);
                if (dashTimer<=0){
                    this.requestAnimation(0);
                    setVelocityY(0);
                    stunTimer = 2;

                }
            }

            if (auraTimer>0){
                auraTimer-=dt;
                // Redrawn every frame so the bar follows the boss, 40 units above its top.
                this.stage.showHealthBar(getHealthRatio(),this.getX(),this.getTop()+40);
                if (auraTimer<=0){
                    this.stage.hideHealthBar();
                }
            }

            // Stun, hurt and invincibility timers count down only here, not in the hit handlers.
            if (stunTimer>0) stunTimer-=dt;
            if (hurtTimer>0) hurtTimer-=dt;
            if (this.invincibleTimer >0) this.invincibleTimer-=dt;

            // Pulses the damage overlay's alpha between 0.05 and 1.
            damageEffect.setColor(1,1,1,updatePulse(dt,1,0.05f,1));
        }

        super.update(dt);
    }

    @Override
    public void onPlayerHit(AttackInfo attackInfo) {
        super.onPlayerHit(attackInfo);

        // Runs after the base handler: a surviving boss is stunned and pushed back, otherwise die
        // is called.
        if (health > 0){
            //getting hit
            if (attackInfo.isStrong()) {
                // A strong hit stuns for 1 s with 1.75 s of hurt time; a normal hit gives 0.75 s
                // and 0.1 s.
                stunTimer = 1;
                hurtTimer = 1.75f;
            } else {
                stunTimer = 0.75f;
                hurtTimer = 0.1f;
            }
            // Zeroing attackDelay cancels a pending spawn; pauseTimer 0.1 starts the retreat dash
            // almost at once.
            attackDelay=0;
            pauseTimer=0.1f;
            auraTimer=3;
            pushBy(attackInfo.getKnockback());
            // Skipped while invincible; state 3 locks until the clip ends.
            if (!isInvincible()) this.requestAnimation(3);

        }else {
            //dead

            die();
        }
    }

    @Override
    public void onProjectileHit(Collision collision) {
        super.onProjectileHit(collision);


        // A projectile hit stuns for only 0.2 s and leaves pauseTimer alone, so no retreat dash
        // follows.
        if (health > 0){
            //getting hit

            stunTimer = 0.2f;


            hurtTimer = 0.1f;
            // This also cancels a pending spawn.
            attackDelay=0;

            auraTimer=3;

            pushBy(collision.getKnockback());
          if (!isInvincible()) this.requestAnimation(3);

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
        // Also needed before update: spawning, the health bar and die all use stage.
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
