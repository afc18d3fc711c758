/*
 * Shows the folder-permission instructions that DocumentUriWaStickerPermissionActivity opens
 * shortly after launching the folder picker. The hint text is chosen by the "is_status" extra, and
 * a branding title is visible only on the Status path. A tap anywhere on the root closes the
 * screen, and the audio instructions controller is stopped whenever the screen pauses.
 */
package com.ixtebex.stickers.types.receivedsticker;

import app.res.StringRes;

import app.common.AppUtils;
import app.common.ViewUtils;

import app.ui.binding.LottieFrameBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtebex.evnefen.utils.AudioInstructionsController;

public final class StickerPermissionToastActivity extends AppCompatActivity {
    private LottieFrameBinding binding;
    private AudioInstructionsController audioInstructionsController;

    /**
     * Called by the insets listener: left, right and bottom padding follow the insets, while the
     * current top padding is kept, so topInset goes unused.
     */
    private static final void applyWindowInsets(StickerPermissionToastActivity activity, int leftInset, int topInset, int rightInset, int bottomInset) {
        LottieFrameBinding lottieFrameBinding = activity.binding;

        View view = lottieFrameBinding.getRoot();
        view.setPadding(leftInset, view.getPaddingTop(), rightInset, bottomInset);
    }

    private static final void onCloseClick(final StickerPermissionToastActivity activity, View it) {
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.setEdgeToEdgeStyle(this, false, false);
        super.onCreate(savedInstanceState);
        final StickerPermissionToastActivity activity = this;
        activity.binding = LottieFrameBinding.inflate(activity.getLayoutInflater());
        LottieFrameBinding lottieFrameBinding = activity.binding;

        activity.setContentView(lottieFrameBinding.getRoot());
        audioInstructionsController = new AudioInstructionsController(this);

        LottieFrameBinding lottieFrameBinding2 = activity.binding;

        // Pad the root by the system bar insets
        AppUtils.setInsetsListener(
                lottieFrameBinding2.getRoot(),
                (leftInset, topInset, rightInset, bottomInset) ->
                        applyWindowInsets(activity, leftInset, topInset, rightInset, bottomInset));
        boolean isStatus = getIntent().getBooleanExtra("is_status", false);
        LottieFrameBinding lottieFrameBinding3 = activity.binding;
        View tvBrandingTitle = lottieFrameBinding3.tvBrandingTitle;
        tvBrandingTitle.setVisibility(isStatus ? View.VISIBLE : View.GONE);
        LottieFrameBinding lottieFrameBinding4 = activity.binding;
        // Set on both paths, but only seen when isStatus made the title visible.
        lottieFrameBinding4.tvBrandingTitle.setText("Status Saver " + getString(StringRes.branding_format, getString(StringRes.brand_name)));
        LottieFrameBinding lottieFrameBinding5 = activity.binding;
        // Resource IDs are passed, so the text is resolved for the current locale.
        lottieFrameBinding5.subtitleText.setText(isStatus ? StringRes.status_permission_hint : StringRes.sticker_permission_hint);
        LottieFrameBinding lottieFrameBinding6 = activity.binding;
        FrameLayout llRoot = lottieFrameBinding6.llRoot;
        // The whole root acts as a close button.
        ViewUtils.setClickListener(llRoot, (view) -> onCloseClick(activity, view));
    }

    /**
     * Stopping on pause silences the audio whenever the screen leaves the foreground, including
     * when the tap closes it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AudioInstructionsController controller = audioInstructionsController;
        controller.stop();
    }
}
