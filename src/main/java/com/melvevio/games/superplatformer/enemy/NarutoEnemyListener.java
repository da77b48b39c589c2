/*
 * Animation callback that releases NarutoEnemy's animation lock on completion so new states can
 * play; frame events do nothing.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.superplatformer.enemy.AnimationListener;

class NarutoEnemyListener implements AnimationListener {

	final NarutoEnemy enemy ;
	
	NarutoEnemyListener(NarutoEnemy enemy) {
		this .enemy = enemy ;
	}
	
	
	@Override
	public void onFrame(int index) {
	}

	@Override
	public void onComplete() {
		enemy.animLocked = false ;
		
	}
	

}
