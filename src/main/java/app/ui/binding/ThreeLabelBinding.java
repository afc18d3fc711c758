/*
 * Binds a three-label row whose root is a ConstraintLayout: an icon, two rows and three TextViews.
 * One field is the root itself. bind looks up the children in order and throws a
 * NullPointerException naming the first id it cannot find. There is no inflate method.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class ThreeLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the view with id label_icon.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout row01;

  @NonNull
  public final LinearLayout row02;

  /**
   * The root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rowTopContainer;

  /**
   * Bound to the view with id label_title.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleDescription;

  @NonNull
  public final TextView titleSubDescription;

  private ThreeLabelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout row01, @NonNull LinearLayout row02,
      @NonNull ConstraintLayout rowTopContainer, @NonNull TextView title,
      @NonNull TextView titleDescription, @NonNull TextView titleSubDescription) {
    this.rootView = rootView;
    this.icon = icon;
    this.row01 = row01;
    this.row02 = row02;
    this.rowTopContainer = rowTopContainer;
    this.title = title;
    this.titleDescription = titleDescription;
    this.titleSubDescription = titleSubDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. For example, a
    // missing row_02 is reported even though label_icon and row_01 were found.
    missingId: {
      id = R.id.label_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.row_01;
      LinearLayout row01 = ViewBindings.findChildViewById(rootView, id);
      if (row01 == null) {
        break missingId;
      }

      id = R.id.row_02;
      LinearLayout row02 = ViewBindings.findChildViewById(rootView, id);
      if (row02 == null) {
        break missingId;
      }

      // No lookup happens here and id is not changed. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the three TextView lookups.
      ConstraintLayout rowTopContainer = (ConstraintLayout) rootView;

      id = R.id.label_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_description;
      TextView titleDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleDescription == null) {
        break missingId;
      }

      id = R.id.title_sub_description;
      TextView titleSubDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleSubDescription == null) {
        break missingId;
      }

      return new ThreeLabelBinding((ConstraintLayout) rootView, icon, row01, row02, rowTopContainer, title,
          titleDescription, titleSubDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
