/*
 * Animation callback for a BatEnemy that clears its locked flag when an animation completes and
 * ignores per-frame events.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.superplatformer.enemy.AnimationListener;

class EnemyCooldownListener implements AnimationListener {
	
	final BatEnemy enemy ;
	
	EnemyCooldownListener(BatEnemy enemy) {
		this.enemy = enemy ;
	}
	@Override
	public void onFrame(int index) {
		
	}

	@Override
	public void onComplete() {
		enemy.locked = false ;
	}

}
