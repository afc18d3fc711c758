/*
 * Dialog for vibration strength. A seek bar holds the level and its label shows that level's text
 * from VibrationLevels. VolumeSeekListener relabels while the user drags and vibrates at the
 * chosen level when the drag ends. Save writes vibrate_level through the shared view model, reset
 * moves to the default level with a sample vibration, and cancel dismisses without writing.
 */
package com.ixtebex.settings.ui;

import app.res.Raws;
import app.res.ResourceIds;

import vibration.VibrationLevels;

import app.feedback.KeyboardHost;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

public final class VibrationLevelDialog extends BaseSettingsDialog {
    public VibrationLevelDialog() {
        super(Raws.dialog_vibration_level);
    }

    /**
     * Save decides from the label text, not only from the bar position.
     */
    private static final void onSaveClicked$lambda$2(TextView textView, VibrationLevelDialog vibrationLevelDialog, SeekBar seekBar, View view) {
        CharSequence text = textView.getText();
        Context context = vibrationLevelDialog.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // When the label reads the default level's text, the default level is saved whatever the
        // bar shows, so a reset followed by save stores the default.
        if (Intrinsics.areEqual(text, VibrationLevels.getLabel(context, VibrationLevels.getDefaultLevel()))) {
            vibrationLevelDialog.getViewModel().setSetting("vibrate_level", VibrationLevels.getDefaultLevel());
            vibrationLevelDialog.dismiss();
        } else {
            vibrationLevelDialog.getViewModel().setSetting("vibrate_level", seekBar.getProgress());
            // Example: saving at position 0 writes vibrate_level 0, then vibrate false, then
            // vibrate_level back to the default level.
            if (seekBar.getProgress() == 0) {
                vibrationLevelDialog.getViewModel().setSetting("vibrate", Boolean.FALSE);
                vibrationLevelDialog.getViewModel().setSetting("vibrate_level", VibrationLevels.getDefaultLevel());
            }
            vibrationLevelDialog.dismiss();
        }
    }

    private static final void onCancelClicked$lambda$1(VibrationLevelDialog vibrationLevelDialog, View view) {
        vibrationLevelDialog.dismiss();
    }

    /**
     * view is the reset control itself, used for the sample vibration; view2 is the clicked view.
     */
    private static final void onResetClicked$lambda$3(SeekBar seekBar, TextView textView, VibrationLevelDialog vibrationLevelDialog, View view, View view2) {
        // A setProgress from code reports fromUser false, so VolumeSeekListener does not relabel;
        // the label is set on the next lines.
        seekBar.setProgress(VibrationLevels.getDefaultLevel());
        Context context = vibrationLevelDialog.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        textView.setText(VibrationLevels.getLabel(context, VibrationLevels.getDefaultLevel()));
        // Plays the default level so the user feels what reset chose.
        KeyboardHost.getInstance().vibrate(view, VibrationLevels.getDefaultLevel());
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialogOnCreateDialog = super.onCreateDialog(bundle);
        Window window = dialogOnCreateDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialogOnCreateDialog;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        SeekBar seekBar = (SeekBar) view.findViewById(ResourceIds.seek_bar_vibration);
        TextView textView = (TextView) view.findViewById(ResourceIds.tv_vibration_value);
        View viewFindViewById = view.findViewById(ResourceIds.btn_save);
        View viewFindViewById2 = view.findViewById(ResourceIds.btn_cancel);
        View viewFindViewById3 = view.findViewById(ResourceIds.tv_reset);
        // The initial position and label come from the stored vibration level.
        seekBar.setProgress(getSettings().getVibrateLevel());
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        textView.setText(VibrationLevels.getLabel(context, getSettings().getVibrateLevel()));
        // Attached after the initial setProgress, so setting up the bar causes no listener call.
        seekBar.setOnSeekBarChangeListener(new VolumeSeekListener(textView, this));
        VibrationLevelDialog vibrationLevelDialog = this;
        viewFindViewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                VibrationLevelDialog.onSaveClicked$lambda$2(textView, vibrationLevelDialog, seekBar, view2);
            }
        });
        viewFindViewById2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                VibrationLevelDialog.onCancelClicked$lambda$1(vibrationLevelDialog, view2);
            }
        });
        viewFindViewById3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                // Passes the reset view along so the sample vibration is made through it.
                VibrationLevelDialog.onResetClicked$lambda$3(seekBar, textView, vibrationLevelDialog, viewFindViewById3, view2);
            }
        });
    }
}
