/*
 * Wraps a LinearLayout holding two image views. bind resolves the first image from dualFirstImage
 * and the second from the shared dualImage ID, and throws naming whichever ID it cannot find
 * first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class DualImageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView firstImage;

  public final AppCompatImageView secondImage;

  private DualImageBinding(LinearLayout rootView,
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
   * Both lookups must succeed before the LinearLayout cast. A missing first image is reported even
   * if the second is also absent.
   */
  public static DualImageBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.dualFirstImage;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ResourceIds.dualImage;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      return new DualImageBinding((LinearLayout) rootView, firstImage, secondImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
