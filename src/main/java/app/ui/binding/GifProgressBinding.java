/*
 * Binds the gif_progress view tree, rooted in a ConstraintLayout, to typed fields. inflate builds
 * the tree, and bind resolves seven children by id or throws a NullPointerException naming the
 * first absent one. The first four lookups use res.R ids and share the error path after the
 * labelled block. The last three use app.res.R ids and throw at once. Two fields, gifImage and
 * gifImageView, are both GifImageView, each filled by its own lookup with a different id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixtebex.gifs.sydavik.view.GifImageView;

import res.R;

/**
 * View binding for R.layout.gif_progress.
 */
public final class GifProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifImageView gifImage;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LottieAnimationView shimmer;

  @NonNull
  public final android.view.View loading;

  @NonNull
  public final android.widget.ImageView gifImageViewError;

  @NonNull
  public final com.ixtebex.gifs.sydavik.view.GifImageView gifImageView;

  /**
   * Private and called only by bind once every lookup has succeeded. Because each final field is
   * assigned once, the assignment order below does not matter.
   */
  private GifProgressBinding(@NonNull ConstraintLayout rootView, @NonNull GifImageView gifImage,
      @NonNull AppCompatImageView image, @NonNull ProgressBar progressBar,
      @NonNull LottieAnimationView shimmer, @NonNull android.view.View loading, @NonNull android.widget.ImageView gifImageViewError, @NonNull com.ixtebex.gifs.sydavik.view.GifImageView gifImageView) {
    this.gifImageView = gifImageView;
    this.gifImageViewError = gifImageViewError;
    this.loading = loading;
    this.rootView = rootView;
    this.gifImage = gifImage;
    this.image = image;
    this.progressBar = progressBar;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GifProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attachToRoot false. addView below attaches
    // the root when asked.
    View root = inflater.inflate(R.layout.gif_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows addView, so an absent child throws after the root has joined parent.
    return bind(root);
  }

  @NonNull
  public static GifProgressBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // gif_image is checked first. Lookups stop at the first absent view, so only that one is
      // reported.
      GifImageView gifImage = ViewBindings.findChildViewById(rootView, R.id.gif_image);
      if (gifImage == null) {
        id = R.id.gif_image;
        break missingId;
      }

      AppCompatImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }

      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        id = R.id.progress_bar;
        break missingId;
      }

      // The field shimmer is filled from the view with id animation, so search the layout for that
      // id, not the field name.
      LottieAnimationView shimmer = ViewBindings.findChildViewById(rootView, R.id.animation);
      if (shimmer == null) {
        id = R.id.animation;
        break missingId;
      }

      // From here on, the ids come from app.res.R and an absence throws directly. id is not set on
      // these paths.
      android.view.View loading = ViewBindings.findChildViewById(rootView, app.res.R.id.loading);
      if (loading == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.loading)));
      }
      android.widget.ImageView gifImageViewError = ViewBindings.findChildViewById(rootView, app.res.R.id.gifImageViewError);
      if (gifImageViewError == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.gifImageViewError)));
      }
      // This is a second GifImageView, found by a different id than gifImage.
      com.ixtebex.gifs.sydavik.view.GifImageView gifImageView = ViewBindings.findChildViewById(rootView, app.res.R.id.gifImageView);
      if (gifImageView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.gifImageView)));
      }
      return new GifProgressBinding((ConstraintLayout) rootView, gifImage, image, progressBar,
          shimmer, loading, gifImageViewError, gifImageView);
    }
    // Runs only after a break that has set id. For example, if image is absent, gif_image passes,
    // id takes the image id, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
