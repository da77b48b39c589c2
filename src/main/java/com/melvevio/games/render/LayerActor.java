/*
 * Draws a single named layer of a tiled map as a scene2d actor, rendering it through its own
 * orthogonal map renderer at one unit per pixel, with the given camera's view and the stage's
 * batch.
 */
package com.melvevio.games.render;

import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.graphics.OrthographicCamera;

public class LayerActor extends Image {

	private OrthographicCamera camera;
	private com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer renderer;
	private int[] layerIndices;
	private MapLayer layer;
	
	public LayerActor(OrthographicCamera camera,com.badlogic.gdx.maps.tiled.TiledMap map,String layerName,com.badlogic.gdx.graphics.g2d.Batch batch) 
	{
		// Linear search by name; index stays -1 when no layer matches and is passed on unchanged.
		int n = map.getLayers().getCount();
		int index = -1;
		
		for (int i=0;i<n;i++) {
			MapLayer layer = map.getLayers().get(i);
			if (layer.getName().equals(layerName)) {
				this.layer = layer;
				index = i;
				break;
			}
		}
	
		
		// The single found index becomes the only entry of layerIndices.
		setup(camera,map,new int[] {index},batch);
	}
	
	private void setup(OrthographicCamera camera,com.badlogic.gdx.maps.tiled.TiledMap map,int[] layerIndices,com.badlogic.gdx.graphics.g2d.Batch batch)
	{
		this.camera = camera;
		this.layerIndices = layerIndices;
		renderer = new com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer(map,1,batch);
	}
	
	
	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
		// The map renderer begins and ends the shared batch itself, so the stage's batch is ended
		// first and begun again afterwards for the actors drawn next.
		batch.end();
		renderer.setView(camera);
		renderer.render(layerIndices);
		batch.begin();
	}

}
