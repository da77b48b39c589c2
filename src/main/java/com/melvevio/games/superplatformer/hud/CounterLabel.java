/*
 * Shows one integer as white number-font text at 0.55 scale, placed at the group's origin;
 * setValue swaps in the decimal text of its argument.
 */
package com.melvevio.games.superplatformer.hud;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.Color;
import com.melvevio.games.superplatformer.Assets;

/**
 * shows a single number
 */
public class CounterLabel extends Group {

    private Label valueLabel;


    public CounterLabel() {

        LabelStyle style = new LabelStyle();
        style.font = Assets.numberFont;
        style.fontColor = new Color(0xffffffff);
        valueLabel = new Label("555", style);
        addActor(valueLabel);
        valueLabel.setFontScale(0.55f);
        valueLabel.setX(0);
        valueLabel.setY(0);


        // The label is built with "555" and set to "0" here, so a new counter shows 0 until
        // setValue is first called.
        valueLabel.setText("0");

    }

    public void setValue(int value) {

        valueLabel.setText(String.valueOf(value));
    }

}
