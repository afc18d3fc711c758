/*
 * Binds the include_row layout into a parent supplied by the caller, instead of creating its own
 * root. inflate adds the layout's views under parent, then bind searches parent for the container,
 * the icon and the label. As a result, the binding's root is the parent itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class IncludeRowBinding implements ViewBinding {
  /**
   * This is the view passed to bind, kept without a cast, so any View type is accepted as the
   * root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout clPill;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView rowLabel;

  private IncludeRowBinding(@NonNull final View rootView,
      @NonNull final LinearLayout clPill, @NonNull final AppCompatImageView ivClose,
      @NonNull final AppCompatTextView rowLabel) {
    this.rootView = rootView;
    this.clPill = clPill;
    this.ivClose = ivClose;
    this.rowLabel = rowLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRowBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    // The inflated views are placed in parent and looked up there, so a null parent cannot be
    // bound. It stops here with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, because parent is non-null.
    inflater.inflate(R.layout.include_row, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeRowBinding bind(@NonNull final View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    // For example, if row_container is found but row_icon is not, the break leaves id at
    // R.id.row_icon, and that resource name goes into the exception.
    missingId: {
      id = R.id.row_container;
      final LinearLayout clPill = ViewBindings.findChildViewById(rootView, id);
      if (clPill == null) {
        break missingId;
      }

      id = R.id.row_icon;
      final AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.row_label;
      final AppCompatTextView rowLabel = ViewBindings.findChildViewById(rootView, id);
      if (rowLabel == null) {
        break missingId;
      }

      return new IncludeRowBinding(rootView, clPill, ivClose, rowLabel);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
