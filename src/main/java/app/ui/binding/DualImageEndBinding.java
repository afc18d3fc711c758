/*
 * Wraps a LinearLayout with two image views, where the shared dualImage ID fills the first slot,
 * not the second as in DualImageBinding. bind fails on the first ID not found and otherwise
 * returns the holder.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class DualImageEndBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView firstImage;

  public final AppCompatImageView secondImage;

  private DualImageEndBinding(LinearLayout rootView,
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
   * The root must be a LinearLayout, and both children must exist below it. The first absent ID in
   * order is the one named in the thrown exception.
   */
  public static DualImageEndBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.dualImage;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ResourceIds.endSecondImage;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      return new DualImageEndBinding((LinearLayout) rootView, firstImage, secondImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
