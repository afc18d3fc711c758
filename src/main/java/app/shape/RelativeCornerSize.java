/*
 * Corner size given as a fraction of the shorter side of the bounds, floored at zero and capped at
 * half that side.
 */
package app.shape;

import math.FloatUtils;

import android.graphics.RectF;

import java.util.Arrays;

public final class RelativeCornerSize implements CornerSize {

    private final float percent;

    public RelativeCornerSize(float percent) {
        this.percent = percent;
    }

    private static float getMaxCornerSize(RectF bounds) {
        // Half the shorter side, e.g. 20 for a 100×40 rectangle.
        return Math.min(bounds.width() / 2f, bounds.height() / 2f);
    }

    @Override
    public float resolve(RectF bounds) {
        // On a 100×40 rectangle, percent 0.25 gives 0.25·40 = 10, percent 0.8 gives 32 clamped to
        // 20, and a negative percent gives 0.
        return FloatUtils.clamp(percent * Math.min(bounds.width(), bounds.height()), 0, getMaxCornerSize(bounds));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RelativeCornerSize)) {
            return false;
        }
        return percent == ((RelativeCornerSize) o).percent;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{percent});
    }
}
