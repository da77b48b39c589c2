/*
 * Draws the "panel_money" atlas image with a dark green number over it, 60 right of and 5 below
 * the image origin at 0.65 scale, and sizes the group to the image; setValue rewrites the number.
 */
package com.melvevio.games.superplatformer.hud;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.Color;
import com.melvevio.games.superplatformer.Assets;

public class MoneyPanel extends Group {

    private Image background;
	private Label valueLabel;


	public MoneyPanel() {
	background = new Image(Assets.atlas.findRegion("panel_money"));
		addActor(background);
		// money label
				LabelStyle style = new LabelStyle();
				style.font = Assets.numberFont;
				style.fontColor = new Color(0x0D7000FF);
				// The constructor never resets this text, so "00000" stays until the first
				// setValue call.
				valueLabel = new Label("00000", style);
				valueLabel.setFontScale(0.65f);
				valueLabel.setX(60);
				valueLabel.setY(-5);
				addActor(valueLabel);

				// Uses background.getWidth() and background.getHeight(), so it must follow the creation of
				// background.
				setSize(background.getWidth(), background.getHeight());

	}

	public void setValue(int value) {

		// No zero padding is applied: 42 shows as "42", not "00042".
		valueLabel.setText(String.valueOf(value));
	}

}
