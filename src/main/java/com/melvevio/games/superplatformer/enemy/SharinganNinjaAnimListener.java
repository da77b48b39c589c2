/*
 * Clears the owning SharinganNinjaEnemy's animationLocked flag when an animation completes,
 * letting setAnimation accept non-forced changes again; frame events are ignored.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.superplatformer.enemy.AnimationListener;

class SharinganNinjaAnimListener implements AnimationListener {

	final  SharinganNinjaEnemy enemy;

	SharinganNinjaAnimListener (  SharinganNinjaEnemy owner) {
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
