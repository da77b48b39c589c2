/*
 * Checks that a layer actor on a scene2d stage renders only the one named layer of a tiled map and
 * leaves the shared batch closed afterwards. A recording batch keeps the texture of each
 * vertex-array draw instead of drawing it. Two single-cell layers each carry their own texture,
 * and after one stage draw the recorded list must hold only the front layer's texture.
 */
package com.melvevio.games.render;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.tiles.StaticTiledMapTile;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.melvevio.games.GdxTestSupport;

public class LayerActorTest {

    /**
     * Each call to this draw overload is appended in order, so the list shows which textures were
     * submitted and how many times.
     */
    static class RecordingBatch extends SpriteBatch {
        final List<Texture> drawn = new ArrayList<>();

        @Override
        public void draw(Texture texture, float[] vertices, int offset, int count) {
            drawn.add(texture);
        }
    }

    /**
     * Builds a 1x1 layer of 32-pixel tiles whose only cell shows the whole given texture, so any
     * draw of this layer submits exactly that texture.
     */
    static TiledMapTileLayer layer(String name, Texture texture) {
        TiledMapTileLayer layer = new TiledMapTileLayer(1, 1, 32, 32);
        layer.setName(name);
        TiledMapTileLayer.Cell cell = new TiledMapTileLayer.Cell();
        cell.setTile(new StaticTiledMapTile(new TextureRegion(texture)));
        layer.setCell(0, 0, cell);
        return layer;
    }

    @Test
    public void drawsOnlyTheNamedLayer() {
        // The backend is started first, because the textures below are created against it.
        GdxTestSupport.start();
        Texture back = new Texture(new Pixmap(1, 1, Pixmap.Format.RGBA8888));
        Texture front = new Texture(new Pixmap(1, 1, Pixmap.Format.RGBA8888));
        TiledMap map = new TiledMap();
        map.getLayers().add(layer("back", back));
        map.getLayers().add(layer("front", front));
        RecordingBatch batch = new RecordingBatch();
        // The stage gets the recording batch, so the stage and the actor draw through the same
        // recorder.
        Stage stage = new Stage(new StretchViewport(800, 480), batch);
        stage.addActor(new LayerActor((OrthographicCamera) stage.getCamera(), map, "front", batch));

        stage.draw();
        // Comparing with a one-element list proves the front texture was submitted exactly once
        // and the back texture never.
        assertEquals(List.of(front), batch.drawn);
        // A false isDrawing means every begin on the shared batch was matched by an end.
        assertFalse(batch.isDrawing());
    }
}
