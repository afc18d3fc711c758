package com.ixtebex.keyboard.layout.builder.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/** Helpers for placing views at absolute positions and for checking layout ratios. */
public final class LayoutUtils {
    private LayoutUtils() {
    }

    /** A ratio is valid when it is zero or positive (a negative value means "not given"). */
    public static boolean isValidRatio(float ratio) {
        // NaN compares false here, so it is invalid too.
        return ratio >= 0.0f;
    }

    /** Layout params of width x height for a child of placer. */
    public static ViewGroup.MarginLayoutParams createLayoutParams(ViewGroup placer, int width, int height) {
        // instanceof is false for null, so the null check must come after both type tests to be
        // reached.
        if (placer instanceof FrameLayout) {
            return new FrameLayout.LayoutParams(width, height);
        } else if (placer instanceof RelativeLayout) {
            return new RelativeLayout.LayoutParams(width, height);
        } else if (placer == null) {
            throw new NullPointerException("placer is null");
        } else {
            throw new IllegalArgumentException("placer is neither FrameLayout nor RelativeLayout: "
                    + placer.getClass().getName());
        }
    }

    /** Places view at (x, y) with the given size, through its margin layout params. */
    public static void layoutView(View view, int x, int y, int width, int height) {
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view with no params, or params without margins, is left unchanged without error.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) lp;
            marginLayoutParams.width = width;
            marginLayoutParams.height = height;
            // Position is carried by the left and top margins, and the right and bottom margins
            // are reset to 0.
            marginLayoutParams.setMargins(x, y, 0, 0);
            // Setting the params again is what makes the view take the new size and margins.
            view.setLayoutParams(marginLayoutParams);
        }
    }
}
