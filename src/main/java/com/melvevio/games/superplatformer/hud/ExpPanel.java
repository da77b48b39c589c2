package com.melvevio.games.superplatformer.hud;

import com.badlogic.gdx.f.a.a.f;
import com.badlogic.gdx.f.a.a.i;
import com.badlogic.gdx.f.a.a.j;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.g2d.h;
import com.melvevio.games.superplatformer.Assets;

public class ExpPanel extends e {

    private f frame;
	private f expBar;
	private f trackBar;
	private i levelLabel;
	//bar length
	private float maxWidth = 300;

	public ExpPanel() {
	 frame = new f(Assets.assets.a("panel_gate_exp"));
		b(frame);


		h track = new h(Assets.assets.a("panel_bar_track"), 6, 6, 6, 6);

		trackBar = new f(track);
		// The literal 300 must match maxWidth or the track and the full bar will differ.
		trackBar.d(300);
		trackBar.b(0);
		trackBar.c(0);
		b(trackBar);


		h expExp = new h(Assets.assets.a("panel_bar_exp"), 1, 1, 5, 5);

		expBar = new f(expExp);
		// With frame.n() 340 and maxWidth 300, x is (340 - 300) / 2 = 20.
		expBar.b((frame.n() - maxWidth) / 2 + 0);
		expBar.c(6);
		b(expBar);

		d(frame.n(), frame.o());


		// level number
		j style = new j();
		style.a = Assets.labelFont;
		style.b = new b(0xffffffff);
		levelLabel = new i("Lv 2", style);

		levelLabel.b(-100);
		// Reads o() of this panel, so the d(...) call above must come first.
		levelLabel.c(o()/2 - levelLabel.o()/2 + 6);

		b(levelLabel);

	}

	public void setLevel(int level) {
		levelLabel.a("Lv " + level);
	}

	/**
	 * Width is maxWidth * ratio with no clamping: 0.5 gives 150, 1.2 gives 360, and 0.005 gives
	 * 1.5.
	 */
	public void setExp(float ratio) {

		float w = maxWidth * ratio;

		// Any width under 2, including zero or a negative ratio, takes the a(false) branch.
		if (w < 2) {
			expBar.a(false);
		} else {
			expBar.a(true);
		}

		expBar.d(w);

	}


}
