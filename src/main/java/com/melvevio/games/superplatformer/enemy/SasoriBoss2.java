/*
 * Runs a boss enemy that walks toward the player when out of range, runs in place or stands still
 * when close, and every few seconds summons a named enemy plus a spawned attack beside itself.
 * update() drives the behaviour: it picks the movement animation, then counts down actionTimer,
 * summonTimer, pauseTimer, idleTimer and the hit, hurt and invincible timers. Several of those
 * expiries chain into the next action, such as summon, then pause, then leap. Hit callbacks reset
 * the timers, knock the boss back and report health to the stage. update reads player and stage,
 * so setPlayer and setSpawner must have supplied them before the first update.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Player;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.platformer.Entity;

public class SasoriBoss2 extends EnemyBase{
    protected AnimatedSprite sprite;
    /**
     * True after turnTowardPlayer applied setFacing(-1); dash, leap, getBehindX and die all branch
     * on it.
     */
    protected boolean facingRight;
    /**
     * Set while a non-looping attack-type clip plays; blocks non-priority animation changes until
     * the listener's onComplete clears it.
     */
    protected boolean attacking;
    /**
     * Seconds until the queued summon spawns; zero or below means none is pending.
     */
    private float summonTimer;
    /**
     * Seconds left in a pause that ends in leap(); while positive it also blocks walking and new
     * summons.
     */
    private float pauseTimer;
    /**
     * Captured when summon() starts, so the spawn uses the height the boss had at that moment.
     */
    private float summonY;
    protected float dashSpeed = 120;

    /**
     * -1 matches no case, so the first setAnimation call never short-circuits.
     */
    protected int animState = -1;

    /**
     * Sprite-sheet frame indices; a repeated index holds that frame for an extra step.
     */
    protected int[] walkFrames = new int[]{0,1,2,3};
    protected int[] attackFrames = new int[]{8,9,10,11,12,12,13,13,13,14,14,15};
    protected int[] hideFrames = new int[]{4,4,5,5};
    protected int[] runFrames = new int[]{0,0,1,1,2,2,3,3};;
    protected int[] summonFrames = new int[]{6,6,6,7,7,7};
    protected int[] idleFrames = new int[]{4,5,6,6,7,7};

    protected int hurtAnim = 7;
    protected int jumpAnim = 7;
    protected int stillAnim = 0;

    /**
     * Initial 4 s before the boss starts walking toward an out-of-range player; later reset by
     * hits and leaps.
     */
    private float hitTimer = 4;
    /**
     * First idle pause check after 15 s, then every 5 to 10 s.
     */
    private float idleTimer = 15;
    /**
     * Countdown to the next summon attempt.
     */
    private float actionTimer = 0.25f;

    public SasoriBoss2(){
        // maxSpeed is set equal to the starting health and is the divisor in getHealthRatio.
        maxSpeed = 1100;
        health = 1100;
        damageScale = 1;
        maxRange = 450;
        armor = 2;
        defense = 2;
        powerLevel = 75;
        damage = 100;

        sprite = new AnimatedSprite(Assets.getRegion("emSasori2"),250,250);
        setSize(40,100);
        setSprite(sprite);

        sprite.setFrameRate(12);
        // The listener clears attacking when a non-looping clip ends; without it an attack clip
        // would block every later non-priority change.
        sprite.setListener(new SasoriBoss2Listener(this));
    }

    /**
     * Moves the boss to a fixed x (2000 when facingRight, else 1200) and plays the summon clip
     * with priority, cutting off any attack clip; hitTimer 0.5 then holds off walking for half a
     * second.
     */
    private void leap(){
        setAnimation(5,true);

        hitTimer = 0.5f;
        if(facingRight){
            setX(2000);
        }else{
            setX(1200);
        }
    }

    /**
     * Inclusive on both sides: with maxRange 450, a player 450 units away counts as in range and
     * one 451 away does not.
     */
    private boolean isPlayerInRange(){
        float dx = player.getX() - getX();
        return dx <= maxRange && dx >= -maxRange;
    }

    /**
     * 100 units from the boss on the facingRight side (x+100 when facingRight), used as the x for
     * summoned spawns.
     */
    private float getBehindX(){
        return facingRight?(getX()+100):(getX()-100);
    }

    /**
     * Divides by maxSpeed, which the constructor sets to the starting health, so a full-health
     * boss reports 1.
     */
    private float getHealthRatio(){
        return health/maxSpeed;
    }

    /**
     * A wall hit moves the boss to its fixed leap position and re-aims it at the player.
     */
    @Override
    public void onHitWall(){
        leap();
        turnTowardPlayer();
    }

    public void summon(){
        // num lies in [0,100): 30% Puppet1, 30% Puppet2, 40% Puppet3; the chosen name travels in
        // soundName to spawnEnemy when summonTimer expires.
        float num = (float) Math.random()*100;
        if(num >= 70){
            soundName = "Puppet1";
        }else if(num >= 40){
            soundName = "Puppet2";
        }else{
            soundName = "Puppet3";
        }

        // These attack fields are read later by the spawnAttack call in update, not here.
        scaleY = 10;

        knockbackY = 10;
        knockbackX = 20;
        bounce = 0.75f;

        summonY = getY() + 50;
        projectileName = "eatk_summon";
        effectName = "eatk_summon";

        // Non-priority, so the attack clip is skipped if another attack clip is still playing, but
        // the summon still fires.
        startAttack(10);
        summonTimer = 0.5f;
    }

    @Override
    protected void die() {
        super.die();

        // After the base death handling, plays clip 7 with priority, tells the stage the boss is
        // beaten and flings it against its facingRight direction with upward speed 750.
        setAnimation(7,true);
        stage.onBossDefeated();

        if(facingRight){
            setVelocityX(-1000);
        }else{
            setVelocityX(1000);
        }
        setVelocityY(750);
    }

    @Override
    public void attackPlayer(Player player) {

    }

    public void tryPause(){
        // Returns while a pause runs, so tryPause never extends an existing pause.
        if(pauseTimer > 0)return;

        float num = (float) Math.random()*100;

        // About half the calls return here without pausing.
        if(num > 50)return;

        pauseTimer = 0.75f;
    }

    public void turnTowardPlayer(){
        // Only turns when the player's y minus the boss's bottom is below verticalRange and the
        // player is within detectRange horizontally; dx of zero leaves the facing unchanged.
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
     * Knockback: sets horizontal speed to power against the facingRight direction, e.g. power 300
     * while facingRight gives -300.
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
        // Requesting the current state does nothing, so callers can request a clip every frame
        // without restarting it.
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
            case 6:
                sprite.showFrame(jumpAnim);
                break;

            case 0:
                sprite.playFrames(runFrames,true);
                break;
            case 1:
                sprite.playFrames(walkFrames,true);
                break;
            case 2:
                sprite.showFrame(hurtAnim);
                break;
            // Clip 3 is the hit reaction and counts as an attack, so it plays out before movement
            // clips resume.
            case 3:
                sprite.playFrames(hideFrames,false);
                attacking = true;
                break;
                case 4:
                    sprite.showFrame(stillAnim);
                    break;
            case 10:
                sprite.playFrames(attackFrames,false);
                attacking = true;
                break;
            case 5:
                sprite.playFrames(summonFrames,false);
                attacking = true;
                break;

            // Clip 7 plays once but does not set attacking.
            case 7:
                sprite.playFrames(idleFrames,false);
                break;
            // Unknown codes restore the previous state, so the early-return check stays accurate.
            default:
                animState = lastAnim;
                break;
        }
    }

    @Override
    public void update(float delta) {
        // Once dead only the base update runs; no timers or actions advance.
        if(dead){
            super.update(delta);
            return;
        }

        if( !isPlayerInRange() ){
            if(hitTimer <= 0 && pauseTimer <= 0){

                // Airborne shows the single frame for code 2; grounded walks at dashSpeed toward
                // the facingRight direction.
                if(isInAir()){
                    startAttack(2);
                }else{
                    startAttack(1);
                    // Resetting this every walking frame stops the summon countdown from expiring
                    // out of range, and gives 2 s before the first attempt once the player is in
                    // range.
                    actionTimer = 2;
                    if(facingRight){
                        setFacing(-1);
                        setVelocityX(dashSpeed);
                    }else{
                        setFacing(1);
                        setVelocityX(-dashSpeed);
                    }
                }
            }

        }else if(!isInAir()){

            // Close and grounded: run clip when vulnerable, still frame while invincible.
            if(!isInvincible()){
                startAttack(0);
            }else{
                startAttack(4);
            }

        }else{
            startAttack(2);
        }

        if(actionTimer > 0){
            actionTimer -= delta;
            if(actionTimer <= 0){
                // A summon needs the player in range, no invulnerability, no summon pending and no
                // pause.
                if(isPlayerInRange() && !isInvincible() && summonTimer <= 0 && pauseTimer <= 0){
                    summon();
                }

                // Next attempt in 5 to 15 s plus any pending summon delay, e.g. random 0.3 right
                // after a summon gives 3+5+0.5 = 8.5 s.
                actionTimer = (float)(Math.random()*10+5+summonTimer);

                // acts twice as often when low on health
                if(health < 250f){
                    actionTimer /= 2f;
                }
            }
        }

        if(summonTimer > 0){
            summonTimer -= delta;
            if(summonTimer <= 0){
                // The enemy and the attack spawn at the same x, the attack 25 units below summonY.
                Assets.soundManager.playSound(effectName);
                stage.spawnEnemy(getBehindX(),summonY,soundName);
                stage.spawnAttack(facingRight,getBehindX(),summonY-25,projectileName,scaleY,scaleX,knockbackX,knockbackY,bounce,stunOnHit,hitCount,pushBack);

                // A finished summon may be followed by a pause and then a leap.
                tryPause();
            }
        }

        if( pauseTimer > 0 ){
            pauseTimer -= delta;

            if(pauseTimer <= 0){
                leap();
                turnTowardPlayer();
            }
        }

        if(idleTimer > 0){
            idleTimer -= delta;

            if(idleTimer <= 0){

                // Next idle check in 5 to 10 s; 75% of checks start a 0.1 s pause that ends in a
                // leap.
                idleTimer = 5+((float)Math.random())*5f;
                float num = (float) Math.random()*100;

                if(num <= 75){
                    pauseTimer = 0.1f;
                }
            }
        }

        // Timers count down after the action logic, then the base update runs.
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

        // Health is checked after the base handler, so a killing blow goes straight to die() and
        // skips knockback and the health bar update.
        if(health<=0){
            die();
            return;
        }

        // Strong hits hurt for 1.5 s and normal ones for 0.2 s; hitTimer 0.1 briefly stops walking
        // in both cases.
        if(attackInfo.isStrong()){
            hitTimer = 0.1f;
            hurtTimer = 1.5f;
        }else{
            hitTimer = 0.1f;
            hurtTimer = 0.2f;
        }

        dash(attackInfo.getPower());

        if(!isInvincible()){
            startAttack(3);
        }

        // Sends the new ratio to the stage's health bar; the hit may also start a pause.
        stage.setBossHealth(getHealthRatio());
        tryPause();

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
        dash(collision.getPower());

        if(!isInvincible()){
            startAttack(3);
        }

        stage.setBossHealth(getHealthRatio());
        tryPause();
    }

    /**
     * Any entity contact goes to the base no-argument onContact.
     */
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
