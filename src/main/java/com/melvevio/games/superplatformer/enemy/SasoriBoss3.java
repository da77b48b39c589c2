/*
 * Runs a boss that walks toward the player when out of range and, when close, periodically chooses
 * among a single strike, a spike burst, repeated thrown spikes and a rush. chooseAttack fills
 * shared attack fields and sets attackTimer; update spawns the attack when that timer expires and
 * repeats it while throwsLeft or spikesLeft remain. When a sequence ends or the boss is hit,
 * tryWindup may start a windup leading to a dash, or a countdown leading to a charge.
 * randomizeRange switches the engagement distance between 150 and 450. update reads player and
 * stage, so setPlayer and setSpawner must have supplied them first.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.platformer.Entity;

public class SasoriBoss3 extends EnemyBase {


    protected AnimatedSprite sprite;
    protected boolean facingRight;
    protected boolean attacking;
    /**
     * Spawn position captured by chooseAttack, so the attack appears where the boss stood when it
     * was chosen.
     */
    private float targetX;
    private float targetY;
    /**
     * Delay until the queued attack spawns; also added to the next actionTimer.
     */
    private float attackTimer;
    private float spikeInterval;
    /**
     * Remaining spike repeats after the current spawn; any hit clears it.
     */
    private float spikesLeft;
    private float throwInterval;
    /**
     * Remaining throw repeats after the current spawn.
     */
    private int throwsLeft;

    /**
     * Counts down to a charge.
     */
    private float leapTimer;
    /**
     * Counts down to a dash.
     */
    private float windupTimer;
    protected float dashSpeed = 400;
    /**
     * While positive, blocks a new charge and holds horizontal speed at 1000.
     */
    private float chargeTimer;
    private float rushTimer;
    private float dashTimer;

    /**
     * -1 matches no case, so the first setAnimation call never short-circuits.
     */
    protected int animState = -1;

    protected int[] walkFrames = new int[]{8,9,10,11,12,13};
    protected int[] runFrames = new int[]{0,0,1,1,2,2,3,3};;
    protected int[] attackFrames = new int[]{16,17,18,19};
    protected int[] spikeFrames = new int[]{20,21,22,21,22,21,22,21,22,21,22,21,22,23};
    protected int[] hideFrames = new int[]{30,31,30,31};
    protected int[] rushFrames = new int[]{24,25,26,27,26,27,26,27,26,27,26,27,28,29};
    protected int[] summonFrames = new int[]{30,30,30,31,31,31};
    protected int[] idleFrames = new int[]{4,4,5,5};
    protected int[] hurtFrames = new int[]{4,5,6,7};

    protected int dashAnim = 15;
    protected int dashAirAnim = 15;
    protected int hurtAnim = 10;
    protected int idleAnim = 0;

    /**
     * Initial 4 s before walking toward an out-of-range player.
     */
    private float hitTimer = 4;
    private float actionTimer = 0.5f;

    public SasoriBoss3(){
        // maxSpeed equals the starting health and is the divisor in getHealthRatio.
        maxSpeed = 1500;
        health = 1500;
        damageScale = 1;
        maxRange = 450;
        armor = 5;
        defense = 5;
        powerLevel = 100;
        damage = 100;

        sprite = new AnimatedSprite(Assets.getRegion("emSasori3"),250,250);
        setSize(40,100);
        setSprite(sprite);

        sprite.setFrameRate(12);
        sprite.setListener(new SasoriBoss3Listener(this));
    }

    /**
     * No-op while a charge runs. Launches at 5000 toward the facingRight direction and 1250 up;
     * the chargeTimer block in update then holds horizontal speed at 1000 for the 1 s charge.
     */
    private void charge(){
        if(chargeTimer > 0)return;
        setAnimation(2,true);

        hitTimer = 0.5f;
        if(facingRight){
            setVelocityX(5000);
        }else{
            setVelocityX(-5000);
        }
        setVelocityY(1250);
        chargeTimer = 1f;
    }

    /**
     * num lies in [0,100): 60% range 150, 40% range 450. A short range makes isPlayerInRange fail
     * sooner, so the boss walks in closer.
     */
    private void randomizeRange(){
        float num = (float) Math.random()*100;
        if(num >= 40){
            maxRange = 150;
        }else{
            maxRange = 450;
        }
    }

    /**
     * Inclusive on both sides: a player exactly maxRange away counts as in range.
     */
    private boolean isPlayerInRange(){
        float dx = player.getX() - getX();
        return dx <= maxRange && dx >= -maxRange;
    }

    private float getPlayerDx(){
        return player.getX() - getX();
    }

    private float getHealthRatio(){
        return health/maxSpeed;
    }

    /**
     * Moves to a fixed x (1200 when facingRight, else 2000); chargeTimer is zeroed first so
     * charge() is not skipped by its own guard.
     */
    @Override
    public void onHitWall(){
        if(facingRight){
            setX(1200);
        }else{
            setX(2000);
        }
        chargeTimer = 0;
        turnTowardPlayer();

        charge();
        randomizeRange();
    }

    // close range: single strike or spike burst; far range: thrown spikes or a rush
    public void chooseAttack(){
        // Within 150 either side counts as close, regardless of maxRange.
        if(getPlayerDx() <= 150 && getPlayerDx() >= -150){

            float num = (float) Math.random()*100;
            // 80% single strike: one spawn 0.15 s later with scaleY 15.
            if(num >= 20){
                scaleY = 15;
                knockbackX = 500;
                bounce = 0.25f;
                knockbackY = 30;

                pushBack = 0;
                stunOnHit = true;
                targetX = getX();
                targetY = getY();

                projectileName = "";
                effectName = "eatk_atk";
                hitCount = 1;

                startAttack(10);
                attackTimer = 0.15f;
            }else{
                scaleY = 4;
                knockbackX = 500;
                bounce = 0.25f;
                knockbackY = 30;

                pushBack = 0;
                stunOnHit = true;
                targetX = getX();
                targetY = getY();

                projectileName = "";
                effectName = "eatk_atk";
                hitCount = 1;

                // A burst spawns once when attackTimer first expires and once more per remaining
                // spike, so spikesLeft 7 gives 8 spawns 0.15 s apart.
                spikesLeft = 7;
                spikeInterval = 0.15f;

                startAttack(11);
                attackTimer = 0.15f;
            }

            return;
        }else{

            float num = (float) Math.random()*100;

            if(num >= 30){
                scaleY = 15;
                knockbackX = 550;
                bounce = 5;
                knockbackY = 16;
                pushBack = 0;
                stunOnHit = true;

                // Throws start 45 units ahead in the facingRight direction.
                if(facingRight){
                    targetX = getX()+45;
                }else{
                    targetX = getX()-45;
                }

                targetY = getY();
                projectileName = "eatk_sasori1_spike";
                effectName = "eatk_throw";
                hitCount = 1;

                // 1 to 4 repeats, so 2 to 5 throws in all, the first after 0.4 s and the rest 0.25
                // s apart.
                throwsLeft = (int)((float)Math.random()*4+1);
                throwInterval = 0.25f;
                startAttack(12);
                attackTimer = 0.4f;
            }else{
                // 30% rush: a hop of 550 up, then rushTimer drives 1.25 s of fast movement.
                setVelocityY(550);
                startAttack(13);
                rushTimer = 1.25f;
            }

        }
    }

    @Override
    protected void die() {
        super.die();

        // After the base death handling, plays clip 7 with priority, notifies the stage and flings
        // the boss back and up.
        setAnimation(7,true);
        stage.onBossDefeated();

        if(facingRight){
            setVelocityX(-1000);
        }else{
            setVelocityX(1000);
        }
        setVelocityY(750);
    }

    public void tryWindup(){
        // Does nothing while a windup runs.
        if(windupTimer > 0)return;

        // Within 250: half the time a 0.5 s windup that ends in a dash; farther: half the time a 1
        // s countdown to a charge.
        if(getPlayerDx() <= 250 && getPlayerDx() >= -250){

            float num = (float) Math.random()*100;
            if(num > 50)return;

            windupTimer = 0.5f;
        }else{

            float num = (float) Math.random()*100;
            if(num > 50)return;

            leapTimer = 1f;
        }
    }

    public void turnTowardPlayer(){
        // Turns only when the player's y minus the boss's bottom is below verticalRange and dx is
        // within detectRange; dx of zero keeps the facing.
        if(player.getY()-getBottom()< verticalRange){
            float dx = player.getX()-getX();

            if(player.getX()> getX() && dx < detectRange && dx > 0){
                facingRight = true;
                setFacing(-1);
            }else if(player.getX()< getX() && dx > -detectRange && dx < 0){
                facingRight = false;
                setFacing(1);
            }
        }
    }

    /**
     * Knockback against the facingRight direction, e.g. power 300 while facingRight gives -300.
     */
    public void dash(int power){
        if(facingRight){
            setVelocityX(-power);
        }else{
            setVelocityX(power);
        }
    }

    // a running attack animation is only interrupted when priority is set
    protected void setAnimation(int anim,boolean priority){
        // Same code requested again does nothing, so per-frame requests do not restart clips.
        if(animState==anim)return;

        if(attacking){
            if(priority){
                attacking = false;
            }else{
                return;
            }
        }

        int lastAnim = animState;
        animState = anim;
        switch (animState){

            case 0:
                sprite.playFrames(runFrames,true);
                break;
            case 1:
                sprite.playFrames(walkFrames,true);
                break;
            // The ground or air frame is chosen by isInAir only when state 2 is entered, not while
            // it stays.
            case 2:
                if(!isInAir()){
                    sprite.showFrame(dashAnim);
                }else{
                    sprite.showFrame(dashAirAnim);
                }

                break;
            // Clip 3 is the hit reaction and counts as an attack.
            case 3:
                sprite.playFrames(idleFrames,false);
                attacking = true;
                break;
            case 4:
                sprite.showFrame(idleAnim);
                break;
            case 5:
                sprite.playFrames(summonFrames,false);
                attacking = true;
                break;
            case 6:
                sprite.showFrame(hurtAnim);
                break;

            case 10:
                sprite.playFrames(attackFrames,false);
                attacking = true;
                break;
            case 11:
                sprite.playFrames(spikeFrames,false);
                attacking = true;
                break;
            // Throws use the hide clip.
            case 12:
                sprite.playFrames(hideFrames,false);
                attacking = true;
                break;
            case 13:
                sprite.playFrames(rushFrames,false);
                attacking = true;
                break;

            // Death clip; plays once without setting attacking.
            case 7:
                sprite.playFrames(hurtFrames,false);
                break;
            default:
                animState = lastAnim;
                break;
        }
    }

    @Override
    public void attackPlayer(Player player) {
        // Spawns a fixed close attack at the boss's position with no projectile name, scale 5 and
        // upward knockback 30, reusing the current scaleX, stunOnHit, hitCount and pushBack
        // fields.
        stage.spawnAttack(facingRight,getX(),getY(),"",5,scaleX,0,30,0.1f,stunOnHit,hitCount,pushBack);
    }

    @Override
    public void update(float delta) {
        if(dead){
            super.update(delta);
            return;
        }

        if( !isPlayerInRange() ){
            // Walking waits until hit recovery, the dash and the leap countdown are over.
            if(hitTimer <= 0 && dashTimer<=0 && leapTimer<=0){

                if(isInAir()){
                    startAttack(2);
                }else{
                    startAttack(1);
                    // Reset every walking frame, so the first attack choice comes 0.25 s after the
                    // player enters range.
                    actionTimer = 0.25f;
                    if(facingRight){
                        setFacing(-1);
                        setVelocityX(dashSpeed);
                    }else{
                        setFacing(1);
                        setVelocityX(-dashSpeed);
                    }
                }
            }

        }else if(dashTimer<=0 && rushTimer<=0 ){
            if(!isInAir()){

                if(!isInvincible()){
                    startAttack(0);
                }else{
                    startAttack(4);
                }

            }else{
                startAttack(2);
            }
        }

        if(actionTimer > 0){
            actionTimer -= delta;

            if(actionTimer <= 0){
                // A new attack needs the player in range, no invulnerability, and no attack,
                // windup, leap, charge or rush in progress.
                if(isPlayerInRange()&& !isInvincible()&& attackTimer<=0 && windupTimer<=0&&leapTimer<=0&&chargeTimer<=0&&rushTimer<=0 ){
                    chooseAttack();
                }

                // Next choice in 0.5 to 2.5 s plus the queued attack delay, e.g. random 0.5 after
                // a strike gives 1+0.5+0.15 = 1.65 s.
                actionTimer = (float)(Math.random()*2+0.5+attackTimer);
            }
        }

        if(attackTimer > 0){
            attackTimer -= delta;
            if(attackTimer <= 0){
                Assets.soundManager.playSound(effectName);
                // Uses the fields chooseAttack filled and the position it captured.
                stage.spawnAttack(facingRight,targetX,targetY,projectileName,scaleY,scaleX,knockbackX,knockbackY,bounce,stunOnHit,hitCount,pushBack);

                // repeat the throw or spike attack until its count runs out
                if(throwsLeft > 0){
                    // Takes effect only if another clip replaced state 12, since setAnimation
                    // ignores the current code.
                    startAttack(12);
                    attackTimer = throwInterval;
                    // Each repeat pushes the next choice back, 0.5 s per throw and 0.15 s per
                    // spike.
                    actionTimer += 0.5f;
                    --throwsLeft;
                }else if(spikesLeft > 0){
                    attackTimer = spikeInterval;
                    actionTimer += 0.15f;
                    --spikesLeft;
                }else{
                    // Sequence over: delay the next choice and maybe start a windup or leap
                    // countdown.
                    actionTimer += 0.5f;
                    tryWindup();
                }
            }
        }

        if(leapTimer > 0){
            leapTimer -= delta;
            if(leapTimer <= 0){
                // The countdown ends in a charge, a new range and a re-aim.
                charge();
                randomizeRange();
                turnTowardPlayer();
            }
        }

        if(windupTimer > 0){
            windupTimer -= delta;
            if(windupTimer <= 0){
                // Windup ends with a 0.75 s dash and an upward speed of 750.
                dashTimer = 0.75f;
                setVelocityY(750);
            }
        }

        if(dashTimer > 0){
            dashTimer -= delta;

            // Priority on every frame, so the dash frame overrides any attack clip for the whole
            // dash.
            setAnimation(2,true);
            // Speed 1.5 × dashSpeed (600) is set only while the player is within 450; farther away
            // the current velocity is kept.
            if(getPlayerDx() <= 450 && getPlayerDx() >= -450){
                if(facingRight){
                    setFacing(-1);
                    setVelocityX(-dashSpeed*1.5f);
                }else{
                    setFacing(1);
                    setVelocityX(dashSpeed*1.5f);
                }
            }

            if(!isInAir()){
                // Grounded frames get an upward 400, so the dash becomes a series of hops.
                setVelocityY(400);
            }

            if(dashTimer <= 0){
                randomizeRange();
            }
        }

        if(rushTimer > 0){
            rushTimer -= delta;

            if(facingRight){
                setFacing(-1);
                // Rush speed is 1.75 × dashSpeed (700) in the same direction as walking.
                setVelocityX(dashSpeed*1.75f);
            }else{
                setFacing(1);
                setVelocityX(-dashSpeed*1.75f);
            }

            // The sound call runs on every update while the rush has between 0.5 and 1 s left.
            if(rushTimer < 1f && rushTimer > 0.5f){
                Assets.soundManager.playSound("eatk_atk");
            }

            if(rushTimer<=0){
                randomizeRange();
                turnTowardPlayer();
            }
        }

        if(chargeTimer > 0){
            chargeTimer -= delta;

            if(facingRight){
                setVelocityX(1000);
            }else{
                setVelocityX(-1000);
            }

            if(chargeTimer <= 0){
                turnTowardPlayer();
            }
        }

        if(hitTimer > 0){
            hitTimer -= delta;
        }

        if(hurtTimer > 0){
            hurtTimer -= delta;
        }

        if(invincibleTimer > 0){
            invincibleTimer -= delta;
        }

        super.update(delta);
    }

    @Override
    public void onPlayerHit(AttackInfo attackInfo) {
        super.onPlayerHit(attackInfo);

        if(health<=0){
            die();
            return;
        }

        if(attackInfo.isStrong()){
            hitTimer = 0.1f;
            hurtTimer = 1.5f;
        }else{
            hitTimer = 0.1f;
            hurtTimer = 0.2f;
        }

        // Hits cancel any remaining spike repeats.
        spikesLeft = 0;

        dash(attackInfo.getPower());

        // A hit during a rush ends it and queues a 0.1 s windup into a dash; that windup also
        // makes the tryWindup call below return early.
        if(rushTimer > 0){
            rushTimer = 0;
            windupTimer = 0.1f;
        }

        if(!isInvincible()){
            startAttack(3);
        }

        stage.setBossHealth(getHealthRatio());
        tryWindup();
    }

    @Override
    public void onProjectileHit(Collision collision) {
        super.onProjectileHit(collision);

        if(health<=0){
            die();
            return;
        }

        // Projectile hits use a longer hitTimer and a shorter hurtTimer than player hits.
        hitTimer = 0.2f;
        hurtTimer = 0.1f;
        spikesLeft = 0;
        dash(collision.getPower());

        if(rushTimer > 0){
            rushTimer = 0;
            windupTimer = 0.1f;
        }

        if(!isInvincible()){
            startAttack(3);
        }

        stage.setBossHealth(getHealthRatio());
        tryWindup();
    }

    @Override
    public void onContact(Entity sb) {
        onContact();
    }

    public void setPlayer(Player p){
        player = p;
    }

    public void setSpawner(AttackSpawner stage){
        this.stage = stage;
    }

    /**
     * Non-priority, so it cannot interrupt a clip that set attacking.
     */
    protected void startAttack(int anim) {
        setAnimation(anim,false);
    }
}
