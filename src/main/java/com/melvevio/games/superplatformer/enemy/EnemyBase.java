/*
 * Shared health, damage reduction, timers and attack parameters for enemies, plus links to the
 * player and to the AttackSpawner that receives spawned actors. Damage arrives through onPlayerHit
 * or onProjectileHit, which subtract a computed amount from health unless the enemy is invincible.
 * Subclasses decide when to call die(), which marks the enemy dead, disables collisions, rolls the
 * loot table and fires a Signal. dropLoot hands each item the player and adds it to stage, so
 * setPlayer and setSpawner need to run before an enemy can die.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.Signal;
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

public abstract class EnemyBase extends Entity {

    /**
     * Receives dropped loot and spawned attacks. It is set by setSpawner, and BatEnemy also sets
     * it through setStage.
     */
    protected AttackSpawner stage;
    protected Player player;
    protected boolean removable;
    /**
     * Sideways reach within which subclasses react to the player. verticalRange bounds how far
     * above the enemy's bottom the player may be.
     */
    public float detectRange = 1200;
    public float verticalRange = 200;
    protected float maxSpeed;
    /**
     * Starts at 1, so an enemy that keeps this value dies from any hit, since every hit deals at
     * least 1.
     */
    protected float health=1;
    protected float damageScale=1;
    protected int damage=10;
    protected boolean dead;
    protected float hurtTimer ;
    protected int powerLevel =5;
    protected float invincibleTimer;

    protected float scaleY = 1;
    protected float scaleX = 1;

    protected float knockbackX = 100;
    protected float knockbackY = 10;
    protected float bounce = 1f;
    protected boolean stunOnHit = true;

    protected float pushBack = 0;

    /**
     * armor reduces melee hits from the player, and defense reduces projectile hits.
     */
    protected float armor = 0;
    protected float defense = 0;

    protected float maxRange = 200;
    protected String soundName;

    protected String projectileName = "fireball";
    protected String effectName = "";
    protected int hitCount = 1;

    protected float spawnRange = 200;
    protected float offset = 0;

    public EnemyBase() {
        friction = 0;
        restitution = 0.2f;
    }

    /**
     * Marks the enemy dead, stops its collisions and drops its loot, then fires new Signal(1); only
     * the first call does anything.
     */
    protected void die()
    {
        // Once dead, later calls return here, so loot and the signal happen only once even if
        // several hits land.
        if (dead) return;
        dead = true;
        // Set before dropLoot so the dying enemy takes no further collisions.
        ignoreCollisions = true;
        dropLoot();


        fire(new Signal(1));
    }

    public void dropLoot()
    {
        // Chance to drop any item from enemy.
        if ( (float) Math.random()*100  >= 50) // nothing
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

    public void setPlayer(Player player) {
        this.player = player;
    }

    public void setSpawner(AttackSpawner spawner) {
        stage = spawner;
    }

    /**
     * Faces the player when it is within detectRange sideways and less than verticalRange above
     * the enemy's bottom; the level calls it as the player moves.
     */
    public abstract void turnTowardPlayer();

    public boolean isDead() {
        return dead;
    }

    public int getDamage() {
        return damage;
    }

    public float getDamageScale() {
        return damageScale;
    }

    public void setRemovable() {
        this.removable = true;
    }

    public int getPowerLevel() {
        return powerLevel;
    }

    /**
     * Empty hook that subclasses may override. BatEnemy's onContact(Entity) calls it.
     */
    public void onContact() {
    }

    public boolean isRemovable() {
        return removable;
    }



    public boolean isHurt()
    {
        // Subclasses set hurtTimer on a hit and count it down, so the enemy counts as hurt until
        // it reaches 0.
        return hurtTimer > 0 ;
    }

    public boolean isInvincible()
    {
        return invincibleTimer > 0;
    }

    /**
     * Attack player .
     *
     */
    public void attackPlayer(Player player)
    {

    }

    /**
     * Invincibility skips the damage. Each enemy's override calls die() once health is at or below
     * zero after the hit.
     */
    public void onPlayerHit(AttackInfo attackInfo)
    {
        if ( isInvincible() == false )
            health -= computeDamageFromPlayer(attackInfo);

    }

    public void onProjectileHit(Collision collision)
    {
        if ( isInvincible() == false )
            health -= computeDamageFromProjectile(collision);

    }

    public float computeDamageFromPlayer(AttackInfo attackInfo)
    {
        // Melee damage is attack power minus armor, and a result of 0 or less becomes 1. Power 12
        // against armor 5 deals 7, while power 3 against armor 5 deals 1.
        float d = attackInfo.getPower() - armor;
        if ( d <= 0)
            d = 1;

        return d;
    }

    public float computeDamageFromProjectile(Collision collision)
    {
        // Uses the same rule with defense in place of armor.
        float d = collision.getPower()-defense;

        if ( d <= 0 )
            d  = 1;

        return d;
    }

}
