/*
 * Binds a ConstraintLayout holding an icon image and a label text. inflate creates the tree and
 * optionally adds it to a parent, then passes the root to bind, which exposes the root twice: once
 * through getRoot and once as rootLayout. A missing child makes bind throw with that child's
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

public final class ImageTextLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout rootLayout;

  public final AppCompatImageView image;

  public final TextView text;

  private ImageTextLayoutBinding(ConstraintLayout rootView,
      ConstraintLayout rootLayout, AppCompatImageView image, TextView text) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.image = image;
    this.text = text;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent. The root is added by hand after inflation so
   * that it, not the parent, is what gets bound.
   */
  public static ImageTextLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.imageTextLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageTextLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      // rootLayout is the root view itself, not a child. Because this cast runs before any lookup,
      // a root of the wrong type fails here at once.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = ResourceIds.iconImage;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.labelText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView and rootLayout refer to the same object, so either one reaches the root.
      return new ImageTextLayoutBinding((ConstraintLayout) rootView, rootLayout, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
