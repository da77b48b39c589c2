/*
 * Shows a white number at 0.75 scale over the "panel_wave" image, centred and shifted 10 left and
 * 10 down. setWave changes the text and re-runs the horizontal centring; the constructor starts
 * the display at 0.
 */
package com.melvevio.games.superplatformer.hud;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.Color;
import com.melvevio.games.superplatformer.Assets;

public class WavePanel extends Group {

    private Image background;
	private Label waveLabel;


	public WavePanel() {
	background = new Image(Assets.atlas.findRegion("panel_wave"));

		addActor(background);

				LabelStyle style = new LabelStyle();
				style.font = Assets.numberFont;
				style.fontColor = new Color(0xffffffff);

				waveLabel = new Label("", style);

				waveLabel.setFontScale(0.75f);
				// With background.getWidth() 200 and waveLabel.getWidth() 20, x is 100 - 10 - 10 =
				// 80.
				waveLabel.setX(background.getWidth()/2 - waveLabel.getWidth()/2 -10);
				waveLabel.setY(background.getHeight()/2 - waveLabel.getHeight()/2 -10);
				addActor(waveLabel);

				setSize(background.getWidth(), background.getHeight());
				// Starts the wave display at 0, where StagePanel starts at 1.
				setWave(0);

	}

	public void setWave(int wave) {
		//for displaying curr wave
		waveLabel.setText(wave + "");
		// The y offset is left as the constructor set it; only x is recomputed from the label's
		// current getWidth().
		waveLabel.setX(background.getWidth()/2 - waveLabel.getWidth()/2 -10);

	}

}
