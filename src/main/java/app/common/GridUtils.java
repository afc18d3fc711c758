/*
 * Works out how many grid columns fit across the screen for an item width given as a dimension
 * resource.
 */
package app.common;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

public final class GridUtils {
    public static final GridUtils INSTANCE = new GridUtils();

    private GridUtils() {
    }

    public static final int calculateSpanCount(Context context, int i, int i2) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (i2 <= 0) {
            throw new IllegalArgumentException("Minimum span count must be greater than 0");
        }
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(i);
        if (dimensionPixelSize <= 0) {
            throw new IllegalArgumentException("Item width must be greater than 0");
        }
        int screenWidth = AppUtils.getScreenWidth(context);
        if (screenWidth <= 0) {
            throw new IllegalArgumentException("Screen width must be greater than 0");
        }
        // Integer division rounds down, and the minimum is a floor. For example, 1080 px / 300 px
        // gives 3, and a minimum of 4 raises that to 4. Any non-positive input above throws
        // IllegalArgumentException.
        return Math.max(i2, screenWidth / dimensionPixelSize);
    }

}
