/*
 * Clears the Tenten's stunned flag when a one-shot animation completes, letting the stand state
 * resume; frame events do nothing.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.superplatformer.enemy.AnimationListener;

class TentenAnimationListener implements AnimationListener {

	
	final TentenEnemy owner;
	
	TentenAnimationListener(TentenEnemy owner) {
		this.owner = owner;
	}
	
	@Override public void onComplete() {
		owner.stunned = false;
	}

	@Override
	public void onFrame(int animationFrame) {
		
	}

}
