package com.melvevio.games.superplatformer.hud;

import com.badlogic.gdx.f.a.a.f;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.graphics.g2d.h;
import com.melvevio.games.superplatformer.Assets;

public class HpPanel extends e {

    private f frame;
	private f hpBar;
	private f track;

	//bar length
	private float maxWidth = 136;

	public HpPanel() {
	 frame = new f(Assets.assets.a("panel_gate_hp"));
		b(frame);


		h p = new h(Assets.assets.a("panel_bar_track"), 6, 6, 6, 6);

		track = new f(p);
		// The literal 136 must match maxWidth.
		track.d(136);
		track.b(0);
		track.c(0);
		b(track);

		h hp = new h(Assets.assets.a("panel_bar_hp"),1,1,6,6);
		hpBar = new f(hp);
		b(hpBar);
		// Offset is (frame.n() - 136) / 2, e.g. 20 for a frame.n() of 176.
		hpBar.b((frame.n() - maxWidth) / 2 + 0);
		hpBar.c(6);
		d(frame.n(), frame.o());

	}

	/**
	 * Width is 136 * ratio and is not clamped; 0.01 gives 1.36, which is below 2 and takes the
	 * a(false) branch.
	 */
	public void setHp(float ratio) {

		float w = maxWidth * ratio;

		if (w < 2) {
			hpBar.a(false);

		} else {
			hpBar.a(true);

		}

		hpBar.d(w);

	}


}
