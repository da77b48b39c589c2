/*
 * Plays a three-frame clip without looping and checks that the listener sees each frame once, in
 * order, and exactly one completion.
 */
package com.melvevio.games;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AnimatedSpriteTest {
    @Test
    public void clipThatDoesNotLoopStopsOnItsLastFrameAndCompletesOnce() {
        GdxTestSupport.start();
        // A 4x2 sheet of 10x10 cells, numbered row by row 0..7.
        AnimatedSprite sprite = new AnimatedSprite(new TextureRegion(new Texture(new Pixmap(40, 20, Pixmap.Format.RGBA8888))), 10, 10);
        List<Integer> frames = new ArrayList<>();
        int[] completed = {0};
        sprite.setListener(new ClipListener() {
            @Override
            public void onComplete() {
                completed[0]++;
            }

            @Override
            public void onFrame(int frameIndex) {
                frames.add(frameIndex);
            }
        });
        // At 10 frames a second each frame lasts 0.1 s, so frames 5, 6 and 7 take 0.3 s. The ten
        // steps of 0.05 s run for 0.5 s, which leaves 0.2 s in which the stopped clip must neither
        // repeat a frame nor complete again.
        sprite.setFrameRate(10);
        sprite.playFrames(new int[] {5, 6, 7}, false);
        for (int i = 0; i < 10; i++) sprite.act(0.05f);
        assertEquals(List.of(5, 6, 7), frames);
        assertEquals(1, completed[0]);
    }
}
