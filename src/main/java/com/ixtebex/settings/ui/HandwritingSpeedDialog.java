/*
 * Dialog that picks a handwriting speed on a seek bar whose positions are the speed ids. It opens
 * at the stored speed and relabels the subtitle as the user drags. Save writes the chosen id to
 * the handwriting_speed setting through the shared view model. A title click restores the default
 * speed on screen without saving. Cancel only dismisses, so nothing is written unless save is
 * pressed.
 */
package com.ixtebex.settings.ui;

import app.ui.binding.ButtonSeekBarBinding;
import app.res.Raws;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;

import com.ixtebex.handwriting.HandwritingCanvas;

import java.util.Objects;

public final class HandwritingSpeedDialog extends BaseSettingsDialog {
    private ButtonSeekBarBinding binding;

    public HandwritingSpeedDialog() {
        super(Raws.dialog_handwriting_speed);
    }

    private static final void onResetClicked$lambda$3(HandwritingSpeedDialog handwritingSpeedDialog, View view) {
        // Resets only the on-screen state; the default reaches storage only if save is pressed
        // afterwards. The subtitle is set explicitly because a setProgress from code reports
        // fromUser false, so the listener skips it.
        handwritingSpeedDialog.getBinding().seekBar.setProgress(HandwritingCanvas.HandwritingSpeed.DEFAULT.getId());
        handwritingSpeedDialog.getBinding().subtitleText.setText(HandwritingCanvas.HandwritingSpeed.DEFAULT.getTitle());
    }

    /**
     * Lets the anonymous seek bar listener reach the private binding.
     */
    public static final ButtonSeekBarBinding bindingFor(HandwritingSpeedDialog handwritingSpeedDialog) {
        return handwritingSpeedDialog.getBinding();
    }

    private final ButtonSeekBarBinding getBinding() {
        ButtonSeekBarBinding buttonSeekBarBinding = this.binding;
        Objects.requireNonNull(buttonSeekBarBinding);
        return buttonSeekBarBinding;
    }

    private static final void onSaveClicked$lambda$2(HandwritingSpeedDialog handwritingSpeedDialog, View view) {
        // Saves the raw seek bar position, which is a speed id because the bar was set up with ids
        // as positions.
        handwritingSpeedDialog.getViewModel().setSetting("handwriting_speed", handwritingSpeedDialog.getBinding().seekBar.getProgress());
        handwritingSpeedDialog.dismiss();
    }

    private static final void onCancelClicked$lambda$1(HandwritingSpeedDialog handwritingSpeedDialog, View view) {
        handwritingSpeedDialog.dismiss();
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
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View viewOnCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        Objects.requireNonNull(viewOnCreateView);
        // The binding stays valid until onDestroyView clears it; getBinding throws outside that
        // span.
        this.binding = ButtonSeekBarBinding.bind(viewOnCreateView);
        return viewOnCreateView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // One position per speed; with three speeds the range would be 0 to 2.
        getBinding().seekBar.setMax(HandwritingCanvas.HandwritingSpeed.getEntries().size() - 1);
        // Positions are speed ids, so the stored speed's id places the thumb.
        getBinding().seekBar.setProgress(getSettings().getHandwritingSpeed().getId());
        // Set directly because a setProgress from code reports fromUser false and the listener
        // ignores it.
        getBinding().subtitleText.setText(getSettings().getHandwritingSpeed().getTitle());
        getBinding().seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                // Only user drags relabel here; code that moves the bar sets the label itself.
                if (z) {
                    // fromId maps the position back to a speed to get its title.
                    HandwritingSpeedDialog.bindingFor(HandwritingSpeedDialog.this).subtitleText.setText(HandwritingCanvas.HandwritingSpeed.Companion.fromId(i).getTitle());
                }
            }
        });
        HandwritingSpeedDialog handwritingSpeedDialog = this;
        getBinding().secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                HandwritingSpeedDialog.onSaveClicked$lambda$2(handwritingSpeedDialog, view2);
            }
        });
        getBinding().firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                HandwritingSpeedDialog.onCancelClicked$lambda$1(handwritingSpeedDialog, view2);
            }
        });
        // The title doubles as the reset control.
        getBinding().titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                HandwritingSpeedDialog.onResetClicked$lambda$3(handwritingSpeedDialog, view2);
            }
        });
    }
}
