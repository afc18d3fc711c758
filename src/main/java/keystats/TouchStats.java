package keystats;

import android.util.SparseArray;

/**
 * Where on each key the user touches: per key code, the number of touches and the mean touch
 * position (keyboard coordinates). Touches without a position (-1) are not counted.
 */
public final class TouchStats {
    /**
     * Per code this holds count, sum of x and sum of y. The sums are long so that many touches do
     * not overflow.
     */
    private static final SparseArray<long[]> stats = new SparseArray<>(); // count, sumX, sumY

    private TouchStats() {
    }

    public static synchronized void record(int x, int y, int code) {
        // Negative coordinates such as NOT_A_COORDINATE mean no position.
        if (x < 0 || y < 0) {
            return;
        }
        long[] entry = stats.get(code);
        if (entry == null) {
            entry = new long[3];
            stats.put(code, entry);
        }
        entry[0]++;
        entry[1] += x;
        entry[2] += y;
    }

    public static synchronized int getCount(int code) {
        long[] entry = stats.get(code);
        return entry == null ? 0 : (int) entry[0];
    }

    /** The mean touch position of the key, or null without touches. */
    public static synchronized int[] getMeanPosition(int code) {
        long[] entry = stats.get(code);
        if (entry == null || entry[0] == 0) {
            return null;
        }
        // Integer division truncates: touches at x 10 and 13 give a mean x of 11.
        return new int[]{(int) (entry[1] / entry[0]), (int) (entry[2] / entry[0])};
    }

    public static synchronized void clear() {
        stats.clear();
    }
}
