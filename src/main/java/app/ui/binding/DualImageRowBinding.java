/*
 * Wraps a LinearLayout with two images: the first from rowFirstImage and the second from the
 * shared dualImage ID. bind checks them in that order, throws naming the first absent one, and
 * otherwise returns a holder rooted at the given view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class DualImageRowBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView firstImage;

  public final AppCompatImageView secondImage;

  private DualImageRowBinding(LinearLayout rootView,
      AppCompatImageView firstImage, AppCompatImageView secondImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The LinearLayout cast happens only after both lookups, so a root of the wrong type fails with
   * ClassCastException rather than with a missing-ID message.
   */
  public static DualImageRowBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.rowFirstImage;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ResourceIds.dualImage;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      return new DualImageRowBinding((LinearLayout) rootView, firstImage, secondImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
