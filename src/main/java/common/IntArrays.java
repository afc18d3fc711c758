package common;

/** Helpers for int arrays of (x, y) pairs. */
public final class IntArrays {
    private IntArrays() {
    }

    /** An array of count (x, y) pairs, each pair set to the given values. */
    public static int[] fill(int count, int x, int y) {
        // count 3, x 5, y 7 gives {5, 7, 5, 7, 5, 7}. A negative count throws.
        int[] result = new int[count * 2];
        for (int i = 0; i < count; i++) {
            result[i * 2] = x;
            result[i * 2 + 1] = y;
        }
        return result;
    }
}
