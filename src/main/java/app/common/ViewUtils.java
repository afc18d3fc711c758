/*
 * Extension-style helpers that attach click and long-click listeners to a View. Each one hands the
 * view and listener to one DebouncedClickListener companion method. Some pass a fixed 300 ms
 * interval and one lets the caller choose it, so the methods differ only in which variant and
 * interval they pick.
 */
package app.common;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class ViewUtils {
    /**
     * Passes no interval, so the companion method's own default applies.
     */
    public static final void setSafeClickListener(View view, View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        DebouncedClickListener.Companion.setDebouncedClick(view, onClickListener);
    }

    /**
     * Uses the non-haptic debounced variant with an explicit 300 ms delay.
     */
    public static final void setThrottledClickListener(View view, View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        DebouncedClickListener.Companion.setDebouncedClickWithDelay(view, onClickListener, 300L);
    }

    /**
     * Routes to the haptic long-click variant.
     */
    public static final void setLongClickListener(View view, View.OnLongClickListener onLongClickListener) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        DebouncedClickListener.Companion.setHapticLongClick(view, onLongClickListener);
    }

    /**
     * Hands the listener to setLongClick, the variant without haptic in its name, rather than
     * clearing anything itself.
     */
    public static final void clearLongClickListener(View view, View.OnLongClickListener onLongClickListener) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        DebouncedClickListener.Companion.setLongClick(view, onLongClickListener);
    }

    /**
     * Hands the listener and a 300 ms interval to setClick.
     */
    public static final void setOnceClickListener(View view, View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        DebouncedClickListener.Companion.setClick(view, onClickListener, 300L);
    }

    /**
     * The caller picks the delay, in milliseconds, for the haptic debounced variant.
     */
    public static final void setDelayedClickListener(View view, View.OnClickListener onClickListener, long delayMillis) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        DebouncedClickListener.Companion.setHapticDebouncedClickWithDelay(view, onClickListener, delayMillis);
    }

    /** A click with haptic feedback; taps within 300 ms of the last one are dropped. */
    public static final void setClickListener(View view, View.OnClickListener onClickListener) {
        DebouncedClickListener.Companion.setHapticDebouncedClick(view, onClickListener);
    }

    /** The same as setClickListener. */
    public static final void setOnClick(View view, View.OnClickListener onClickListener) {
        setClickListener(view, onClickListener);
    }

    /**
     * Haptic click variant with a fixed 300 ms delay.
     */
    public static final void setFirstClickListener(View view, View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        DebouncedClickListener.Companion.setHapticClickWithDelay(view, onClickListener, 300L);
    }

}
