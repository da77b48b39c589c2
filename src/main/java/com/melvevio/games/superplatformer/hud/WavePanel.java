package com.melvevio.games.superplatformer.hud;

import com.badlogic.gdx.f.a.a.f;
import com.badlogic.gdx.f.a.a.i;
import com.badlogic.gdx.f.a.a.j;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.graphics.b;
import com.melvevio.games.superplatformer.Assets;

public class WavePanel extends e {

    private f background;
	private i waveLabel;


	public WavePanel() {
	background = new f(Assets.assets.a("panel_wave"));

		b(background);

				j style = new j();
				style.a = Assets.numberFont;
				style.b = new b(0xffffffff);

				waveLabel = new i("", style);

				waveLabel.j(0.75f);
				// Computed from empty text at first; setWave(0) below recomputes it.
				waveLabel.b(background.n()/2 - waveLabel.n()/2 -10);
				// Set once here; setWave recomputes only the x offset.
				waveLabel.c(background.o()/2 - waveLabel.o()/2 -10);
				b(waveLabel);

				d(background.n(), background.o());
				// Starts at wave 0 and sets the x offset for that text.
				setWave(0);

	}

	public void setWave(int wave) {
		//for displaying curr wave
		waveLabel.a(wave + "");
		waveLabel.b(background.n()/2 - waveLabel.n()/2 -10);

	}

}
