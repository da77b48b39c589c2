package com.melvevio.games.render;

import com.badlogic.gdx.d.e;
import com.badlogic.gdx.f.a.a.f;
import com.badlogic.gdx.graphics.i;

public class LayerActor extends f {

	private i texture;
	private com.badlogic.gdx.d.b.a.b renderer;
	private int[] regionIndices;
	private e region;
	
	public LayerActor(i texture,com.badlogic.gdx.d.b.a_2 atlasData,String regionName,com.badlogic.gdx.graphics.g2d.a_2 batch) 
	{
		// Linear search by name; index stays -1 when no region matches and is passed on unchanged.
		int n = atlasData.a().a();
		int index = -1;
		
		for (int i=0;i<n;i++) {
			e region = atlasData.a().a(i);
			if (region.a().equals(regionName)) {
				this.region = region;
				index = i;
				break;
			}
		}
	
		
		// The single found index becomes the only entry of regionIndices.
		setup(texture,atlasData,new int[] {index},batch);
	}
	
	private void setup(i texture,com.badlogic.gdx.d.b.a_2 atlasData,int[] regionIndices,com.badlogic.gdx.graphics.g2d.a_2 batch)
	{
		this.texture = texture;
		this.regionIndices = regionIndices;
		renderer = new com.badlogic.gdx.d.b.a.b(atlasData,1,batch);
	}
	
	
	@Override
	public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float delta) {
		batch.b();
		renderer.a(texture);
		renderer.a(regionIndices);
		batch.a();
	}

}
