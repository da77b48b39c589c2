/*
 * A button-like group for one level. Its look is chosen once, in the constructor, from the level
 * number, the unlocked count and the boss flag. It has no click handling of its own, so the owner
 * adds a listener and reads getLevel() and isLocked().
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * One level on the level-select map: its number on a plain button, grey while locked (its number is
 * above the highest unlocked level), orange for a boss level, blue otherwise. Its parts take no
 * touches, so a touch always targets the button itself.
 */
public class LevelButton extends Group {
    private final int level;
    private final boolean locked;

    public LevelButton(int level, int unlockedLevels, boolean boss) {
        this.level = level;
        // Level 3 with 2 unlocked levels is locked; level 2 with 2 is not. A locked level shows
        // the locked image even if it is a boss level.
        locked = level > unlockedLevels;
        Image image = new Image(Assets.atlas.findRegion(locked ? "btn_level_locked" : boss ? "btn_level_boss" : "btn_level"));
        image.setTouchable(Touchable.disabled);
        addActor(image);
        Label number = new Label(String.valueOf(level), new Label.LabelStyle(Assets.font, locked ? Color.LIGHT_GRAY : Color.WHITE));
        number.setPosition(image.getWidth() / 2 - number.getWidth() / 2, image.getHeight() / 2 - number.getHeight() / 2);
        number.setTouchable(Touchable.disabled);
        addActor(number);
        // The group takes the image's size, so with its children untouchable it receives touches
        // over the whole image.
        setSize(image.getWidth(), image.getHeight());
    }

    public boolean isLocked() {
        return locked;
    }

    public int getLevel() {
        return level;
    }
}
