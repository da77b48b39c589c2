/*
 * A flying enemy that, while attackTimer is not running, plays its looping attack frames and flies
 * horizontally in the direction it faces while bobbing up and down. Hits from the player or from
 * projectiles set attackTimer and hurtTimer, which suspend that steering, and a player hit also
 * pushes the bat through retreat. At zero health, die switches to the death frame and turns
 * gravity back on. update counts the timers down each frame and then always calls the base update,
 * and dropLoot rolls a weighted item drop placed at the bat's feet.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.platformer.Entity;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Bomb;
import com.melvevio.games.superplatformer.Coin;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Ammo;
import com.melvevio.games.superplatformer.Heart;
import com.melvevio.games.superplatformer.CoinBag;
import com.melvevio.games.superplatformer.Player;
import com.melvevio.games.superplatformer.AmmoBox;
import com.melvevio.games.superplatformer.Assets;

public class Bat extends EnemyBase {
    /**
     * Horizontal flight speed, applied by update on each frame in which attackTimer has run out.
     */
    protected float moveSpeed = 250;
    protected AnimatedSprite sprite;

    /**
     * Seconds left before update resumes steering. While it is positive, the bat keeps whatever
     * velocity it last had, such as the retreat speed set by a hit.
     */
    private float attackTimer;
    /**
     * Cooldown for attackPlayer: after one attack is spawned, further calls do nothing until
     * update has counted this one second down.
     */
    private float shootTimer;

    public Bat(){
        maxSpeed = 30;
        health = 30;
        damageScale = 1;

        armor = 0;
        defense = 0;
        powerLevel = 2;
        // Keeps the bat airborne; die clears it so the body falls.
        noGravity = true;

        sprite = new AnimatedSprite(Assets.getRegion("emBat"),100,100);
        setSize(50,50);
        setSprite(sprite);

        sprite.setFrameRate(10);
        sprite.setListener(new CreatureAnimListener(this));
    }

    @Override
    public void onHitWall() {
        // Places the bat at one of two fixed x positions chosen by its heading, then re-aims it at
        // the player if the player is close enough.
        if(facingRight){
            setX( 1000);
        }else{
            setX( 2200);
        }

        turnTowardPlayer();
    }

    /**
     * The heading changes only when the player is strictly within detectRange on one side. A
     * player at exactly the same x, or farther away, leaves facingRight as it was.
     */
    public void turnTowardPlayer() {


        // Only an upper bound is applied here: any player whose Y minus this bat's bottom is below
        // verticalRange passes, including one far below.
        if (player.getY() - this.getBottom() < verticalRange) {
                float dx = player.getX() - this.getX();
                // facingRight is paired with setFacing(-1), and facing left with setFacing(1);
                // update uses the same pairing when it sets the flight velocity.
                if (player.getX() > getX() && dx < detectRange && dx > 0) {
                    facingRight = true;
                    setFacing(-1);
                } else if (player.getX() < this.getX() && dx > -detectRange && dx < 0) {
                    facingRight = false;
                    setFacing(1);
                }


        }
    }


    @Override
    protected void die() {
        // The death state is forced past any animation lock before the sprite is detached, and the
        // sprite field still holds the object, so setAnimation can use it.
        super.die();
        setAnimation(kDIE,true);
        noGravity = false;
        setSprite(null);
    }

    @Override
    public void dropLoot() {
        // The drop chance is roughly 15%: the method returns at once when the roll is above 15, so
        // a roll of 40 drops nothing.
        if( (float) Math.random() *100 > 15) return;

        // Given a drop, the split is: above 20 gives a Coin (80%), above 10 Ammo (10%),
        // above 5 a CoinBag or AmmoBox (5%), and the rest a Bomb, Coin or Heart (5%).
        float rnd = (float) Math.random() * 100;
        if (rnd > 20) {
            // Every drop is placed at the bat's x and bottom edge, given the player reference, and
            // added to the stage.
            Coin coin = new Coin();
            coin.setX(this.getX());
            coin.setY(this.getBottom());
            coin.setPlayer(player);
            stage.addActor(coin);
        }else if( rnd > 10){
            float rnd2 = (float) Math.random() * 100;
            // The two Ammo variants are an even split.
            if (rnd2 > 50) {
                Ammo  ammo = new Ammo(10,0);
                ammo.setX(this.getX());
                ammo.setY(this.getBottom());
                ammo.setPlayer(player);
                stage.addActor(ammo);
            }else{
                Ammo  ammo = new Ammo(15,1);
                ammo.setX(this.getX());
                ammo.setY(this.getBottom());
                ammo.setPlayer(player);
                stage.addActor(ammo);
            }

        }else if(rnd > 5 ){
            float rnd2 = (float) Math.random() * 100;
            // CoinBag 70%, AmmoBox 30%.
            if (rnd2 > 30) {
                // The CoinBag argument is 1, 2 or 3, because random*3+1 lies in [1, 4) and the cast
                // truncates.
                CoinBag coinBag = new CoinBag((int)((float) Math.random()*3 + 1));
                coinBag.setX(this.getX());
                coinBag.setY(this.getBottom());
                coinBag.setPlayer(player);
                stage.addActor(coinBag);
            }else{
                AmmoBox ammoBox = new AmmoBox(1);
                ammoBox.setX(this.getX());
                ammoBox.setY(this.getBottom());
                ammoBox.setPlayer(player);
                stage.addActor(ammoBox);
            }




        }else{

            float rnd2 = (float) Math.random() * 100;
            // Within the rarest band, 60 and above gives a Bomb (40%), 30 up to 60 gives a Coin
            // (30%), and below 30 gives a Heart (30%).
            if(rnd2 >= 60){
                Bomb bomb = new Bomb();
                bomb.setX(this.getX());
                bomb.setY(this.getBottom());
                bomb.setPlayer(player);
                stage.addActor(bomb);
            }else if(rnd2 >= 30){
                Coin coin = new Coin();
                coin.setX(this.getX());
                coin.setY(this.getBottom());
                coin.setPlayer(player);
                stage.addActor(coin);
            }else{
                Heart heart = new Heart();
                heart.setX(this.getX());
                heart.setY(this.getBottom());
                heart.setPlayer(player);
                stage.addActor(heart);
            }

        }
    }

    /**
     * Sets a speed away from the player only when the player is to the right and within
     * detectRange. In every other case, including a player on the left or beyond detectRange on
     * the right, the bat moves right at the given speed.
     */
    public void retreat(int speed) {
        float dx = player.getX() - this.getX();
        if (player.getX() > getX() && dx < detectRange && dx > 0) {
            setVelocityX(-speed);
        } else {
            setVelocityX(speed);
        }
    }

    /**
     * Phase of the bob, kept between 0.2 and 1. It is used only to time the direction changes.
     */
    private float bobScale = 1;
    private boolean bobbingUp;
    /**
     * Sets vertical velocity -50 while bobScale falls from 1 to 0.2, then +50 while it rises back.
     * Each half therefore lasts about 0.8 seconds of summed delta, and since bobbingUp starts
     * false, the first half uses -50.
     */
    private void bob(float delta) {
        if(bobbingUp){
            bobScale += delta;
            setVelocityY(50);
            if(bobScale > 1){
                bobScale = 1;
                bobbingUp = false;
            }
        }else{
            bobScale -= delta;
            setVelocityY(-50);
            if(bobScale < 0.2f){
                bobScale = 0.2f;
                bobbingUp = true;
            }
        }
    }


    // animation
    protected static final int kHIT = 1;
    /**
     * States passed to setAnimation; any other value leaves animState unchanged through the
     * default branch.
     */
    protected static final int kDIE = 2;
    private static final int kATTACK = 0;

    /**
     * -1 means that no state has been chosen yet, so the first setAnimation call always proceeds.
     */
    protected int animState = -1;

    /**
     * While set, only a forced setAnimation call can change the state, and that call clears the
     * flag.
     */
    protected boolean animLocked;
    protected int[] attackFrames = new int[]{ 0, 1, 2, 3 };
    /**
     * Frame index shown for both hit and death: the one right after attack frames 0 to 3.
     */
    protected int frameCount = 4;

    /**
     * Returns early when the requested state is already current, so update can request kATTACK on
     * every frame without restarting the loop.
     */
    protected void setAnimation(int anim, boolean force) {
        if( animState == anim) return;

        if( animLocked ){
            if(!force)return;
            animLocked = false;
        }


        int previous = animState;

        animState = anim;

        switch ( animState ) {
            case kATTACK:
                sprite.playFrames(attackFrames,true);
                break;

            case kHIT:
                sprite.showFrame(frameCount);
                break;

            case kDIE:
                sprite.showFrame(frameCount);
                break;

            default:
                animState = previous;

        }
    }

    @Override
    public void onPlayerHit(AttackInfo info) {
        super.onPlayerHit(info);

        // health is read after the base handler has run. A strong hit suspends steering for 0.75 s
        // with hurtTimer at 1.5 s; a normal hit uses 0.5 s and 0.1 s.
        if(health >0){
            if(info.isStrong()){
                attackTimer = 0.75f;
                hurtTimer = 1.5f;
            }else{
                attackTimer = 0.5f;
                hurtTimer = 0.1f;
            }

            // The retreat speed is twice the knockback; for example, a knockback of 15 retreats at 30.
            retreat(info.getKnockback() * 2);

            // Not forced, so the hit frame is skipped while an animation lock is held.
            playAnimation(kHIT);
        }else{
            die();
        }
    }

    /**
     * The AttackSpawner stored as stage also receives dropped items and spawned attacks.
     */
    public void setWorld(AttackSpawner world) {
        stage = world;
    }

    @Override
    public void onProjectileHit(Collision collision) {
        super.onProjectileHit(collision);
        // Projectile hits use the short timers of a normal player hit but apply no retreat.
        if(health >0){
            attackTimer = 0.5f;
            hurtTimer = 0.1f;

            playAnimation(kHIT);
        }
        else{
            die();
        }
    }

    protected boolean facingRight;
    public void setPlayer(Player player) {
        this.player = player;
    }

    protected void playAnimation(int hit) {
        setAnimation(hit,false);
    }

    @Override
    public void attackPlayer(Player player) {
        // The attack is spawned at the bat's position toward its facing, after which the
        // one-second cooldown blocks further ones.
        if(shootTimer <= 0){
            stage.spawnAttack(facingRight,getX(),getY(),"", 10, scaleX, knockbackX, knockbackY, bounce, stunOnHit, hitCount, pushBack);
            shootTimer = 1f;
        }

    }

    @Override
    public void onContact(Entity actor) {
        // Touching another body is handled as for every enemy.
        onContact();
    }


    @Override
    public void update(float delta) {
        // Once the bat is dead, only the base update runs, so its timers stop and it no longer
        // steers.
        if (! dead ) {



            // Requesting kATTACK every frame is harmless because setAnimation ignores the current
            // state.
            if(attackTimer <=0  ){
                playAnimation(kATTACK);

                if(facingRight){
                    setFacing(-1);
                    setVelocityX(moveSpeed);
                }else{
                    setFacing(1);
                    setVelocityX(-moveSpeed);
                }

                bob(delta);

            }


            // Each timer may end slightly below zero; every check treats zero or less as expired.
            if(shootTimer > 0){
              shootTimer -= delta;
            }

            if(attackTimer > 0){
                attackTimer -= delta;
            }

            if(hurtTimer > 0){
                hurtTimer -= delta;
            }
        }

        super.update(delta);
    }
}
