/*
 * A column of three buttons built by item(), one per stat in LeftMenu.STATS order, with the first
 * on top. Each click reads the saved point count through Assets.saveData and, if it is positive,
 * moves one point into that stat. It then fires Signal(1) from the menu, so a parent can refresh
 * LeftMenu.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvevio.Signal;
import com.melvevio.games.superplatformer.data.SaveData;

/**
 * The status screen's list of the three stats. Picking one spends a saved point on it, when one
 * is left, and fires Signal(1).
 */
public class RightMenu extends Group {

    public RightMenu() {
        for (int i = 0; i < 3; i++) {
            Group item = item(i);
            // Item i sits at (2 - i) times its height plus 10, so Vitality is at the top and
            // Agility at y 0.
            item.setY((2 - i) * (item.getHeight() + 10));
            addActor(item);
            // The menu is three items high with two 10 px gaps.
            setSize(item.getWidth(), 3 * item.getHeight() + 20);
        }
    }

    private Group item(final int stat) {
        Group item = new Group();
        Image image = new Image(Assets.atlas.findRegion("btn_dialog"));
        image.setTouchable(Touchable.disabled);
        item.addActor(image);
        Label label = new Label("+ " + LeftMenu.NAMES[stat], new Label.LabelStyle(Assets.labelFont, Color.WHITE));
        label.setPosition(image.getWidth() / 2 - label.getWidth() / 2, image.getHeight() / 2 - label.getHeight() / 2);
        label.setTouchable(Touchable.disabled);
        item.addActor(label);
        item.setSize(image.getWidth(), image.getHeight());
        item.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Assets.soundManager.playSound("click");
                SaveData data = Assets.saveData;
                int points = data.getStat("point");
                if (points > 0) {
                    // Both values are written through setStat: with 2 points and str 5, str
                    // becomes 6 and points 1.
                    data.setStat(LeftMenu.STATS[stat], data.getStat(LeftMenu.STATS[stat]) + 1);
                    data.setStat("point", points - 1);
                }
                // Fired even when no point was left to spend.
                RightMenu.this.fire(new Signal(1));
            }
        });
        return item;
    }
}
