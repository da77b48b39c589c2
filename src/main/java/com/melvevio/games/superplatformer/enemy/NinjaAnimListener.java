/*
 * Clears the owning NinjaEnemy2's animationLocked flag when an animation completes, letting
 * setAnimation accept non-forced changes again; frame events do nothing.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.superplatformer.enemy.AnimationListener;

class NinjaAnimListener implements AnimationListener {

	final  NinjaEnemy2 enemy;

	NinjaAnimListener (  NinjaEnemy2 owner) {
		enemy=  owner;
		
	}

	@Override
	public void onComplete() {
		 enemy. animationLocked  = false; 
			  
	}

	@Override
	public void onFrame(int frame) { 
		
	}
	
	
}
