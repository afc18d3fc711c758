/*
 * Corner size that resolves to the same stored value whatever the bounds, with value-based
 * equality and a pixel-suffixed string form.
 */
package app.shape;

import android.graphics.RectF;

import java.util.Arrays;

public final class FixedCornerSize implements CornerSize {

    private final float value;

    public FixedCornerSize(float radius) {
        this.value = radius;
    }

    @Override
    public float resolve(RectF bounds) {
        return value;
    }

    public float getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FixedCornerSize)) {
            return false;
        }
        return ((FixedCornerSize) o).value == value;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{value});
    }

    @Override
    public String toString() {
        // A value of 8 prints as "8.0px".
        return value + "px";
    }
}
