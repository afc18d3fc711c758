/*
 * Dialog for the long-press timeout. A seek bar maps each position to milliseconds as minValue
 * plus position times step. The bounds, step and default are read from integer resources in
 * onViewCreated, so the conversions are meaningful only after that. The label shows the value for
 * the current position. Save writes the converted value to the longpress_timeout setting through
 * the shared view model. Reset moves to the resource default without saving, and cancel just
 * dismisses.
 */
package com.ixtebex.settings.ui;

import app.res.Menus;
import app.res.Raws;
import app.res.ResourceIds;
import app.res.StringRes;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

public final class LongPressDurationDialog extends BaseSettingsDialog {
    private int minValue;
    private int maxValue;
    /**
     * Starts at 1, and getStep maps a zero or negative resource step to 1, so the divisions below
     * never divide by zero.
     */
    private int step = 1;

    public LongPressDurationDialog() {
        super(Raws.dialog_long_press_duration);
    }

    private final int getStep() {
        if (this.step > 0) {
            return this.step;
        }
        return 1;
    }

    private final int progressToValue(int i) {
        // Example with min 100 and step 50: position 4 gives 100 + 200 = 300 ms.
        return this.minValue + (i * getStep());
    }

    private final void updateLabel(TextView textView, int i) {
        textView.setText(getString(StringRes.long_press_duration_ms, Integer.valueOf(i)));
    }

    private final int valueToProgress(int i) {
        // Integer division drops the remainder, so a value between steps lands on the lower
        // position. With min 100 and step 50, 330 gives position 4, which saves back as 300.
        return (i - this.minValue) / getStep();
    }

    private final int getMaxProgress() {
        // Example: min 100, max 1000 and step 50 give a range of 0 to 18.
        return (this.maxValue - this.minValue) / getStep();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        this.minValue = resources.getInteger(Menus.long_press_timeout_min);
        this.maxValue = resources.getInteger(Menus.long_press_timeout_max);
        this.step = resources.getInteger(Menus.long_press_timeout_step);
        final SeekBar seekBar = (SeekBar) view.findViewById(ResourceIds.seek_bar_long_press);
        final TextView textView = (TextView) view.findViewById(ResourceIds.tv_long_press_value);
        TextView textView2 = (TextView) view.findViewById(ResourceIds.tv_reset);
        View viewFindViewById = view.findViewById(ResourceIds.btn_save);
        View viewFindViewById2 = view.findViewById(ResourceIds.btn_cancel);
        final LongPressDurationDialog longPressDurationDialog = this;
        // The max must be set before the progress, or setProgress would clamp against the bar's
        // previous max.
        seekBar.setMax(getMaxProgress());
        Intrinsics.checkNotNull(textView);
        // The listener is attached only after the setProgress below, so this initial label keeps
        // the stored value exactly rather than the rounded-down position.
        updateLabel(textView, getSettings().getLongpressTimeout());
        seekBar.setProgress(valueToProgress(getSettings().getLongpressTimeout()));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar2) {
                Intrinsics.checkNotNullParameter(seekBar2, "seekBar");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar2) {
                Intrinsics.checkNotNullParameter(seekBar2, "seekBar");
            }

            @Override
            public void onProgressChanged(SeekBar seekBar2, int i, boolean z) {
                Intrinsics.checkNotNullParameter(seekBar2, "seekBar");
                // This relabels on every change, including changes made from code, unlike the
                // handwriting and vibration dialogs; reset's setProgress therefore also updates
                // the label.
                int iProgressToValueFor = LongPressDurationDialog.progressToValueFor(longPressDurationDialog, i);
                LongPressDurationDialog longPressDurationDialog2 = longPressDurationDialog;
                TextView textView3 = textView;
                Intrinsics.checkNotNull(textView3);
                LongPressDurationDialog.updateLabelFor(longPressDurationDialog2, textView3, iProgressToValueFor);
            }
        });
        final LongPressDurationDialog longPressDurationDialog2 = this;
        viewFindViewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                LongPressDurationDialog.onSaveClicked$lambda$4(longPressDurationDialog2, seekBar, view2);
            }
        });
        viewFindViewById2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                LongPressDurationDialog.onCancelClicked$lambda$3(longPressDurationDialog2, view2);
            }
        });
        final LongPressDurationDialog longPressDurationDialog3 = this;
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                LongPressDurationDialog.onResetClicked$lambda$5(seekBar, longPressDurationDialog3, resources, textView, view2);
            }
        });
    }

    public static final int progressToValueFor(LongPressDurationDialog longPressDurationDialog, int i) {
        return longPressDurationDialog.progressToValue(i);
    }

    public static final void updateLabelFor(LongPressDurationDialog longPressDurationDialog, TextView textView, int i) {
        longPressDurationDialog.updateLabel(textView, i);
    }

    private static final void onSaveClicked$lambda$4(LongPressDurationDialog longPressDurationDialog, SeekBar seekBar, View view) {
        // Stores the converted milliseconds, not the position.
        longPressDurationDialog.getViewModel().setSetting("longpress_timeout", longPressDurationDialog.progressToValue(seekBar.getProgress()));
        longPressDurationDialog.dismiss();
    }

    private static final void onCancelClicked$lambda$3(LongPressDurationDialog longPressDurationDialog, View view) {
        longPressDurationDialog.dismiss();
    }

    private static final void onResetClicked$lambda$5(SeekBar seekBar, LongPressDurationDialog longPressDurationDialog, Resources resources, TextView textView, View view) {
        // When the default maps to the current position, setProgress fires no change, so the label
        // is set again below. That call also shows the default itself rather than its rounded
        // position.
        seekBar.setProgress(longPressDurationDialog.valueToProgress(resources.getInteger(Menus.long_press_timeout_default)));
        Intrinsics.checkNotNull(textView);
        longPressDurationDialog.updateLabel(textView, resources.getInteger(Menus.long_press_timeout_default));
    }
}
