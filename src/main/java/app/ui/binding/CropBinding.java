package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.theartofdev.edmodo.cropper.CropImageView;

import res.R;

/**
 * Holds the crop view and its rows; there is no inflate here, only bind on an existing root.
 */
public final class CropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final LinearLayout rowTop;

  @NonNull
  public final LinearLayout rowTopContainer02;

  @NonNull
  public final LinearLayout rowTopContainerIcon;

  private CropBinding(@NonNull ConstraintLayout rootView, @NonNull CropImageView cropImageView,
      @NonNull LinearLayout rowTop, @NonNull LinearLayout rowTopContainer02,
      @NonNull LinearLayout rowTopContainerIcon) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
    this.rowTop = rowTop;
    this.rowTopContainer02 = rowTopContainer02;
    this.rowTopContainerIcon = rowTopContainerIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.crop_image_view;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      // The rowTop field is found by crop_row_top, not row_top; keep the two in step when
      // renaming.
      id = R.id.crop_row_top;
      LinearLayout rowTop = ViewBindings.findChildViewById(rootView, id);
      if (rowTop == null) {
        break missingId;
      }

      // Both row containers are separate lookups, unlike bindings that reuse the root as a
      // container.
      id = R.id.row_top_container_02;
      LinearLayout rowTopContainer02 = ViewBindings.findChildViewById(rootView, id);
      if (rowTopContainer02 == null) {
        break missingId;
      }

      id = R.id.row_top_container_icon;
      LinearLayout rowTopContainerIcon = ViewBindings.findChildViewById(rootView, id);
      if (rowTopContainerIcon == null) {
        break missingId;
      }

      return new CropBinding((ConstraintLayout) rootView, cropImageView, rowTop, rowTopContainer02,
          rowTopContainerIcon);
    }
    // The message carries the readable name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
