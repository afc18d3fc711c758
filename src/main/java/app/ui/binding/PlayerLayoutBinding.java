package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;

/**
 * Status video player: the player view, loading and error states and previous/next buttons.
 */
public final class PlayerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerView videoView;

  @NonNull
  public final ProgressBar loading;

  /**
   * errorState and captionState are nested bindings wrapped around the included views, not the
   * views themselves.
   */
  @NonNull
  public final StatusErrorBinding errorState;

  @NonNull
  public final ImageView ivStatusPreview;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView prev;

  @NonNull
  public final StatusCaptionBinding captionState;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieContainer;

  @NonNull
  public final android.view.View loadingAnimation;

  private PlayerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerView videoView,
      @NonNull ProgressBar loading,
      @NonNull StatusErrorBinding errorState,
      @NonNull ImageView ivStatusPreview,
      @NonNull ImageView next, @NonNull ImageView prev, @NonNull StatusCaptionBinding captionState, @NonNull com.airbnb.lottie.LottieAnimationView lottieContainer, @NonNull android.view.View loadingAnimation) {
    this.loadingAnimation = loadingAnimation;
    this.lottieContainer = lottieContainer;
    this.rootView = rootView;
    this.videoView = videoView;
    this.loading = loading;
    this.errorState = errorState;
    this.ivStatusPreview = ivStatusPreview;
    this.next = next;
    this.prev = prev;
    this.captionState = captionState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerLayoutBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.videoView;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.errorState;
      // Only the container view is found here. It is wrapped in StatusErrorBinding at the very
      // end, after every other lookup has passed.
      android.view.View errorStateView = ViewBindings.findChildViewById(rootView, id);
      if (errorStateView == null) {
        break missingId;
      }

      id = R.id.ivStatusPreview;
      ImageView ivStatusPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusPreview == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.prev;
      ImageView prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.captionState;
      View captionStateView = ViewBindings.findChildViewById(rootView, id);
      if (captionStateView == null) {
        break missingId;
      }
      // captionState, by contrast, is wrapped at once, before the lottieContainer and
      // loadingAnimation lookups.
      StatusCaptionBinding captionState = StatusCaptionBinding.bind(captionStateView);

      // This lookup and the next throw directly instead of breaking out. The message format is the
      // same, but id is not updated for them.
      com.airbnb.lottie.LottieAnimationView lottieContainer = ViewBindings.findChildViewById(rootView, app.res.R.id.lottieContainer);
      if (lottieContainer == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.lottieContainer)));
      }
      android.view.View loadingAnimation = ViewBindings.findChildViewById(rootView, app.res.R.id.loadingAnimation);
      if (loadingAnimation == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.loadingAnimation)));
      }
      // This is reached only when all nine lookups have succeeded.
      StatusErrorBinding errorState = StatusErrorBinding.bind(errorStateView);
      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PlayerLayoutBinding((ConstraintLayout) rootView, videoView, loading, errorState, ivStatusPreview, next, prev, captionState, lottieContainer, loadingAnimation);
    }
    // This is reached only through break, so it names one of the first seven ids, never
    // lottieContainer or loadingAnimation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
