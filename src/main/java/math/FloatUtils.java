package math;

public final class FloatUtils {
    private FloatUtils() {
    }

    /** Returns value limited to [min, max]. */
    public static float clamp(float value, float min, float max) {
        // If min exceeds max, every value at or above min gives max.
        if (value < min) {
            return min;
        }
        return Math.min(value, max);
    }
}
