/*
 * Draws a gauge made of a frame image, a nine-patch track 136 wide at the origin, and a nine-patch
 * fill bar 6 above the bottom. setSp sets the fill's width from a ratio and hides it when that
 * width is under 2. The group takes the frame's size.
 */
package com.melvevio.games.superplatformer.hud;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.melvevio.games.superplatformer.Assets;

public class SpPanel extends Group {

    private Image frame;
    private Image spBar;
	private Image track;
	//bar length
	private float maxWidth = 136;
	public SpPanel() {
	 frame = new Image(Assets.atlas.findRegion("panel_gate_sp"));
		addActor(frame);


		// Borders of 6 on every side keep the track's corners unstretched when setWidth widens it
		// to 136.
		NinePatch p = new NinePatch(Assets.atlas.findRegion("panel_bar_track"), 6, 6, 6, 6);

		track = new Image(p);
		track.setWidth(maxWidth);
		track.setX(0);
		track.setY(0);
		addActor(track);

		// The 1-pixel left and right borders give a smallest drawn width of 1 + 1 = 2, the same
		// threshold setSp uses to hide the bar.
		NinePatch sp = new NinePatch(Assets.atlas.findRegion("panel_bar_sp"), 1, 1, 5, 5);

		spBar = new Image(sp);
		addActor(spBar);
		// Centres the 136-wide fill in the frame; a frame.getWidth() of 176 gives x (176 - 136) /
		// 2 = 20.
		spBar.setX((frame.getWidth() - maxWidth) / 2 + 0);
		spBar.setY(6);
		setSize(frame.getWidth(), frame.getHeight());

	}

	/**
	 * Width is 136 * ratio and is not clamped; anything under 2, e.g. 0.01 giving 1.36, takes the
	 * setVisible(false) branch.
	 */
	public void setSp(float ratio) {

		float w = maxWidth * ratio;

		if (w < 2) {
			spBar.setVisible(false);

		} else {
			spBar.setVisible(true);

		}

		// The width is written in both branches, so a hidden bar still holds the last small, zero
		// or negative width.
		spBar.setWidth(w);

	}


}
