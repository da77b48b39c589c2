/*
 * Draws the "panel_score" atlas image with a red-orange number over it, 50 right of and 5 below
 * the image origin at 0.65 scale, and sizes the group to the image; setScore rewrites the number.
 */
package com.melvevio.games.superplatformer.hud;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.Color;
import com.melvevio.games.superplatformer.Assets;

public class ScorePanel extends Group {

    private Image background;
	private Label scoreLabel;


	public ScorePanel() {
	background = new Image(Assets.atlas.findRegion("panel_score"));
		addActor(background);

				LabelStyle style = new LabelStyle();
				style.font = Assets.numberFont;
				style.fontColor = new Color(0xC03200FF);
				scoreLabel = new Label("00000", style);
				scoreLabel.setFontScale(0.65f);
				scoreLabel.setX(50);
				scoreLabel.setY(-5);
				addActor(scoreLabel);

				// Uses background.getWidth() and background.getHeight(), so it must follow the creation of
				// background.
				setSize(background.getWidth(), background.getHeight());
				// Replaces the "00000" placeholder, so a new panel shows "0".
				setScore(0);

	}

	public void setScore(int score) {

		// score + "" gives plain decimal text, so 1200 shows as "1200", with no padding or
		// separators.
		scoreLabel.setText(score + "");
	}

}
