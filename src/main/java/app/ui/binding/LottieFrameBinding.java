/*
 * Binds the lottie_frame layout, a FrameLayout holding an info ConstraintLayout, a Lottie
 * animation, and title and subtitle texts. Both inflate overloads end in bind; the one-argument
 * form passes no parent and does not attach. bind resolves the four children in order and takes
 * llRoot from the root itself. It throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.res.R;

public final class LottieFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * llRoot is the root view, the same object that getRoot() returns.
   */
  @NonNull
  public final FrameLayout llRoot;

  @NonNull
  public final TextView tvBrandingTitle;

  @NonNull
  public final TextView subtitleText;

  private LottieFrameBinding(@NonNull final FrameLayout rootView,
      @NonNull final ConstraintLayout infoLayout,
      @NonNull final LottieAnimationView animationView,
      @NonNull final FrameLayout llRoot, @NonNull final TextView tvBrandingTitle,
      @NonNull final TextView subtitleText) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.animationView = animationView;
    this.llRoot = llRoot;
    this.tvBrandingTitle = tvBrandingTitle;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieFrameBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottieFrameBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.lottie_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieFrameBinding bind(@NonNull final View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    // For example, if info_layout and animation_view are found but animation_title is not, the
    // break leaves id at R.id.animation_title, and that name is reported.
    missingId: {
      id = R.id.info_layout;
      final ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.animation_view;
      final LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below the
      // root. Because the cast sits between lookups, a root that is not a FrameLayout fails here
      // with ClassCastException, and only after the first two children were found.
      final FrameLayout llRoot = (FrameLayout) rootView;

      id = R.id.animation_title;
      final TextView tvBrandingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandingTitle == null) {
        break missingId;
      }

      id = R.id.animation_subtitle;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new LottieFrameBinding((FrameLayout) rootView, infoLayout, animationView,
          llRoot, tvBrandingTitle, subtitleText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
