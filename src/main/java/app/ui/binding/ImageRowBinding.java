/*
 * Inflates or binds a LinearLayout row whose only required child is the row icon image. bind
 * throws a NullPointerException with that ID's resource name when the icon is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.Layouts;
import app.res.ResourceIds;

public final class ImageRowBinding implements ViewBinding {
  @NonNull private final LinearLayout root;

  @NonNull public final ImageView iconView;

  private ImageRowBinding(@NonNull LinearLayout root, @NonNull ImageView iconView) {
    this.root = root;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and is added to the parent only when attachToParent
    // is true; a null parent with true throws at addView.
    View root = inflater.inflate(Layouts.imageRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageRowBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = ResourceIds.rowIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      // The cast throws ClassCastException when the layout root is not a LinearLayout.
      return new ImageRowBinding((LinearLayout) rootView, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
