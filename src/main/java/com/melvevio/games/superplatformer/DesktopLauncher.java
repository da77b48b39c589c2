/*
 * Entry point for running the game on a desktop JVM. main builds the LWJGL3 configuration and
 * hands the game and the configuration to Lwjgl3Application, which runs the game loop.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.melvevio.games.superplatformer.services.Tracker;

/**
 * Starts the game in an 800x480 desktop window, doing on this machine what the Android backend
 * does on a device. Its Tracker only logs the ids it is given (no ads, no vibration).
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Super Platformer");
        config.setWindowedMode(800, 480);
        // Each id given to this Tracker becomes one log line tagged "Tracker", so screen and event
        // tracking needs nothing beyond the libGDX log.
        new Lwjgl3Application(new SuperPlatformerGame(new Tracker() {
            @Override
            public void trackScreen(int id) {
                Gdx.app.log("Tracker", "screen " + id);
            }

            @Override
            public void trackEvent(int id) {
                Gdx.app.log("Tracker", "event " + id);
            }
        }), config);
    }
}
