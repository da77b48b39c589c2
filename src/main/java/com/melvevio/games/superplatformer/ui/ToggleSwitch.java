package com.melvevio.games.superplatformer.ui;

import com.badlogic.gdx.f.a.a.f;
import com.badlogic.gdx.f.a.e;

public class ToggleSwitch extends e
{
    f upImage;
    f downImage;
    boolean pressed;

    public ToggleSwitch(f upImage,f downImage,float size)
    {
        this.upImage = upImage;
        this.downImage = downImage;

        // When upImage.o() is below size, both images get d(size,size) together so they stay
        // matched.
        if ( upImage.o() < size)
        {
            upImage.d(size,size);
            downImage.d(size,size);
        }

        b(downImage);
        b(upImage);

        d( downImage.n() , downImage.o() );

        // Starts released: only upImage is flagged true, matching pressed = false.
        this.upImage.a(true);
        this.downImage.a(false);

        a( new ToggleListener(this));
    }

    public boolean isPressed()
    {
        return pressed;
    }

}
