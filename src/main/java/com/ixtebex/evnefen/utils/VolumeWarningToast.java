/*
 * Shows a one-time "turn the volume up" toast when the player reports volume below 25 for the
 * toast's context. showVolumeHint checks a static flag, sets it, then posts showVolumeToast 500 ms
 * later, which shows the toast for 3000 ms with fixed arguments and a resource offset.
 */
package com.ixtebex.evnefen.utils;

import app.res.Dimens;

import android.content.Context;

import com.ixtebex.common.ui.ActivityToast;

import app.player2.ExoPlayerController;

public final class VolumeWarningToast {

    public static final VolumeWarningToast INSTANCE = new VolumeWarningToast();
    public static final int TOAST_LIMIT = 8;

    private static boolean toastShown;

    private VolumeWarningToast() {
    }

    private static final void showVolumeToast(ActivityToast toast, Context context) {
        toast.show("Please turn the volume up", 49, 3000L, 0, context.getResources().getDimensionPixelSize(Dimens.volume_toast_offset));
    }

    // Shows the hint at most once while the process lives
    public final void showVolumeHint(ActivityToast activityToast) {
        Context context = activityToast.getContext();
        if (!toastShown) {
            ExoPlayerController.Companion companion = ExoPlayerController.Companion;
            if (companion.isVolumeBelow(25, context)) {
                // Set before the delayed post, so a second call during the 500 ms delay does not
                // queue another toast.
                toastShown = true;
                activityToast.postDelayed(() -> showVolumeToast(activityToast, context), 500L);
            }
        }
    }
}
