/*
 * Holds two values, fixed at construction, that a PlayerProjectile carries. Player builds them as
 * (kind + 1) times its power, with a knockback of 150.
 */
package com.melvevio.games.superplatformer;

/**
 * A thrown hit of the player, handed to the enemy it reaches through onProjectileHit: its power
 * before the enemy's defense and how fast it pushes the enemy away.
 */
public class Collision {
    private int power;
    private int knockback;

    public Collision(int power, int knockback) {
        this.power = power;
        this.knockback = knockback;
    }

    public int getPower() {
        return power;
    }

    public int getKnockback() {
        return knockback;
    }
}
