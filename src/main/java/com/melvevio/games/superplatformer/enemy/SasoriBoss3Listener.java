/*
 * Clears its boss's attacking flag when a non-looping clip ends, letting non-priority animation
 * changes take effect again.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.ClipListener;

class SasoriBoss3Listener implements ClipListener {

    final SasoriBoss3 owner;

    SasoriBoss3Listener(SasoriBoss3 context){
        this.owner = context;
    }
    
    @Override
    public void onFrame(int id){}

    // a non-looping animation has finished
    @Override
    public void onComplete(){
        owner.attacking = false;
    }
}
