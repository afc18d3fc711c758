package app.ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.Log;

import com.google.android.material.color.MaterialColors;

import app.styles.ColorAttrs;

public class RippleUtils {
    private static final int[] STATE_PRESSED_SET = {android.R.attr.state_pressed};
    private static final int[] STATE_FOCUSED_SET = {android.R.attr.state_focused};
    private static final int[] STATE_SELECTED_PRESSED_SET = {
            android.R.attr.state_selected, android.R.attr.state_pressed
    };
    private static final int[] STATE_SELECTED_SET = {android.R.attr.state_selected};
    private static final int[] STATE_ENABLED_PRESSED_SET = {
            android.R.attr.state_enabled, android.R.attr.state_pressed
    };

    static final String TAG = RippleUtils.class.getSimpleName();

    private RippleUtils() {
    }

    /**
     * devicePadding is an inset in pixels applied on all four sides of the ripple mask.
     */
    public static Drawable getRippleDrawable(Context context, int devicePadding) {
        return RippleDrawableFactory.createRippleDrawable(context, devicePadding);
    }

    /**
     * Returns the specified {@code color}, or a transparent color state list if it is {@code null}.
     *
     * <p>On API 22 to 27 a warning is logged when the default color is transparent while the
     * enabled and pressed color is not.
     *
     * @param color the color state list to check, can be {@code null}
     * @return a {@code non-null} color state list
     */
    public static ColorStateList sanitizeColor(ColorStateList color) {
        if (color == null) {
            return ColorStateList.valueOf(Color.TRANSPARENT);
        }

        // The warning applies only from API 22 through API 27.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            // Warns when the default color is fully transparent but the enabled and pressed color
            // is not. Ripple animations finish with the default color, so they would fade to
            // nothing.
            if (Color.alpha(color.getDefaultColor()) == 0
                    && Color.alpha(color.getColorForState(STATE_ENABLED_PRESSED_SET, 0)) != 0) {
                Log.w(
                        TAG,
                        "Use a non-transparent color for the default color as it will be used to finish"
                                + " ripple animations.");
            }
        }

        return color;
    }

    /**
     * Returns whether the specified state set is enabled and describes an interactive view state.
     * Interactive states include: focused, hovered and pressed
     */
    public static boolean hasInteractiveState(final int[] stateSet) {
        boolean enabled = false;
        boolean interactive = false;

        // Order in the set does not matter. Both flags only turn on, and the result needs both an
        // enabled state and at least one of focused, pressed or hovered.
        for (final int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_focused
                    || state == android.R.attr.state_pressed
                    || state == android.R.attr.state_hovered) {
                interactive = true;
            }
        }

        return enabled && interactive;
    }

    /**
     * Builds a ripple drawable masked by a white oval inset by the given padding.
     */
    private static class RippleDrawableFactory {
        private static Drawable createRippleDrawable(Context context, int devicePadding) {
            GradientDrawable oval = new GradientDrawable();
            oval.setColor(Color.WHITE);
            oval.setShape(GradientDrawable.OVAL);

            // The white oval only shapes the ripple, as its mask. Its inset shrinks the touch
            // highlight by devicePadding on each edge.
            InsetDrawable paddedDrawable = new InsetDrawable(oval, devicePadding, devicePadding, devicePadding, devicePadding);

            // Falls back to a transparent ripple when the theme defines no RIPPLE_COLOR, so
            // nothing is drawn in that case.
            final ColorStateList rippleColorStateList =
                    MaterialColors.getColorStateList(
                            context, ColorAttrs.RIPPLE_COLOR, ColorStateList.valueOf(Color.TRANSPARENT));

            // A null content layer means only the ripple is drawn, clipped by the padded oval
            // mask.
            return new RippleDrawable(rippleColorStateList, null, paddedDrawable);
        }
    }
}
