package com.android.inputmethod.keyboard;

import keyboard.key.style.Key;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Divides the keyboard into a grid and keeps, for each cell, the keys near it, so the keys close
 * to a touch are found without looking at every key.
 */
public class ProximityInfo {
    private static final int GRID_WIDTH = 32;
    private static final int GRID_HEIGHT = 16;

    private final int width;
    private final int height;
    private final int cellWidth;
    private final int cellHeight;
    private final List<Key>[] grid;

    @SuppressWarnings("unchecked")
    public ProximityInfo(int width, int height, List<Key> keys) {
        // Width and height are at least 1, so the cell sizes below are never zero and never divide
        // by zero.
        this.width = Math.max(1, width);
        this.height = Math.max(1, height);
        // Rounding up makes the 32 cells cover the whole width. For example, 1080 px gives cells
        // of 34, and 32 × 34 = 1088.
        this.cellWidth = Math.max(1, (this.width + GRID_WIDTH - 1) / GRID_WIDTH);
        this.cellHeight = Math.max(1, (this.height + GRID_HEIGHT - 1) / GRID_HEIGHT);
        this.grid = new List[GRID_WIDTH * GRID_HEIGHT];
        for (int i = 0; i < grid.length; i++) {
            grid[i] = new ArrayList<>();
        }
        // A key is near a cell when the cell's centre is within one key width / height of it.
        for (Key key : keys) {
            // The larger side of the key sets the reach. Comparing squared distances avoids a
            // square root.
            int threshold = Math.max(key.getWidth(), key.getHeight());
            int thresholdSquared = threshold * threshold;
            for (int row = 0; row < GRID_HEIGHT; row++) {
                for (int col = 0; col < GRID_WIDTH; col++) {
                    int cx = col * cellWidth + cellWidth / 2;
                    int cy = row * cellHeight + cellHeight / 2;
                    if (key.squaredDistance(cx, cy) < thresholdSquared) {
                        grid[row * GRID_WIDTH + col].add(key);
                    }
                }
            }
        }
    }

    /** The keys near (x, y); empty outside the keyboard. */
    public List<Key> getNearestKeys(int x, int y) {
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return Collections.emptyList();
        }
        // Keeps the cell index inside the grid.
        int col = Math.min(GRID_WIDTH - 1, x / cellWidth);
        int row = Math.min(GRID_HEIGHT - 1, y / cellHeight);
        // The stored cell list itself is returned, not a copy.
        return grid[row * GRID_WIDTH + col];
    }

    /**
     * The handle of the native proximity data. The native library is not part of this build, so
     * there is none (0); the Java dictionaries use getNearestKeys instead.
     */
    public long getNativeProximityInfo() {
        return 0L;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
