/*
 * Base for items that enemies drop. The constructor sizes the body to its atlas region and makes
 * it bounce. Each frame, act() lets the world body move it, then checks for overlap with the
 * player given through setPlayer. On contact it calls the subclass's pickUp, plays the sound and
 * removes itself.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvevio.games.platformer.WorldBody;

/**
 * An item an enemy drops: it falls to the ground and, the first time the player touches it, gives
 * what it holds, plays its sound and leaves the world.
 */
public abstract class Pickup extends WorldBody {
    protected Player player;
    private TextureRegion region;
    private String sound;

    protected Pickup(String regionName, String sound) {
        region = Assets.atlas.findRegion(regionName);
        this.sound = sound;
        setSize(region.getRegionWidth(), region.getRegionHeight());
        restitution = 0.3f;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Nothing is picked up before setPlayer has been called or while the player is dead. The
        // hasParent check keeps an item that has left the stage from giving again.
        if (player == null || player.isDead() || !hasParent() || !overlaps(player)) return;
        pickUp();
        Assets.soundManager.playSound(sound);
        // pickUp runs before remove, so a subclass can still use the item's position, as Bomb
        // does.
        remove();
    }

    /** Gives the player what the item holds. */
    protected abstract void pickUp();

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(region, getLeft(), getBottom(), getWidth(), getHeight());
    }
}
