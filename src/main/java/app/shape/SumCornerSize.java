/*
 * Corner size that adds a fixed offset to another size and never resolves below zero. Nesting is
 * collapsed at construction, so the stored base is never itself a SumCornerSize.
 */
package app.shape;

import android.graphics.RectF;

import java.util.Arrays;

public final class SumCornerSize implements CornerSize {

    private final CornerSize base;
    private final float offset;

    public SumCornerSize(float value, CornerSize base) {
        // Flatten nested SumCornerSize instances.
        while (base instanceof SumCornerSize) {
            value += ((SumCornerSize) base).offset;
            base = ((SumCornerSize) base).base;
        }
        this.base = base;
        this.offset = value;
    }

    @Override
    public float resolve(RectF bounds) {
        // A base of 4 with offset -6 gives 0, not -2.
        return Math.max(0, base.resolve(bounds) + offset);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SumCornerSize)) {
            return false;
        }

        SumCornerSize other = (SumCornerSize) o;
        return base.equals(other.base) && offset == other.offset;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{base, offset});
    }
}
