/*
 * Holds one static flag that any screen can read or set.
 */
package com.melvevio.games;

/**
 * State shared across screens. transitioning is true while a PlatformWorld waits for a scheduled
 * level load.
 */
public class GameState {
    public static boolean transitioning;
}
