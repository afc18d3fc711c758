/*
 * Inflates or binds a LinearLayout holding a frame, an icon and a RecyclerView. bind finds the
 * three in that order and throws a NullPointerException naming the first missing ID. The list is
 * returned as found, with no adapter or layout manager set here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.Layouts;
import app.res.ResourceIds;

/** Container for a recycler view with a frame and an icon. */
public final class RecyclerContentBinding implements ViewBinding {
  @NonNull private final LinearLayout root;

  /**
   * Filled from the container ID.
   */
  @NonNull public final FrameLayout flVisibilityToggle;

  @NonNull public final AppCompatImageView icon;

  @NonNull public final RecyclerView list;

  private RecyclerContentBinding(
      @NonNull LinearLayout root,
      @NonNull FrameLayout flVisibilityToggle,
      @NonNull AppCompatImageView icon,
      @NonNull RecyclerView list) {
    this.root = root;
    this.flVisibilityToggle = flVisibilityToggle;
    this.icon = icon;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params apply; it is added only when attachToParent
    // is true, and a null parent with true throws.
    View root = inflater.inflate(Layouts.recyclerContent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerContentBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = ResourceIds.container;
      // findChildViewById returns a generic type, so a view of another class under this ID fails
      // here with ClassCastException rather than with the missing-ID message.
      FrameLayout flVisibilityToggle = ViewBindings.findChildViewById(rootView, id);
      if (flVisibilityToggle == null) {
        break missingId;
      }
      id = ResourceIds.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = ResourceIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new RecyclerContentBinding((LinearLayout) rootView, flVisibilityToggle, icon, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
