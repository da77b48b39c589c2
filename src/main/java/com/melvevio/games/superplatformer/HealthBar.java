/*
 * A fixed-width group: a nine-patch track and a red nine-patch bar stacked at the origin. Only the
 * bar's width changes.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * An enemy's health: the HUD bars' track with a red bar as long as the ratio. Hidden until a
 * ratio is set.
 */
public class HealthBar extends Group {
    private Image bar;
    private float maxWidth;

    public HealthBar(float width) {
        maxWidth = width;
        // The nine-patch borders keep the track's 6 px edges unstretched at any width.
        Image track = new Image(new NinePatch(Assets.atlas.findRegion("panel_bar_track"), 6, 6, 6, 6));
        track.setWidth(width);
        addActor(track);
        bar = new Image(new NinePatch(Assets.atlas.findRegion("panel_bar_hp"), 1, 1, 6, 6));
        addActor(bar);
        setSize(width, track.getHeight());
        setVisible(false);
    }

    public void setRatio(float ratio) {
        setVisible(true);
        // The ratio is clamped, so 1.5 fills the bar and -0.2 empties it. A ratio of 0.5 on a bar
        // 120 wide gives a width of 60.
        bar.setWidth(maxWidth * MathUtils.clamp(ratio, 0, 1));
    }
}
