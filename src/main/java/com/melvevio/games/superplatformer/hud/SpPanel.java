package com.melvevio.games.superplatformer.hud;

import com.badlogic.gdx.f.a.a.f;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.graphics.g2d.h;
import com.melvevio.games.superplatformer.Assets;

public class SpPanel extends e {

    private f frame;
    private f spBar;
	private f track;
	//bar length
	private float maxWidth = 136;
	public SpPanel() {
	 frame = new f(Assets.assets.a("panel_gate_sp"));
		b(frame);


		h p = new h(Assets.assets.a("panel_bar_track"), 6, 6, 6, 6);

		track = new f(p);
		// The literal 136 must match maxWidth.
		track.d(136);
		track.b(0);
		track.c(0);
		b(track);

		h sp = new h(Assets.assets.a("panel_bar_sp"), 1, 1, 5, 5);

		spBar = new f(sp);
		b(spBar);
		spBar.b((frame.n() - maxWidth) / 2 + 0);
		spBar.c(6);
		d(frame.n(), frame.o());

	}

	/**
	 * Width is 136 * ratio and is not clamped; anything under 2, e.g. 0.01 giving 1.36, takes the
	 * a(false) branch.
	 */
	public void setSp(float ratio) {

		float w = maxWidth * ratio;

		if (w < 2) {
			spBar.a(false);

		} else {
			spBar.a(true);

		}

		spBar.d(w);

	}


}
