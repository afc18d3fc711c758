/*
 * Holds typed references to the views of a crop screen whose root is a ConstraintLayout. bind
 * looks up five children by id in a fixed order and throws a NullPointerException naming the first
 * one it cannot find. Only when every lookup succeeds does it build the binding through the
 * private constructor. There is no inflate method, so callers must already hold an inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.theartofdev.edmodo.cropper.CropImageView;

import res.R;

public final class CropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final LinearLayout llApplyCrop;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout rowTopContainerIcon;

  @NonNull
  public final com.theartofdev.edmodo.cropper.CropImageView cropView;

  private CropBinding(@NonNull ConstraintLayout rootView, @NonNull CropImageView cropImageView,
      @NonNull LinearLayout llApplyCrop, @NonNull LinearLayout llCancel,
      @NonNull LinearLayout rowTopContainerIcon, @NonNull com.theartofdev.edmodo.cropper.CropImageView cropView) {
    this.cropView = cropView;
    this.rootView = rootView;
    this.cropImageView = cropImageView;
    this.llApplyCrop = llApplyCrop;
    this.llCancel = llCancel;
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
    // The labelled block lets every failed R.id lookup jump to one shared throw. id is set just
    // before each lookup, so it names the missing view: if crop_image_view is found but
    // crop_row_top is not, the message ends with the resource name of crop_row_top.
    missingId: {
      id = R.id.crop_image_view;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.crop_row_top;
      LinearLayout llApplyCrop = ViewBindings.findChildViewById(rootView, id);
      if (llApplyCrop == null) {
        break missingId;
      }

      id = R.id.row_top_container_02;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.row_top_container_icon;
      LinearLayout rowTopContainerIcon = ViewBindings.findChildViewById(rootView, id);
      if (rowTopContainerIcon == null) {
        break missingId;
      }

      // This lookup uses app.res.R instead of R and leaves id unchanged, so a miss throws here
      // with its own message rather than through the shared throw.
      com.theartofdev.edmodo.cropper.CropImageView cropView = ViewBindings.findChildViewById(rootView, app.res.R.id.cropView);
      if (cropView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.cropView)));
      }
      // The cast runs only after every lookup has succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new CropBinding((ConstraintLayout) rootView, cropImageView, llApplyCrop, llCancel,
          rowTopContainerIcon, cropView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
