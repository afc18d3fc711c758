/*
 * Binds the titled_image layout. inflate inflates without attaching, adds the root to the parent
 * if asked, and calls bind. bind finds the title and icon by id and wraps them with the
 * ConstraintLayout root, throwing on the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class TitledImageBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppCompatImageView iconImage;

  @NonNull public final TextView titleText;

  /**
   * Takes the title before the icon, the same order in which bind looks them up and passes them.
   */
  private TitledImageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull AppCompatImageView iconImage) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitledImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the layout's root is returned for bind. Attaching, when requested, is
    // done by hand on the next lines.
    View root = inflater.inflate(R.layout.titled_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitledImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // id is set before each lookup, so if titledImageIcon is missing, the break leaves
    // R.id.titledImageIcon for the message after the block.
    missingId: {
      id = R.id.titledImageTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.titledImageIcon;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new TitledImageBinding((ConstraintLayout) rootView, titleText, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
