/*
 * Clears the snake's animationLocked flag when a one-shot animation reports completion, letting
 * non-forced state requests through again; frame events are ignored.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.superplatformer.enemy.AnimationListener;

class SnakeAnimationListener implements AnimationListener {

	
	final SnakeEnemy owner;
	
	SnakeAnimationListener(SnakeEnemy owner) {
		this.owner = owner;
	}
	
	@Override public void onComplete() {
		owner.animationLocked = false;
	}

	@Override
	public void onFrame(int animationFrame) {
		
	}

}
