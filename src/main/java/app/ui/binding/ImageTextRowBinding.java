/*
 * Binds the image-and-text row layout, rooted in a ConstraintLayout, to fields for an icon, an
 * info container, a text view and a second icon-and-label pair. inflate creates the root
 * unattached, optionally adds it to the parent, then calls bind. bind resolves five children in
 * order and throws with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * A view binding class for the layout R.layout.node_img_text_row
 */
public final class ImageTextRowBinding implements ViewBinding {
  @NonNull private final ConstraintLayout root;

  /**
   * Same object as root, filled from the root view in bind rather than by an id lookup.
   */
  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final AppCompatImageView iconView;

  @NonNull public final LinearLayout infoLayout;

  @NonNull public final TextView textView;

  // The icon-and-label row (formerly a second ImageTextRowBinding bound to a LinearLayout root).
  @NonNull public final AppCompatImageView ivClose;

  @NonNull public final AppCompatTextView labelText;

  private ImageTextRowBinding(
      @NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView iconView,
      @NonNull LinearLayout infoLayout,
      @NonNull TextView textView,
      @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView labelText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.infoLayout = infoLayout;
    this.textView = textView;
    this.ivClose = ivClose;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.node_img_text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextRowBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Cast before the lookups, so a root of another type fails at once with a
      // ClassCastException; the same cast is repeated when the binding is built.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.icon_view;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The ids here do not match the field names: row_icon fills ivClose and row_label fills
      // labelText.
      id = R.id.row_icon;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.row_label;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // contentLayout and root receive the same reference, so either field reaches the layout
      // root.
      return new ImageTextRowBinding((ConstraintLayout) rootView, contentLayout,
          iconView, infoLayout, textView, ivClose, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
