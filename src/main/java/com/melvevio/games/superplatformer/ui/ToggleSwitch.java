package com.melvevio.games.superplatformer.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.melvevio.Signal;

public class ToggleSwitch extends Group
{
    Image upImage;
    Image downImage;
    boolean pressed;
    /**
     * The state a release flips: checked shows downImage, unchecked upImage.
     */
    boolean checked;

    public ToggleSwitch(Image upImage,Image downImage)
    {
        this(upImage, downImage, 0);
    }

    public ToggleSwitch(Image upImage,Image downImage,float size)
    {
        this.upImage = upImage;
        this.downImage = downImage;

        // When upImage.getHeight() is below size, both images get setSize(size,size) together so they stay
        // matched.
        if ( upImage.getHeight() < size)
        {
            upImage.setSize(size,size);
            downImage.setSize(size,size);
        }

        addActor(downImage);
        addActor(upImage);

        setSize( downImage.getWidth() , downImage.getHeight() );

        // Starts released: only upImage is flagged true, matching pressed = false.
        this.upImage.setVisible(true);
        this.downImage.setVisible(false);

        addListener( new ToggleListener(this));
    }

    public boolean isPressed()
    {
        return pressed;
    }

    public void setChecked(boolean checked)
    {
        this.checked = checked;
        upImage.setVisible(!checked);
        downImage.setVisible(checked);
    }

    /**
     * Flips the state and fires Signal(1) when it becomes checked, Signal(2) when it becomes
     * unchecked.
     */
    void toggle()
    {
        setChecked(!checked);
        fire(new Signal(checked ? 1 : 2));
    }

}
