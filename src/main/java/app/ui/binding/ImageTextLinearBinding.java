/*
 * Binds a LinearLayout root containing a nested item LinearLayout, an icon and a text. inflate
 * builds the tree and optionally attaches it, then calls bind, which finds container, image and
 * text by ID in that order. bind throws naming the first missing ID, and otherwise returns the
 * holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

public final class ImageTextLinearBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout container;

  public final AppCompatImageView image;

  public final TextView text;

  private ImageTextLinearBinding(LinearLayout rootView, LinearLayout container,
      AppCompatImageView image, TextView text) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.text = text;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must not be null. The root is attached after inflation so
   * bind still receives the inflated root.
   */
  public static ImageTextLinearBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.imageTextLinear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageTextLinearBinding bind(View rootView) {
    int id;
    missingId: {
      // Unlike rootLayout in the ConstraintLayout bindings, container is a separate child found by
      // itemLayout, not the root itself.
      id = ResourceIds.itemLayout;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.itemIcon;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The text is found under the shared primaryText ID.
      id = ResourceIds.primaryText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ImageTextLinearBinding((LinearLayout) rootView, container, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
