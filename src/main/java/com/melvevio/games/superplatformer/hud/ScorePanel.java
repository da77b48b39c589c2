package com.melvevio.games.superplatformer.hud;

import com.badlogic.gdx.f.a.a.f;
import com.badlogic.gdx.f.a.a.i;
import com.badlogic.gdx.f.a.a.j;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.graphics.b;
import com.melvevio.games.superplatformer.Assets;

public class ScorePanel extends e {

    private f background;
	private i scoreLabel;


	public ScorePanel() {
	background = new f(Assets.assets.a("panel_score"));
		b(background);

				j style = new j();
				style.a = Assets.numberFont;
				style.b = new b(0xC03200FF);
				scoreLabel = new i("00000", style);
				scoreLabel.j(0.65f);
				scoreLabel.b(50);
				scoreLabel.c(-5);
				b(scoreLabel);

				// Uses background.n() and background.o(), so it must follow the creation of
				// background.
				d(background.n(), background.o());
				// Replaces the "00000" placeholder; it must come after scoreLabel exists.
				setScore(0);

	}

	public void setScore(int score) {

		scoreLabel.a(score + "");
	}

}
