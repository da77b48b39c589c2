package com.melvevio.games.superplatformer.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.Group;

public class ToggleSwitch extends Group
{
    Image upImage;
    Image downImage;
    boolean pressed;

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

}
