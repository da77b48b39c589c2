/*
 * Cuts a sprite sheet into equal cells and plays lists of cell numbers as timed clips. The
 * constructor flattens the grid, playFrames or showFrame picks what is shown, and act advances by
 * whole frame times, telling a ClipListener of each new cell and of a finished clip. draw paints
 * the current cell with the actor's colour, origin, scale and rotation.
 */
package com.melvevio.games;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An animation cut from one sheet: the region is split into frameWidth x frameHeight cells,
 * numbered row by row from 0. playFrames plays a list of cell numbers at the frame rate; a clip
 * that does not loop stops on its last cell and calls the listener's onComplete once. The sprite
 * is drawn flipped when its scaleX is negative.
 */
public class AnimatedSprite extends Actor {
    private final TextureRegion[] cells;
    private TextureRegion current;
    private int[] frames;
    private int index;
    private boolean loop;
    private boolean playing;
    private float frameTime = 0.1f;
    private float time;
    private ClipListener listener;

    public AnimatedSprite(TextureRegion sheet, int frameWidth, int frameHeight) {
        TextureRegion[][] grid = sheet.split(frameWidth, frameHeight);
        // Cells run row by row, so in a sheet three cells wide the cell at row 1, column 2 is
        // number 1 * 3 + 2 = 5.
        int columns = grid.length > 0 ? grid[0].length : 0;
        cells = new TextureRegion[grid.length * columns];
        for (int row = 0; row < grid.length; row++)
            System.arraycopy(grid[row], 0, cells, row * columns, columns);
        // With no cells the whole sheet stands in, so draw has a region before any clip plays.
        current = cells.length > 0 ? cells[0] : sheet;
        setSize(frameWidth, frameHeight);
        // With the origin at the cell centre, a negative scaleX flips the picture in place rather
        // than about its left edge.
        setOrigin(frameWidth / 2f, frameHeight / 2f);
    }

    /**
     * Starts the clip from its first frame.
     */
    public void playFrames(int[] frames, boolean loop) {
        this.frames = frames;
        this.loop = loop;
        index = 0;
        time = 0;
        playing = true;
        // frames must hold at least one cell, and the listener hears onFrame for this first cell
        // at once.
        setCell(frames[0]);
    }

    /**
     * Shows one cell and stops playback without calling onComplete.
     */
    public void showFrame(int cell) {
        playing = false;
        setCell(cell);
    }

    public void setFrameRate(int fps) {
        // 12 fps gives about 0.083 s per frame; an fps of 0 gives an infinite frame time, so the
        // clip never advances.
        frameTime = 1f / fps;
    }

    // Other names the enemy files use for playFrames and showFrame.
    public void play(int[] frames, boolean loop) {
        playFrames(frames, loop);
    }

    public void setFrame(int cell) {
        showFrame(cell);
    }

    public void setListener(ClipListener listener) {
        this.listener = listener;
    }

    private void setCell(int cell) {
        current = cells[cell];
        if (listener != null) listener.onFrame(cell);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (!playing) return;
        time += delta;
        // The loop catches up after long frames: with frameTime 0.1 and delta 0.25, two cells
        // advance and 0.05 s carries over. Testing playing stops the loop once a clip that does
        // not loop has ended.
        while (playing && time >= frameTime) {
            time -= frameTime;
            if (index + 1 < frames.length) {
                setCell(frames[++index]);
            } else if (loop) {
                index = 0;
                setCell(frames[0]);
            } else {
                playing = false;
                if (listener != null) listener.onComplete();
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
        batch.draw(current, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(),
                getRotation());
    }
}
