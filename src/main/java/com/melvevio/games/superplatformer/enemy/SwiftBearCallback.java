/*
 * Releases the bear's animation lock when a clip completes, so non-forced state changes apply
 * again. onFrame does nothing.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.ClipListener;

class SwiftBearCallback implements ClipListener {
    final SwiftBear swiftBear;

    SwiftBearCallback(SwiftBear swift){
        this.swiftBear = swift;
    }

    @Override
    public void onComplete() {
        swiftBear.animationLocked = false;
    }

    @Override
    public void onFrame(int i) {

    }
}
