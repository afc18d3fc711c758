package display;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/** Converts density-independent pixels to pixels. */
public final class DimenUtils {
    private DimenUtils() {
    }

    /**
     * Math.round rounds halves up. For example, at density 1.5, 3 dp gives 4.5, which becomes 5
     * px.
     */
    public static int dpToPx(DisplayMetrics metrics, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    public static int dpToPx(Context context, int dp) {
        return dpToPx(context.getResources().getDisplayMetrics(), dp);
    }

    /**
     * This overload keeps the fraction and does not round.
     */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Same result as dpToPx(Context, int).
     */
    public static int dpToPxInt(Context context, int dp) {
        return dpToPx(context, dp);
    }
}
