/*
 * Seek bar listener for VibrationLevelDialog. It relabels the level text while the user drags and,
 * when the drag ends, vibrates once at the released level as a preview. It writes no setting.
 */
package com.ixtebex.settings.ui;

import kotlin.jvm.internal.Intrinsics;

import vibration.VibrationLevels;

import app.feedback.KeyboardHost;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final TextView label;
    final VibrationLevelDialog dialog;

    VolumeSeekListener(TextView textView, VibrationLevelDialog vibrationLevelDialog) {
        this.label = textView;
        this.dialog = vibrationLevelDialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // Changes made from code are skipped, leaving the label to whatever code set the position.
        if (fromUser) {
            TextView textView = this.label;
            Context contextRequireContext = this.dialog.requireContext();
            Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
            textView.setText(VibrationLevels.getLabel(contextRequireContext, progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // Vibrates only on release, not at each step, so a drag gives one sample at the final
        // level.
        KeyboardHost.getInstance().vibrate(seekBar, seekBar.getProgress());
    }
}
