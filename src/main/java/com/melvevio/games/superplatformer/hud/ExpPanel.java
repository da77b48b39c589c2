package com.melvevio.games.superplatformer.hud;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.melvevio.games.superplatformer.Assets;

public class ExpPanel extends Group {

    private Image frame;
	private Image expBar;
	private Image trackBar;
	private Label levelLabel;
	//bar length
	private float maxWidth = 300;

	public ExpPanel() {
	 frame = new Image(Assets.atlas.findRegion("panel_gate_exp"));
		addActor(frame);


		NinePatch track = new NinePatch(Assets.atlas.findRegion("panel_bar_track"), 6, 6, 6, 6);

		trackBar = new Image(track);
		trackBar.setWidth(maxWidth);
		trackBar.setX(0);
		trackBar.setY(0);
		addActor(trackBar);


		NinePatch exp = new NinePatch(Assets.atlas.findRegion("panel_bar_exp"), 1, 1, 5, 5);

		expBar = new Image(exp);
		// With frame.getWidth() 340 and maxWidth 300, x is (340 - 300) / 2 = 20.
		expBar.setX((frame.getWidth() - maxWidth) / 2 + 0);
		expBar.setY(6);
		addActor(expBar);

		setSize(frame.getWidth(), frame.getHeight());


		// level number
		LabelStyle style = new LabelStyle();
		style.font = Assets.labelFont;
		style.fontColor = new Color(0xffffffff);
		levelLabel = new Label("Lv 2", style);

		levelLabel.setX(-100);
		// Reads getHeight() of this panel, so the setSize(...) call above must come first.
		levelLabel.setY(getHeight()/2 - levelLabel.getHeight()/2 + 6);

		addActor(levelLabel);

	}

	public void setLevel(int level) {
		levelLabel.setText("Lv " + level);
	}

	/**
	 * Width is maxWidth * ratio with no clamping: 0.5 gives 150, 1.2 gives 360, and 0.005 gives
	 * 1.5.
	 */
	public void setExp(float ratio) {

		float w = maxWidth * ratio;

		// Any width under 2, including zero or a negative ratio, takes the setVisible(false) branch.
		if (w < 2) {
			expBar.setVisible(false);
		} else {
			expBar.setVisible(true);
		}

		expBar.setWidth(w);

	}


}
