/*
 * Binds a FrameLayout root holding an image, its frame and a progress bar. bind looks the three
 * children up in order and throws a NullPointerException naming the first missing id. There is no
 * inflate method, so the root must already be inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class ProgressImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound to the view with id image.
   */
  @NonNull
  public final ImageView ivShare;

  /**
   * Bound to the view with id image_frame.
   */
  @NonNull
  public final FrameLayout icShareIconContainer;

  /**
   * Bound to the view with id progress.
   */
  @NonNull
  public final ProgressBar pbLoading;

  private ProgressImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivShare,
      @NonNull FrameLayout icShareIconContainer, @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.ivShare = ivShare;
    this.icShareIconContainer = icShareIconContainer;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view; the root is cast
    // to FrameLayout only after all three lookups succeed.
    missingId: {
      id = R.id.image;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.image_frame;
      FrameLayout icShareIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (icShareIconContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      return new ProgressImageBinding((FrameLayout) rootView, ivShare, icShareIconContainer, pbLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
