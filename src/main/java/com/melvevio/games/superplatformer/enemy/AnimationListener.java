package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.ClipListener;

/**
 * The clip listener type that most enemies' listeners implement.
 */
interface AnimationListener extends ClipListener {
}
