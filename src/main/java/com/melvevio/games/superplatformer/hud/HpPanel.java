package com.melvevio.games.superplatformer.hud;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.melvevio.games.superplatformer.Assets;

public class HpPanel extends Group {

    private Image frame;
	private Image hpBar;
	private Image track;

	//bar length
	private float maxWidth = 136;

	public HpPanel() {
	 frame = new Image(Assets.atlas.findRegion("panel_gate_hp"));
		addActor(frame);


		NinePatch p = new NinePatch(Assets.atlas.findRegion("panel_bar_track"), 6, 6, 6, 6);

		track = new Image(p);
		track.setWidth(maxWidth);
		track.setX(0);
		track.setY(0);
		addActor(track);

		NinePatch hp = new NinePatch(Assets.atlas.findRegion("panel_bar_hp"),1,1,6,6);
		hpBar = new Image(hp);
		addActor(hpBar);
		// Offset is (frame.getWidth() - 136) / 2, e.g. 20 for a frame.getWidth() of 176.
		hpBar.setX((frame.getWidth() - maxWidth) / 2 + 0);
		hpBar.setY(6);
		setSize(frame.getWidth(), frame.getHeight());

	}

	/**
	 * Width is 136 * ratio and is not clamped; 0.01 gives 1.36, which is below 2 and takes the
	 * setVisible(false) branch.
	 */
	public void setHp(float ratio) {

		float w = maxWidth * ratio;

		if (w < 2) {
			hpBar.setVisible(false);

		} else {
			hpBar.setVisible(true);

		}

		hpBar.setWidth(w);

	}


}
