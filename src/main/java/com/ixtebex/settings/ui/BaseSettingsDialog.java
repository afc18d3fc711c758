/*
 * Base for the settings dialogs. Each subclass passes its layout resource and gets the
 * KeyboardSettings singleton and a lazily created SettingsViewModel scoped to the hosting
 * activity. The dialog is shown with a transparent background at 90% of the screen width. The
 * background is cleared in onCreateDialog, while the width is applied in onStart, once the
 * dialog's window exists and is about to be shown.
 */
package com.ixtebex.settings.ui;

import app.common.AppUtils;
import app.settings.KeyboardSettings;
import app.ui.SettingsViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

public abstract class BaseSettingsDialog extends DialogFragment {
    private final KeyboardSettings settings;
    /**
     * Resolved on the first getViewModel call rather than in the constructor, because its store
     * and factory call requireActivity, which fails before the fragment is attached.
     */
    private final Lazy viewModel;

    public BaseSettingsDialog(int i) {
        super(i);
        KeyboardSettings keyboardSettings = KeyboardSettings.getInstance();
        Intrinsics.checkNotNullExpressionValue(keyboardSettings, "getInstance(...)");
        this.settings = keyboardSettings;
        // View model shared with the hosting activity
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SettingsViewModel.class), new ActivityViewModelStore(this), new ActivityCreationExtras(null, this), new ActivityViewModelFactory(this));
    }

    private final void setDialogWidth(Dialog dialog) {
        // Example: a 1080-pixel-wide screen gives 972. The -2 below is WRAP_CONTENT, so the height
        // follows the content.
        double screenWidth = AppUtils.getScreenWidth(dialog.getContext()) * 0.9d;
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout((int) screenWidth, -2);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialogOnCreateDialog = super.onCreateDialog(bundle);
        Intrinsics.checkNotNullExpressionValue(dialogOnCreateDialog, "onCreateDialog(...)");
        Window window = dialogOnCreateDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialogOnCreateDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            setDialogWidth(dialog);
        }
    }

    protected final KeyboardSettings getSettings() {
        return this.settings;
    }

    protected final SettingsViewModel getViewModel() {
        return (SettingsViewModel) this.viewModel.getValue();
    }
}
