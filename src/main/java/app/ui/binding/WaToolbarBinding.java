package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Writing assistant loading row: an animation and a placeholder.
 */
public final class WaToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both loading views are required; bind builds the binding only when both are found.
   */
  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final View loadingPlaceholder;

  private WaToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView loadingAnimation,
      @NonNull View loadingPlaceholder) {
    this.rootView = rootView;
    this.loadingAnimation = loadingAnimation;
    this.loadingPlaceholder = loadingPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that bind gets the layout root; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.wa_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaToolbarBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // The animation is checked before the placeholder; id stays at the first one missing and is
    // named in the exception.
    missingId: {
      id = R.id.waLoadingAnimation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.waLoadingPlaceholder;
      View loadingPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadingPlaceholder == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new WaToolbarBinding((FrameLayout) rootView, loadingAnimation, loadingPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
