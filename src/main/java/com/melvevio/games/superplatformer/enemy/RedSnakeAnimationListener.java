/*
 * Clears the red snake's stunned flag when a one-shot animation reports completion, so non-forced
 * state requests work again; per-frame events are ignored.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.superplatformer.enemy.AnimationListener;

class RedSnakeAnimationListener implements AnimationListener {

	
	final RedSnakeEnemy owner;
	
	RedSnakeAnimationListener(RedSnakeEnemy owner) {
		this.owner = owner;
	}
	
	@Override public void onComplete() {
		owner.stunned = false;
	}

	@Override
	public void onFrame(int animationFrame) {
		
	}

}
