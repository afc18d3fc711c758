/*
 * Binds the lottie_container layout, exposing its ConstraintLayout root and the single
 * LottieAnimationView inside it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.res.R;

public final class LottieBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LottieAnimationView animationView;

    private LottieBinding(ConstraintLayout rootView, LottieAnimationView animationView) {
        this.rootView = rootView;
        this.animationView = animationView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LottieBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated detached, with the parent used only for layout params. A null
        // parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.lottie_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LottieBinding bind(View rootView) {
        // With only one required child, no labeled block is needed and the missing-id error is
        // thrown inline.
        int id = R.id.lottie_animation_view;
        LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
        if (animationView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast runs after the lookup, so a missing animation view is reported before a wrong
        // root type.
        return new LottieBinding((ConstraintLayout) rootView, animationView);
    }
}
