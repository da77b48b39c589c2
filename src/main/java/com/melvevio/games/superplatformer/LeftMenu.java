/*
 * One row of label pairs per entry of STATS, each showing the value read through
 * Assets.saveData.getStat. The constructor builds the rows and fills them once. refresh() must be
 * called again after the save data changes, because the labels hold plain text.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The status screen's left panel: the hero's saved stats and the points left to spend on them.
 * refresh() reads them again.
 */
public class LeftMenu extends Group {
    /**
     * STATS and NAMES are parallel arrays: index i holds the save key and its shown name.
     * RightMenu uses the first three of each.
     */
    static final String[] STATS = {"vit", "str", "agi", "point"};
    static final String[] NAMES = {"Vitality", "Strength", "Agility", "Points"};
    private final Label[] values = new Label[STATS.length];

    public LeftMenu() {
        Label title = new Label("Status", new Label.LabelStyle(Assets.headerFont, Color.DARK_GRAY));
        title.setPosition(25, 330);
        addActor(title);
        Label.LabelStyle style = new Label.LabelStyle(Assets.labelFont, Color.DARK_GRAY);
        for (int i = 0; i < STATS.length; i++) {
            Label name = new Label(NAMES[i], style);
            // Rows step down 45 px each, from y 270 for the first to 135 for the fourth.
            name.setPosition(30, 270 - 45 * i);
            addActor(name);
            values[i] = new Label("", style);
            values[i].setPosition(170, 270 - 45 * i);
            addActor(values[i]);
        }
        refresh();
    }

    public void refresh() {
        for (int i = 0; i < STATS.length; i++) {
            values[i].setText(String.valueOf(Assets.saveData.getStat(STATS[i])));
        }
    }
}
