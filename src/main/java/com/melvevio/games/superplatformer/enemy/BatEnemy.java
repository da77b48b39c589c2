/*
 * Flying enemy that travels sideways at flySpeed in the direction turnTowardPlayer chose, bobbing
 * vertically through hover. Each frame, update resumes flight once moveTimer has run out, then
 * counts down the move, hurt and attack timers before the base update runs. A hit lowers health in
 * EnemyBase, then either knocks the bat away and shows the idle frame for a while, or kills it.
 * Animation changes go through changeState, and death forces its own state, restores gravity and
 * clears the sprite. Its loot table overrides the base one with a lower drop chance.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.platformer.Entity;
import com.melvevio.games.superplatformer.Ammo;
import com.melvevio.games.superplatformer.AmmoBox;
import com.melvevio.games.superplatformer.AttackInfo;
import com.melvevio.games.superplatformer.AttackSpawner;
import com.melvevio.games.superplatformer.Bomb;
import com.melvevio.games.superplatformer.Coin;
import com.melvevio.games.superplatformer.CoinBag;
import com.melvevio.games.superplatformer.Collision;
import com.melvevio.games.superplatformer.Heart;
import com.melvevio.games.superplatformer.Player;
import com.melvevio.games.superplatformer.SpeedGem;
import com.melvevio.games.superplatformer.Assets;

public class BatEnemy extends EnemyBase {

    /**
     * Frame indices of the flapping loop played in state 0. idleFrame is shown in states 1 and 2.
     */
    protected int[] frames ={0,1,2,3};
    protected int idleFrame = 4;

    protected AnimatedSprite sprite;
    protected float flySpeed = 250f;

    protected boolean facingLeft;
    /**
     * When set, changeState rejects any change that is not forced, and a forced change clears it.
     */
    protected boolean locked;
    /**
     * Seconds left before flight resumes after a hit. Only at 0 or below does update set the bat's
     * velocity.
     */
    private float moveTimer;
    /**
     * Seconds until attackPlayer may spawn another attack.
     */
    private float attackCooldown;

    /**
     * -1 means no state has been chosen yet, so the first setState(0) differs from it and starts
     * the flap animation.
     */
    protected int state = -1;
    /**
     * Hover phase, held between 0.2 and 1, that decides when the bob changes direction.
     */
    private float hoverSpeed = 1;
    private boolean rising;

    // bobs up and down while flying
    private void hover(float delta)
    {
        // While rising, velocityY is +50 and the phase grows by delta until it passes 1, then
        // falling uses -50 until the phase drops below 0.2. Each leg therefore lasts about 0.8 s
        // of summed delta, for example eight frames of 0.1 s.
        if ( rising ) {
            hoverSpeed += delta;

            setVelocityY(50);

            if (hoverSpeed > 1) {
                hoverSpeed = 1;
                rising = false;
            }
        } else {
            hoverSpeed -= delta;
            setVelocityY(-50);
            if (hoverSpeed < 0.2f) {
                hoverSpeed = 0.2f;
                rising = true;
            }
        }

    }

    public BatEnemy()
    {
        // Low health with no armor or defense, and noGravity keeps it airborne until die() turns
        // gravity back on.
        maxSpeed = 30;
        health = 30;
        damageScale = 1f;
        armor =0;
        defense = 0;
        powerLevel = 2;
        noGravity = true;

        sprite = new AnimatedSprite(Assets.getRegion("emBat"),100,100);
        setSize(50,50);
        setSprite(sprite);
        sprite.setFrameRate(10);
        sprite.setListener(new EnemyCooldownListener(this));
    }

    public void turnTowardPlayer()
    {
        // Acts only when the player's Y is less than verticalRange above the bat's bottom, which
        // any position below also satisfies. dx then picks the side within detectRange. With the
        // player 300 units to the right, facingLeft becomes true and facing -1, and update then
        // sets velocity to +flySpeed.
        if (player.getY() - getBottom() < verticalRange)
        {
            float dx = player.getX() - getX();
            if ( player.getX() > getX() && dx < detectRange && dx > 0) {
                facingLeft = true;
                setFacing(-1);
            }
            else if ( player.getX() < getX() && dx > -detectRange && dx < 0){
                facingLeft = false;
                setFacing(1);
            }
        }
    }

    @Override
    protected void die()
    {
        super.die();
        // The change is forced so a lock cannot keep the death frame from showing. Gravity then
        // lets the body fall, and the sprite is cleared.
        changeState( 2 ,true);
        noGravity = false;
        setSprite(null);

    }

    @Override
    public void dropLoot()
    {
        // A random value above 15 returns early, so only about 15% of deaths drop anything,
        // against 50% in EnemyBase. The roll thresholds after that match the base table.
        if ( (float) Math.random()*100  > 15) // nothing
            return ;

        float roll = (float) Math.random()*100f;

        if ( roll > 20)
        {
            // drop coins
            Coin coins = new Coin();
            coins.setX(getX());
            coins.setY(getY());
            coins.setPlayer(player);
            stage.addActor(coins);
        }
        else if ( roll > 10)
        {
            // drop ammo
            if (  (float) Math.random()*100 > 50 ) {
                Ammo ammo = new Ammo(10,0);
                ammo.setX(getX());
                ammo.setY(getY());
                ammo.setPlayer(player);
                stage.addActor(ammo);
            }
            else {
                Ammo ammo = new Ammo(15,1);
                ammo.setX(getX());
                ammo.setY(getY());
                ammo.setPlayer(player);
                stage.addActor(ammo);
            }

        }
        else if ( roll > 5)
        {
            // drop coins
            if ( (float) Math.random()*100 > 30 ) {
                // Bag size is 1 to 3, because random*3+1 lies in [1,4) and the int cast truncates
                // it.
                CoinBag coins = new CoinBag((int)((float) Math.random()*3+1));
                coins.setX(getX());
                coins.setY(getY());
                coins.setPlayer(player);
                stage.addActor(coins);
            }
            else {
                AmmoBox ammo = new AmmoBox(1);
                ammo.setX(getX());
                ammo.setY(getY());
                ammo.setPlayer(player);
                stage.addActor(ammo);
            }


        }
        else
        {
            float rand = (float) Math.random()*100f;
            if (  rand >= 60 ) {
                Heart heart = new Heart();
                heart.setX(getX());
                heart.setY(getY());
                heart.setPlayer(player);
                stage.addActor(heart);
            } else if (rand >= 30)
            {
                SpeedGem speedGem = new SpeedGem();
                speedGem.setX(getX());
                speedGem.setY(getY());
                speedGem.setPlayer(player);
                stage.addActor(speedGem);
            } else {
                Bomb bomb = new Bomb();
                bomb.setX(getX());
                bomb.setY(getY());
                bomb.setPlayer(player);
                stage.addActor(bomb);
            }
        }
    }

    /**
     * Moves away from the player.
     *
     * @param distance   amount to move away from the player.
     */
    public void moveAway(int distance)
    {
        // Pushes left by -distance only when the player is to the right and within detectRange.
        // Every other case, including a player far to the right, pushes right.
        float dx = player.getX() - getX();

        if ( player.getX() > getX() && dx < detectRange && dx > 0) {
            setVelocityX(-distance);
        }
        else
            setVelocityX(distance);
    }

    protected void changeState(int state,boolean force)
    {
        // A repeat of the current state is ignored. While locked, only a forced change gets
        // through, and it clears the lock.
        if (this.state == state )
            return ;

        if ( locked) {
            if ( !force) return;
            else {
                locked = false;
            }
        }
        int prevState = this.state;
        this.state = state;

        switch(this.state)
        {
            case 0 :
                sprite.playFrames(frames,true);
                break;
            case 1 :
                sprite.showFrame(idleFrame);
                break;
            case 2 :
                sprite.showFrame(idleFrame);;
                break;
            // An unknown state number restores the previous state, leaving the sprite as it was.
            default:
                this.state = prevState;
        }
    }

    @Override
    public void onPlayerHit(AttackInfo attackInfo)
    {
        super.onPlayerHit(attackInfo);

        if ( health > 0) {
            // Strong hits hold the bat longer, with moveTimer 0.75 s and hurtTimer 1.5 s against
            // 0.5 s and 0.1 s for normal hits. While moveTimer runs, update leaves the knockback
            // velocity in place.
            if ( attackInfo.isStrong() )
            {
                moveTimer = 0.75f;
                hurtTimer = 1.5f;
            }
            else {
                moveTimer = 0.5f;
                hurtTimer = 0.1f;
            }

            // Knockback is doubled, so a knockback of 40 pushes at 80. State 1 shows the idle
            // frame until update switches back to state 0.
            moveAway(attackInfo.getKnockback()*2);
            setState(1);
        }
        else {
            die();
        }
    }

    public void setStage(AttackSpawner spawner) {
        this.stage = spawner;
    }

    @Override
    public void onProjectileHit(Collision collision)
    {
        super.onProjectileHit(collision);

        // Projectile hits always use the light timings.
        if ( health > 0)
        {
            //State = Hit
            moveTimer = 0.5f;
            hurtTimer=0.1f;

            moveAway(collision.getKnockback()*2);
            setState(1);
        }
        else {
            die();
        }
    }




    public void setPlayer(Player player) {
        this.player = player;
    }


    protected void setState(int state)
    {
        changeState(state,false);
    }

    @Override
    public void attackPlayer(Player player){

    // At most one attack per 2 seconds, counted down in update.
    if ( attackCooldown <=0) {

        // Passes the bat's facing and position along with EnemyBase's scale, knockback, bounce,
        // stun, hit count and push-back fields.
        stage.spawnAttack( facingLeft,getX(),getY(),"",10,scaleX,knockbackX,knockbackY,bounce,stunOnHit,hitCount,pushBack );
            // attackCooldown is reduced by delta in update, so the next attack can happen once it
            // reaches 0 or below.
            attackCooldown = 2;


    }

    }

    @Override
    public void onContact(Entity collider) {
        // Forwards to the no-argument hook, which is empty in EnemyBase.
        onContact();
    }

    @Override
    public void update(float delta) {


        // A dead bat skips movement and timers, but the base update below still runs.
        if (!dead) {


            if (moveTimer <= 0) {



                // Timers are decremented after this check. With moveTimer 0.5 and frames of 0.2 s,
                // the checks see 0.5, 0.3, 0.1 and then -0.1, so flight resumes on the fourth
                // frame.
                setState(0);


                if (facingLeft) {
                    setFacing(-1);
                    setVelocityX(flySpeed);
                } else {
                    setFacing(1);
                    setVelocityX(-flySpeed);
                }

                hover(delta);
            }

            if ( moveTimer >0 )
                moveTimer -= delta;


            if (hurtTimer > 0)
                hurtTimer -= delta;

            if (attackCooldown > 0)
                attackCooldown -= delta;
        }

        super.update(delta);
    }



}
