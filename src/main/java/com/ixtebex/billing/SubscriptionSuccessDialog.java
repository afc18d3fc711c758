/*
 * Shows a full-screen dialog confirming a subscription, whose content comes from an inflated view
 * binding. The window is made transparent when the dialog is created and stretched to full size on
 * start, so the layout's root fills the screen; tapping the root or the OK button dismisses, while
 * taps on the inner card are absorbed so they don't count as a tap on the root.
 */
package com.ixtebex.billing;

import app.common.ViewUtils;

import app.ui.binding.DialogSubscriptionSuccessBinding;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

public final class SubscriptionSuccessDialog extends DialogFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView; only valid between those two calls.
     */
    private DialogSubscriptionSuccessBinding binding;

    private DialogSubscriptionSuccessBinding getBinding() {
        DialogSubscriptionSuccessBinding binding = this.binding;
        // Throws if called while the view does not exist, e.g. after onDestroyView.
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    private static void dismissDialog(SubscriptionSuccessDialog subscriptionSuccessDialog, View it) {
        subscriptionSuccessDialog.dismiss();
    }

    private static void dismissOnOkClick(SubscriptionSuccessDialog subscriptionSuccessDialog, View it) {
        subscriptionSuccessDialog.dismiss();
    }

    private static void ignoreClick(View it) {
        // do nothing. Ignore clicks
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "onCreateDialog(...)");
        Window window = dialog.getWindow();
        if (window != null) {
            // Color 0 is fully transparent, so the window adds no background of its own behind the
            // layout.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = DialogSubscriptionSuccessBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment does not hold the destroyed view hierarchy.
        this.binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 is MATCH_PARENT for width and height; done in onStart, when the dialog's
                // window is in place.
                window.setLayout(-1, -1);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        ViewUtils.setOnceClickListener(root, (v) -> dismissDialog(SubscriptionSuccessDialog.this, v));
        Button btnOk = getBinding().btnOk;
        Intrinsics.checkNotNullExpressionValue(btnOk, "btnOk");
        ViewUtils.setOnceClickListener(btnOk, (v) -> dismissOnOkClick(SubscriptionSuccessDialog.this, v));
        CardView cvContainer = getBinding().cvContainer;
        Intrinsics.checkNotNullExpressionValue(cvContainer, "cvContainer");
        // Giving the card its own listener makes it consume its taps, so touches inside the card
        // do not reach the root's dismiss listener.
        ViewUtils.setOnceClickListener(cvContainer, SubscriptionSuccessDialog::ignoreClick);
    }
}
