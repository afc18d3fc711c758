/*
 * Binds a layout with a FrameLayout root to an AnimatedGlowStrokeView and a LottieAnimationView.
 * bind checks glow_view then animation_view and builds the binding only if both are found. There
 * is no inflate method, so the caller supplies an inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

import com.airbnb.lottie.LottieAnimationView;
import com.ixtebex.writingassistant.AnimatedGlowStrokeView;

public final class ToolbarBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final AnimatedGlowStrokeView glowView;

    public final LottieAnimationView animationView;

    private ToolbarBinding(
            FrameLayout rootView,
            AnimatedGlowStrokeView glowView,
            LottieAnimationView animationView) {
        this.rootView = rootView;
        this.glowView = glowView;
        this.animationView = animationView;
    }

    @Override public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a FrameLayout; the cast runs only after both children are found.
     */
    public static ToolbarBinding bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.glow_view;
            AnimatedGlowStrokeView glowView = ViewBindings.findChildViewById(rootView, id);
            if (glowView == null) {
                break missingId;
            }
            id = R.id.animation_view;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }
            return new ToolbarBinding((FrameLayout) rootView, glowView, animationView);
        }
        // Example: if glow_view is found and animation_view is missing, id is R.id.animation_view
        // here; if glow_view is missing, the second lookup never runs and glow_view is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
