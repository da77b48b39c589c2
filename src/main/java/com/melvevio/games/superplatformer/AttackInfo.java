/*
 * An unchangeable value with three getters that bundles one hit's power, strength flag and
 * knockback, so all three reach each enemy in a single onPlayerHit call.
 */
package com.melvevio.games.superplatformer;

/**
 * A melee hit of the player, handed to each enemy it reaches through onPlayerHit: its power
 * before the enemy's armor, whether it is a strong hit, and how fast it pushes the enemy away.
 */
public class AttackInfo {
    private int power;
    private boolean strong;
    private int knockback;

    public AttackInfo(int power, boolean strong, int knockback) {
        this.power = power;
        this.strong = strong;
        this.knockback = knockback;
    }

    public int getPower() {
        return power;
    }

    public boolean isStrong() {
        return strong;
    }

    public int getKnockback() {
        return knockback;
    }
}
