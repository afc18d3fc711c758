package com.ixtebex.keyboard.layout.mainkeyboard;

import com.android.inputmethod.keyboard.ProximityInfo;
import com.ixtebex.keyboard.layout.builder.LayoutContext;

import keyboard.key.style.Key;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A built keyboard: its keys laid out in a width x height area, the layout context it was built
 * for, and the proximity grid the suggestions use to find keys near a touch.
 */
public class Keyboard {
    public final LayoutContext id;
    /** The same context as id, under the name the drawing code uses. */
    public final LayoutContext layoutContext;
    public final int width;
    public final int height;
    public final List<Key> keys;
    /** The keys ordered top to bottom, then left to right. */
    public final List<Key> sortedKeys;
    public final ProximityInfo proximityInfo;
    /** Extra space the layout wants above its top row. */
    public int topPadding;

    public Keyboard(LayoutContext id, int width, int height, List<Key> keys) {
        this.id = id;
        this.layoutContext = id;
        this.width = width;
        this.height = height;
        // A copy is kept, so later changes to the caller's list do not reach this keyboard.
        this.keys = Collections.unmodifiableList(new ArrayList<>(keys));
        ArrayList<Key> sorted = new ArrayList<>(keys);
        // Sorted by top, then left. Collections.sort is stable, so keys at the same place keep
        // their build order.
        Collections.sort(sorted, (a, b) -> a.getTop() != b.getTop()
                ? Integer.compare(a.getTop(), b.getTop()) : Integer.compare(a.getLeft(), b.getLeft()));
        this.sortedKeys = Collections.unmodifiableList(sorted);
        // The proximity grid is built from the same keys and size as this keyboard.
        this.proximityInfo = new ProximityInfo(width, height, this.keys);
    }

    /** A letter keyboard (not symbols, numbers or phone). */
    public boolean isAlphabet() {
        return id != null && id.isAlphabetLayout();
    }

    public List<Key> getKeys() {
        return keys;
    }

    public List<Key> getSortedKeys() {
        return sortedKeys;
    }

    public ProximityInfo getProximityInfo() {
        return proximityInfo;
    }

    /** The first key with the given code, or null. */
    public Key getKey(int code) {
        // Linear scan. With duplicate codes the first key in build order wins.
        for (Key key : keys) {
            if (key.getCode() == code) {
                return key;
            }
        }
        return null;
    }

    /**
     * The centre (x, y) of the key for each code, two entries a code; -1, -1 for a code with no
     * key on this keyboard.
     */
    public int[] getCoordinates(int[] codes) {
        final int[] result = new int[codes.length * 2];
        for (int i = 0; i < codes.length; i++) {
            final Key key = getKey(codes[i]);
            // Integer centre: left 100 and width 45 give 122.
            result[i * 2] = key == null ? -1 : key.getLeft() + key.getWidth() / 2;
            result[i * 2 + 1] = key == null ? -1 : key.getTop() + key.getHeight() / 2;
        }
        return result;
    }

    /** The keys whose area contains (x, y). */
    public List<Key> getKeysAt(int x, int y) {
        ArrayList<Key> result = new ArrayList<>();
        for (Key key : keys) {
            // Overlapping keys can all match; a point over no key gives an empty list.
            if (key.containsPoint(x, y)) {
                result.add(key);
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return "Keyboard{" + id + ", " + keys.size() + " keys, " + width + "x" + height + "}";
    }
}
