/*
 * Shows a one-shot full-screen Lottie animation over the keyboard in a PopupWindow and removes it
 * when the animation ends or fails to load. show() requires that no popup is open, that the
 * animation is playable, and that it is replayable or not yet recorded as shown in
 * KeyboardSettings. It then inflates the layout, starts loading and playback, records the cache
 * key and displays the popup over the keyboard's main view. The popupWindow field is the shared
 * state: while it is non-null, further shows are refused until dismissPopup clears it.
 */
package imagescale;

import app.animation.AnimatorCallbacks;
import app.keyboard.ImeService;
import app.settings.KeyboardSettings;
import app.ui.binding.LottieBinding;

import android.animation.Animator;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.NoWhenBranchMatchedException;

public final class OverlayAnimationPresenter {
    private final ImeService deshSoftKeyboard;
    /**
     * Set by show and cleared by dismissPopup; while it is non-null, show does nothing.
     */
    private PopupWindow popupWindow;

    public OverlayAnimationPresenter(ImeService deshSoftKeyboard) {
        this.deshSoftKeyboard = deshSoftKeyboard;
    }

    private boolean shouldShow(OverlayAnimation overlayAnimation) {
        // Replayable animations always pass; others pass only while KeyboardSettings has no record
        // for their key. For example, allow_replay false with a key already marked is not shown.
        return overlayAnimation.isAllowReplay() || !KeyboardSettings.getInstance().isOverlayAnimationShown(overlayAnimation.getReplayCacheKey());
    }

    public void show(OverlayAnimation overlayAnimation) {
        if (!canShow(overlayAnimation)) {
            return;
        }
        LottieBinding inflateBinding = inflateBinding();
        OverlayAnimationLottieConfig lottieConfig = overlayAnimation.getLottieConfig();
        if (lottieConfig == null) {
            return;
        }
        setupAnimation(inflateBinding, lottieConfig);
        // The key is marked before the popup appears, so a later load failure still counts as
        // played for a non-replayable animation. A scale-type exception in setupAnimation stops
        // show before this line.
        KeyboardSettings.getInstance().markOverlayAnimationShown(overlayAnimation.getReplayCacheKey());
        this.popupWindow = createPopupWindow(inflateBinding);
        PopupWindow popupWindow = this.popupWindow;
        // Gravity 0 (no gravity) at offset 0,0 anchors the full-screen popup to the window of the
        // keyboard's main view.
        popupWindow.showAtLocation(deshSoftKeyboard.getMainView(), 0, 0, 0);
    }

    private boolean canShow(OverlayAnimation overlayAnimation) {
        return popupWindow == null && overlayAnimation.isPlayable() && shouldShow(overlayAnimation);
    }

    private void setupAnimation(LottieBinding lottieBinding, OverlayAnimationLottieConfig overlayAnimationLottieConfig) {
        LottieAnimationView lottieAnimationView = lottieBinding.animationView;

        // Only the end callback acts, by dismissing the popup; the others fall back to the
        // interface's default implementations.
        lottieAnimationView.addAnimatorListener(new AnimatorCallbacks() {

            @Override
            public void onAnimationCancel(Animator animator) {
                AnimatorCallbacks.DefaultImpls.onAnimationCancel(this, animator);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                OverlayAnimationPresenter.this.dismissPopup();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                AnimatorCallbacks.DefaultImpls.onAnimationRepeat(this, animator);
            }

            @Override
            public void onAnimationStart(Animator animator) {
                AnimatorCallbacks.DefaultImpls.onAnimationStart(this, animator);
            }

        });
        // The keyboard service serves as the Context for the orientation check; if loading from
        // the URL fails, the failure listener dismisses the popup.
        lottieAnimationView.setAnimationFromUrl(overlayAnimationLottieConfig.getUrl(deshSoftKeyboard));
        lottieAnimationView.setFailureListener(error -> OverlayAnimationPresenter.this.dismissPopup());
        // Any other scale type throws NoWhenBranchMatchedException. This aborts show before the
        // key is marked and before any popup exists.
        switch (overlayAnimationLottieConfig.getScaleType()) {
            case CENTER_CROP -> lottieAnimationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            case CENTER_INSIDE -> lottieAnimationView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            default -> throw new NoWhenBranchMatchedException();
        }
        // Playback is requested before the popup is shown; the end listener above then dismisses
        // it.
        lottieAnimationView.playAnimation();
    }

    private PopupWindow createPopupWindow(LottieBinding lottieBinding) {
        // Full-screen, not focusable (last argument false) and not touchable, so touches and input
        // focus stay with the keyboard beneath.
        PopupWindow popupWindow = new PopupWindow(lottieBinding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow.setTouchable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setOnDismissListener(() -> OverlayAnimationPresenter.resetAnimation(lottieBinding));

        return popupWindow;
    }

    private static void resetAnimation(LottieBinding lottieBinding) {
        // Listeners are removed first, so none of this presenter's callbacks run while the
        // animation is cancelled.
        lottieBinding.animationView.removeAllAnimatorListeners();
        lottieBinding.animationView.cancelAnimation();
    }

    private LottieBinding inflateBinding() {
        // Inflated with no parent because the popup supplies the window.
        LottieBinding inflate = LottieBinding.inflate(LayoutInflater.from(deshSoftKeyboard), null, false);
        return inflate;
    }

    /**
     * With no popup open this only leaves the field null; clearing it lets the next show proceed.
     */
    private void dismissPopup() {
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        this.popupWindow = null;
    }

    /**
     * Public way to close the overlay early, with the same effect as the animation ending.
     */
    public void dismiss() {
        dismissPopup();
    }
}
