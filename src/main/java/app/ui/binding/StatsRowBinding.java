/*
 * Binds a LinearLayout with an icon, three row layouts and three labels. Callers pass a root they
 * inflated elsewhere. bind looks up each child by ID, takes the second row directly from the root,
 * and throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

/** An icon with rows of layouts and three text labels. */
public final class StatsRowBinding implements ViewBinding {
  @NonNull private final LinearLayout root;

  @NonNull public final LinearLayout firstRow;

  @NonNull public final LinearLayout secondRow;

  @NonNull public final LinearLayout thirdRow;

  @NonNull public final ImageView iconView;

  @NonNull public final TextView firstLabel;

  @NonNull public final TextView secondLabel;

  @NonNull public final TextView thirdLabel;

  /**
   * The parameter order differs from the field order: iconView comes second, before the rows.
   */
  private StatsRowBinding(
      @NonNull LinearLayout root,
      @NonNull ImageView iconView,
      @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow,
      @NonNull LinearLayout thirdRow,
      @NonNull TextView firstLabel,
      @NonNull TextView secondLabel,
      @NonNull TextView thirdLabel) {
    this.root = root;
    this.iconView = iconView;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StatsRowBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = ResourceIds.statsIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = ResourceIds.firstRow;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }
      // The root layout itself serves as the second row.
      LinearLayout secondRow = (LinearLayout) rootView;
      // The second row needs no lookup, so id moves straight from the first row ID to the third
      // row ID.
      id = ResourceIds.thirdRow;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }
      id = ResourceIds.firstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }
      id = ResourceIds.secondLabel;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }
      id = ResourceIds.thirdLabel;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }
      // secondRow is passed as both root and second row, so getRoot and secondRow return the same
      // LinearLayout object.
      return new StatsRowBinding(
          secondRow,
          iconView,
          firstRow,
          secondRow,
          thirdRow,
          firstLabel,
          secondLabel,
          thirdLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
