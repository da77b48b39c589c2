/*
 * Builds a yes/no panel from atlas images and labels placed relative to the window image. The
 * constructor lays out the window, a centred question and two buttons made by button(). Each
 * button's click listener stores its answer, fires Signal(1) from the dialog so listeners on the
 * dialog or its ancestors can react, and then removes the dialog from its parent. Callers read
 * isConfirmed() when the signal arrives.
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

/**
 * Asks whether to reset the game data, with a Yes and a No button. Either answer fires Signal(1)
 * on the dialog and then takes it off the screen; isConfirmed() tells which answer it was.
 */
public class ConfirmDialog extends Group {
    private boolean confirmed;

    public ConfirmDialog() {
        Image window = new Image(Assets.atlas.findRegion("dialog_confirm"));
        addActor(window);
        // The group takes the window image's size, so the later positions, which use getWidth()
        // and getHeight(), are relative to the window.
        setSize(window.getWidth(), window.getHeight());
        Label question = new Label("Reset all game data?", new Label.LabelStyle(Assets.labelFont, Color.WHITE));
        // Centred horizontally, 25 px below the top edge.
        question.setPosition(getWidth() / 2 - question.getWidth() / 2, getHeight() - question.getHeight() - 25);
        addActor(question);
        // The buttons are centred at a quarter and at three quarters of the width, both 20 px
        // above the bottom.
        addActor(button("Yes", true, getWidth() / 4));
        addActor(button("No", false, getWidth() * 3 / 4));
    }

    private Group button(String word, final boolean answer, float centerX) {
        Group button = new Group();
        Image image = new Image(Assets.atlas.findRegion("btn_dialog"));
        // The image and the label ignore touches, so clicks land on the button group, where the
        // listener sits.
        image.setTouchable(Touchable.disabled);
        button.addActor(image);
        Label label = new Label(word, new Label.LabelStyle(Assets.labelFont, Color.WHITE));
        label.setPosition(image.getWidth() / 2 - label.getWidth() / 2, image.getHeight() / 2 - label.getHeight() / 2);
        label.setTouchable(Touchable.disabled);
        button.addActor(label);
        button.setBounds(centerX - image.getWidth() / 2, 20, image.getWidth(), image.getHeight());
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Assets.soundManager.playSound("click");
                // Set before firing, so a Signal handler already sees this answer.
                confirmed = answer;
                ConfirmDialog.this.fire(new Signal(1));
                // Removed only after firing, because fire() walks the dialog's parent chain;
                // removing first would keep the ancestors from receiving the signal.
                ConfirmDialog.this.remove();
            }
        });
        return button;
    }

    /**
     * False until Yes is clicked; clicking No sets it back to false.
     */
    public boolean isConfirmed() {
        return confirmed;
    }
}
