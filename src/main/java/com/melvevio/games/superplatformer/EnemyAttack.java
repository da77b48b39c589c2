/*
 * A short-lived body that damages the player when it overlaps it. The constructor picks one of two
 * shapes, depending on whether an atlas region was found. act() counts the lifetime down and,
 * while damage is still positive, asks Player.hit to apply it. Damage is set to zero once hit
 * accepts it, so the attack hurts at most once even if the player stays inside.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvevio.games.platformer.WorldBody;

/**
 * An enemy's hit made by AttackSpawner.spawnAttack: for an empty name an invisible strike,
 * 100 high, reaching REACH in front of the given point (past the 175 px that melee enemies strike
 * within), else a projectile drawn with that atlas region and flying at its speed. It lives for
 * its lifetime and hurts the player once; a projectile is gone once it has hit.
 */
public class EnemyAttack extends WorldBody {
    /**
     * For the invisible strike the body is REACH wide, and its position is shifted by half of
     * REACH toward the facing side.
     */
    static final float REACH = 200;
    private Player player;
    TextureRegion region;
    private int damage;
    private float pushX;
    private float pushY;
    private float lifetime;
    private boolean stun;

    public EnemyAttack(Player player, boolean toRight, float x, float y, String name, int damage, float speed,
            float pushY, float lifetime, boolean stun) {
        this.player = player;
        this.damage = damage;
        // The sign follows the facing: speed 300 toward the left gives pushX -300. That value is
        // both the projectile's velocity and the push passed to Player.hit.
        this.pushX = toRight ? speed : -speed;
        this.pushY = pushY;
        this.lifetime = lifetime;
        this.stun = stun;
        // An empty name leaves region null, which selects the invisible strike below. A name the
        // atlas lacks does the same, since findRegion returns null for it.
        if (!name.isEmpty()) region = Assets.atlas.findRegion(name);
        if (region != null) {
            setSize(region.getRegionWidth(), region.getRegionHeight());
            velocity.x = pushX;
            setPosition(x, y);
        } else {
            setSize(REACH, 100);
            setPosition(toRight ? x + REACH / 2 : x - REACH / 2, y);
        }
        // Both shapes move straight through tiles without falling.
        noGravity = true;
        ignoreTiles = true;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The lifetime is checked before the hit test, so on its last frame the attack no longer
        // hurts.
        if ((lifetime -= delta) <= 0) remove();
        else if (damage > 0 && overlaps(player) && player.hit(damage, pushX, pushY, stun)) {
            damage = 0;
            // A projectile vanishes on its hit; the invisible strike stays until its lifetime ends
            // but cannot hurt again.
            if (region != null) remove();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The invisible strike draws nothing.
        if (region != null) batch.draw(region, getLeft(), getBottom(), getWidth(), getHeight());
    }
}
