/*
 * Helpers for packed ARGB colors: blending a list of colors into one, parsing a color string with
 * a fallback, and replacing a color's alpha with a 0–1 fraction.
 */
package app.common;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Color;

public final class ColorUtils {
    public static final ColorUtils INSTANCE = new ColorUtils();

    private ColorUtils() {
    }

    /**
     * Skips fully transparent entries and draws each later color over the running result, so later
     * colors sit on top. An empty array returns 0, and so does one whose entries are all
     * transparent.
     */
    public static final int blendColors(int... iArr) {
        Intrinsics.checkNotNullParameter(iArr, "colors");
        if (iArr.length == 0) {
            return 0;
        }
        Integer num = null;
        for (int i : iArr) {
            if (Color.alpha(i) == 0) {
                continue;
            } else if (num == null) {
                num = Integer.valueOf(i);
            } else {
                num = Integer.valueOf(androidx.core.graphics.ColorUtils.compositeColors(i, num.intValue()));
            }
        }
        return num != null ? num.intValue() : 0;
    }

    public final int parseColorOrDefault(String str, int i) {
        if (str == null) {
            return i;
        }
        try {
            return Color.parseColor(str);
        } catch (Exception unused) {
            return i;
        }
    }

    public static final int applyAlpha(int color, float alpha) {
        // The fraction is scaled and truncated, so 0.5f gives alpha 127; the red, green and blue
        // channels are kept.
        return Color.argb((int) (alpha * 255f), Color.red(color), Color.green(color), Color.blue(color));
    }

    public final int withAlpha(int i, float f) {
        return applyAlpha(i, f);
    }

}
