/*
 * Converts between the camera's centre position and a bottom-left view rectangle scaled by zoom,
 * so the world can place things against the view in world units.
 */
package com.melvevio.games.platformer;

import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * The world's view of an OrthographicCamera: x and y are the bottom-left corner of what it
 * shows, width and height the shown size at the current zoom.
 */
public class WorldCamera {
	private OrthographicCamera camera;

	public WorldCamera(OrthographicCamera camera) {
		this.camera = camera;
	}

	public float getWidth() {
		return camera.viewportWidth * camera.zoom;
	}

	public float getHeight() {
		return camera.viewportHeight * camera.zoom;
	}

	public float getX() {
		return camera.position.x - getWidth() / 2;
	}

	public float getY() {
		return camera.position.y - getHeight() / 2;
	}

	public void setX(float x) {
		// At zoom 1 with an 800-wide viewport, setX(100) puts the camera centre at 500.
		camera.position.x = x + getWidth() / 2;
	}

	public void setY(float y) {
		camera.position.y = y + getHeight() / 2;
	}

	public void update(float delta) {
		camera.update();
	}
}
