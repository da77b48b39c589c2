/*
 * Builds a horizontal slider from a 400x24 nine-patch track and a 60x16 knob. Both children are
 * closed to touch, so the group itself takes the hits. Its listener centres the knob on the
 * touched x and fires a code 1 signal, which bubbles to listeners on the bar and on its ancestors.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.Signal;

/**
 * A track with a knob that follows a touch or a drag along it; each move fires Signal(1).
 */
public class ScrollBar extends Group {
    private final Image knob;

    public ScrollBar() {
        Image track = new Image(new NinePatch(Assets.atlas.findRegion("panel_bar_track"), 6, 6, 6, 6));
        track.setSize(400, 24);
        track.setTouchable(Touchable.disabled);
        addActor(track);
        knob = new Image(new NinePatch(Assets.atlas.findRegion("panel_bar_sp"), 1, 1, 5, 5));
        // A y of 4 centres the 16-high knob inside the 24-high track.
        knob.setBounds(0, 4, 60, 16);
        knob.setTouchable(Touchable.disabled);
        addActor(knob);
        setSize(track.getWidth(), track.getHeight());
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                moveKnob(x);
                // Returning true claims the touch, which is what lets touchDragged reach this
                // listener afterwards.
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                moveKnob(x);
            }
        });
    }

    private void moveKnob(float x) {
        // The knob's left edge is clamped to 0..340 (400 minus 60): x=10 gives 0, x=200 gives 170
        // and x=390 gives 340. The signal fires on every call, even when the clamp leaves the knob
        // where it was.
        knob.setX(MathUtils.clamp(x - knob.getWidth() / 2, 0, getWidth() - knob.getWidth()));
        fire(new Signal(1));
    }
}
