/*
 * Lets a completed clip unlock the bear's animation, so update's non-forced state changes take
 * effect again. onFrame does nothing.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.ClipListener;

class SharinganBearCallback implements ClipListener {
    final SharinganBear sharinganBear;

    SharinganBearCallback(SharinganBear sharinganBear){
        this.sharinganBear = sharinganBear;
    }

    @Override
    public void onComplete() {
        sharinganBear.animationLocked = false;
    }

    @Override
    public void onFrame(int i) {

    }
}
