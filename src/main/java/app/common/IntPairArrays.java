/*
 * Stores int pairs in plain arrays. A single pair is a two-element array. A list of pairs is one
 * flat array where pair n sits at indexes 2n and 2n+1, and the At methods read and write that
 * layout.
 */
package app.common;

public final class IntPairArrays {
    public static final void copyPair(int[] dst, int[] src) {
        dst[0] = src[0];
        dst[1] = src[1];
    }

    /**
     * Every pair gets the same two values; a count of 0 yields an empty array.
     */
    public static final int[] filledPairArray(int count, int first, int second) {
        int[] pairs = new int[count * 2];
        for (int i = 0; i < count; i++) {
            setPairAt(pairs, i, first, second);
        }
        return pairs;
    }

    public static final int[] newPair() {
        return new int[2];
    }

    public static final int[] newPairArray(int i) {
        return new int[i * 2];
    }

    public static void setPair(int[] pair, int first, int second) {
        pair[0] = first;
        pair[1] = second;
    }

    public static final void setPairAt(int[] pairs, int index, int first, int second) {
        // For example, pair 2 goes to indexes 4 and 5.
        pairs[index * 2] = first;
        pairs[(index * 2) + 1] = second;
    }

    public static final int getFirst(int[] pair) {
        return pair[0];
    }

    public static final int getFirstAt(int[] pairs, int index) {
        return pairs[index * 2];
    }

    public static final int getSecond(int[] pair) {
        return pair[1];
    }

    public static final int getSecondAt(int[] pairs, int index) {
        return pairs[(index * 2) + 1];
    }
}
