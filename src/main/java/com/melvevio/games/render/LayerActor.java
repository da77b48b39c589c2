package com.melvevio.games.render;

import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.graphics.OrthographicCamera;

public class LayerActor extends Image {

	private OrthographicCamera texture;
	private com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer renderer;
	private int[] regionIndices;
	private MapLayer region;
	
	public LayerActor(OrthographicCamera texture,com.badlogic.gdx.maps.tiled.TiledMap atlasData,String regionName,com.badlogic.gdx.graphics.g2d.Batch batch) 
	{
		// Linear search by name; index stays -1 when no region matches and is passed on unchanged.
		int n = atlasData.getLayers().getCount();
		int index = -1;
		
		for (int i=0;i<n;i++) {
			MapLayer region = atlasData.getLayers().get(i);
			if (region.getName().equals(regionName)) {
				this.region = region;
				index = i;
				break;
			}
		}
	
		
		// The single found index becomes the only entry of regionIndices.
		setup(texture,atlasData,new int[] {index},batch);
	}
	
	private void setup(OrthographicCamera texture,com.badlogic.gdx.maps.tiled.TiledMap atlasData,int[] regionIndices,com.badlogic.gdx.graphics.g2d.Batch batch)
	{
		this.texture = texture;
		this.regionIndices = regionIndices;
		renderer = new com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer(atlasData,1,batch);
	}
	
	
	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float delta) {
		batch.end();
		renderer.setView(texture);
		renderer.render(regionIndices);
		batch.begin();
	}

}
