/*
 * Callbacks an AnimatedSprite makes as its clip changes cell and ends.
 */
package com.melvevio.games;

/**
 * Told by an AnimatedSprite when its clip moves to another frame and when a clip that does not
 * loop has played to its end.
 */
public interface ClipListener {
    void onComplete();

    void onFrame(int cell);
}
