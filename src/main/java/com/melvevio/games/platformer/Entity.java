/*
 * Adds drawing and per-frame behaviour to a WorldBody. The actor's act drives update, which
 * advances the attached sprite and overlay image, and draw lays both over the body's centre,
 * flipped by the body's scaleX. Side pushes from solids come out as onHitWall, and overlaps with
 * other entities as onContact, for subclasses to handle.
 */
package com.melvevio.games.platformer;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.AnimatedSprite;

/**
 * A body that looks after itself each frame: act calls update, which runs its sprite and effect
 * image, and draw shows them centred on the body. Facing is the actor's scaleX: sheets face left,
 * so -1 turns the picture to the right.
 */
public class Entity extends WorldBody {
    /** Set by enemies (to 0); nothing in the world slows a body down. */
    public float friction;
    private AnimatedSprite sprite;
    private Image effectImage;

    public void setFacing(float dir) {
        setScaleX(dir);
    }

    /**
     * The sprite drawn for this body; null removes it, and then nothing is drawn.
     */
    public void setSprite(AnimatedSprite sprite) {
        this.sprite = sprite;
    }

    /**
     * One overlay drawn over the sprite; each call replaces it and null removes it.
     */
    public void setEffectImage(Image image) {
        effectImage = image;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // update runs after the actor's own actions, so an override sees what those actions did
        // this frame.
        update(delta);
    }

    /**
     * Called every frame, also once the body is dead; an override calls super last.
     */
    public void update(float delta) {
        // The sprite and image are not children of this actor, so they advance only when called
        // here.
        if (sprite != null) sprite.act(delta);
        if (effectImage != null) effectImage.act(delta);
    }

    /**
     * Called when the world pushes the body back out of a wall.
     */
    public void onHitWall() {
    }

    /**
     * Called by the level when this body overlaps another entity.
     */
    public void onContact(Entity other) {
    }

    @Override
    protected void onHitSide(WorldBody solid) {
        // Every side push from a solid is reported as a wall hit, whichever solid it was.
        onHitWall();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (sprite != null) {
            // The body's x and y are its centre, so a 48-wide sprite on a body at x 100 is placed
            // at 76.
            sprite.setPosition(getX() - sprite.getWidth() / 2, getY() - sprite.getHeight() / 2);
            sprite.setScaleX(getScaleX());
            sprite.draw(batch, parentAlpha);
        }
        if (effectImage != null) {
            effectImage.setPosition(getX() - effectImage.getWidth() / 2, getY() - effectImage.getHeight() / 2);
            // With the origin at the image centre, the mirrored scaleX flips the image in place.
            effectImage.setOrigin(effectImage.getWidth() / 2, effectImage.getHeight() / 2);
            effectImage.setScaleX(getScaleX());
            effectImage.draw(batch, parentAlpha);
            // Image.draw leaves its pulsing alpha on the batch; what is drawn next is opaque.
            batch.setColor(Color.WHITE);
        }
    }
}
