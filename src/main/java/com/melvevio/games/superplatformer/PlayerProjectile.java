/*
 * A gravity-free body that moves straight at a speed of 600 and removes itself when its one-second
 * lifetime runs out. Given an enemy through hit, it passes its Collision to that enemy, plays a
 * sound and leaves the world.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvevio.games.platformer.WorldBody;
import com.melvevio.games.superplatformer.enemy.EnemyBase;

/**
 * What the player throws: flies straight for a second and gives its Collision to the first live
 * enemy it touches.
 */
public class PlayerProjectile extends WorldBody {
    private TextureRegion region = Assets.atlas.findRegion("hero_shuriken");
    private Collision collision;
    private float lifetime = 1;

    public PlayerProjectile(Player player, boolean toRight, Collision collision) {
        this.collision = collision;
        setSize(region.getRegionWidth(), region.getRegionHeight());
        // Starts at the player's x, 10 above the player's y.
        setPosition(player.getX(), player.getY() + 10);
        // With a one-second lifetime it travels at most about 600.
        velocity.x = toRight ? 600 : -600;
        noGravity = true;
        ignoreTiles = true;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if ((lifetime -= delta) <= 0) remove();
    }

    void hit(EnemyBase enemy) {
        // Once removed it hurts nothing more, so a projectile handed two enemies in one frame hits
        // only the first.
        if (!hasParent()) return;
        enemy.onProjectileHit(collision);
        Assets.soundManager.playSound("hit_bullet");
        remove();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(region, getLeft(), getBottom(), getWidth(), getHeight());
    }
}
