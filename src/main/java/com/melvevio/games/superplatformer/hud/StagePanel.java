package com.melvevio.games.superplatformer.hud;

import com.badlogic.gdx.f.a.a.f;
import com.badlogic.gdx.f.a.a.i;
import com.badlogic.gdx.f.a.a.j;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.graphics.b;
import com.melvevio.games.superplatformer.Assets;

public class StagePanel extends e {

    private f background;
	private i stageLabel;


	public StagePanel() {
	background = new f(Assets.assets.a("panel_stage"));

		b(background);

				j style = new j();
				style.a = Assets.numberFont;
				style.b = new b(0xffffffff);

				stageLabel = new i("", style);

				stageLabel.j(0.75f);
				// Computed from empty text at first; with background.n() 200 and stageLabel.n()
				// 30, x is 100 - 15 - 10 = 75.
				stageLabel.b(background.n()/2 - stageLabel.n()/2 -10);
				// Set once here; setStage recomputes only the x offset.
				stageLabel.c(background.o()/2 - stageLabel.o()/2 -10);
				b(stageLabel);

				d(background.n(), background.o());
				setStage(1);

	}

	public void setStage(int stage) {
		//for displaying curr stage
		stageLabel.a(stage + "");
		stageLabel.b(background.n()/2 - stageLabel.n()/2 -10);

	}

}
