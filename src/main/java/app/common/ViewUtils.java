package app.common;

import Vc.Intrinsics;

import android.view.View;

public final class ViewUtils {
    /**
     * These helpers delegate to DebouncedClickListener.Companion; the $default calls pass 0L with
     * mask 4, so the third argument takes its default.
     */
    public static final void setSafeClickListener(View view, View.OnClickListener onClickListener) {
        Intrinsics.f(view, "<this>");
        DebouncedClickListener.Companion.setDebouncedClick$default(DebouncedClickListener.Companion, view, onClickListener, 0L, 4, null);
    }

    public static final void setThrottledClickListener(View view, View.OnClickListener onClickListener) {
        Intrinsics.f(view, "<this>");
        DebouncedClickListener.Companion.setDebouncedClickWithDelay$default(DebouncedClickListener.Companion, view, onClickListener, 0L, 4, null);
    }

    public static final void setLongClickListener(View view, View.OnLongClickListener onLongClickListener) {
        Intrinsics.f(view, "<this>");
        DebouncedClickListener.Companion.setHapticLongClick(view, onLongClickListener);
    }

    /**
     * Passes the listener to setLongClick, where setLongClickListener uses setHapticLongClick.
     */
    public static final void clearLongClickListener(View view, View.OnLongClickListener onLongClickListener) {
        Intrinsics.f(view, "<this>");
        DebouncedClickListener.Companion.setLongClick(view, onLongClickListener);
    }

    public static final void setOnceClickListener(View view, View.OnClickListener onClickListener) {
        Intrinsics.f(view, "<this>");
        DebouncedClickListener.Companion.setClick$default(DebouncedClickListener.Companion, view, onClickListener, 0L, 4, null);
    }

    /**
     * The only helper here that takes an explicit delay.
     */
    public static final void setDelayedClickListener(View view, View.OnClickListener onClickListener, long delayMillis) {
        Intrinsics.f(view, "<this>");
        DebouncedClickListener.Companion.setHapticDebouncedClickWithDelay(view, onClickListener, delayMillis);
    }

    public static final void setFirstClickListener(View view, View.OnClickListener onClickListener) {
        Intrinsics.f(view, "<this>");
        DebouncedClickListener.Companion.setHapticClickWithDelay$default(DebouncedClickListener.Companion, view, onClickListener, 0L, 4, null);
    }

}
