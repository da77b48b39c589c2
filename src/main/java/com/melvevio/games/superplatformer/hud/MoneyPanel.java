package com.melvevio.games.superplatformer.hud;

import com.badlogic.gdx.f.a.a.f;
import com.badlogic.gdx.f.a.a.i;
import com.badlogic.gdx.f.a.a.j;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.graphics.b;
import com.melvevio.games.superplatformer.Assets;

public class MoneyPanel extends e {

    private f background;
	private i valueLabel;


	/**
	 * Unlike ScorePanel, nothing here replaces the "00000" text, so it shows until setValue is
	 * first called.
	 */
	public MoneyPanel() {
	background = new f(Assets.assets.a("panel_money"));
		b(background);
		// money label
				j style = new j();
				style.a = Assets.numberFont;
				style.b = new b(0x0D7000FF);
				valueLabel = new i("00000", style);
				valueLabel.j(0.65f);
				valueLabel.b(60);
				valueLabel.c(-5);
				b(valueLabel);

				// Uses background.n() and background.o(), so it must follow the creation of
				// background.
				d(background.n(), background.o());

	}

	/**
	 * No zero padding: 7 shows as "7", not "00007".
	 */
	public void setValue(int value) {

		valueLabel.a(String.valueOf(value));
	}

}
