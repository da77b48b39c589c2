package com.melvevio.games.superplatformer.hud;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.Color;
import com.melvevio.games.superplatformer.Assets;

/**
 * shows the current combo count
 */
public class ComboPanel extends Group {

    private Label countLabel;
    private Label comboLabel;


    public ComboPanel() {

        LabelStyle style = new LabelStyle();
        style.font = Assets.labelFont;
        style.fontColor = new Color(0xffb200ff);
        comboLabel = new Label(" combo ", style);
        comboLabel.setX(0);
        comboLabel.setY(0);
        addActor(comboLabel);


        // The count uses the same style as " combo "; its x depends on comboLabel, so comboLabel
        // must be created first.
        countLabel = new Label("2", style);
        countLabel.setFontScale(1.5f);
        // With comboLabel.getWidth() 100 and countLabel.getWidth() 20, x is 50 - 10 - 10 = 30.
        countLabel.setX(comboLabel.getWidth()/2 - countLabel.getWidth()/2 - 10);
        countLabel.setY(comboLabel.getTop() - 30);
        addActor(countLabel);

        // Sums the getHeight() of both labels, so it must come after both exist.
        setSize(comboLabel.getWidth(), comboLabel.getHeight() + countLabel.getHeight());

    }

    public void setCombo(int value) {

        countLabel.setText(""+value);
        // Recomputed after each text change so the offset follows the new countLabel.getWidth(), e.g.
        // going from "9" to "10".
        countLabel.setX(comboLabel.getWidth()/2 - countLabel.getWidth()/2 - 10);
    }

}
