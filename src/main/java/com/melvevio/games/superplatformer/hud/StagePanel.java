/*
 * Shows a white number at 0.75 scale over the "panel_stage" image, centred and then shifted 10
 * left and 10 down. setStage changes the text and re-runs only the horizontal centring. The
 * constructor ends by showing stage 1.
 */
package com.melvevio.games.superplatformer.hud;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.Color;
import com.melvevio.games.superplatformer.Assets;

public class StagePanel extends Group {

    private Image background;
	private Label stageLabel;


	public StagePanel() {
	background = new Image(Assets.atlas.findRegion("panel_stage"));

		addActor(background);

				LabelStyle style = new LabelStyle();
				style.font = Assets.numberFont;
				style.fontColor = new Color(0xffffffff);

				stageLabel = new Label("", style);

				stageLabel.setFontScale(0.75f);
				// Computed from empty text at first; with background.getWidth() 200 and stageLabel.getWidth()
				// 30, x is 100 - 15 - 10 = 75.
				stageLabel.setX(background.getWidth()/2 - stageLabel.getWidth()/2 -10);
				// The vertical position is set only here, never in setStage: with
				// background.getHeight() 80 and stageLabel.getHeight() 30, y is 40 - 15 - 10 = 15.
				stageLabel.setY(background.getHeight()/2 - stageLabel.getHeight()/2 -10);
				addActor(stageLabel);

				setSize(background.getWidth(), background.getHeight());
				// Runs after the label is added and the group sized; shows 1 and re-applies the
				// horizontal formula to non-empty text.
				setStage(1);

	}

	public void setStage(int stage) {
		//for displaying curr stage
		stageLabel.setText(stage + "");
		// Same formula as in the constructor, using stageLabel.getWidth() as it stands after
		// setText.
		stageLabel.setX(background.getWidth()/2 - stageLabel.getWidth()/2 -10);

	}

}
