/*
 * Animation callback that clears FatNinjaEnemy's lock when an animation completes, so setAnimation
 * accepts new states again; frame events are ignored.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.superplatformer.enemy.AnimationListener;

class FatNinjaEnemyListener implements AnimationListener {

	final FatNinjaEnemy enemy ;
	
	FatNinjaEnemyListener(FatNinjaEnemy enemy) {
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
