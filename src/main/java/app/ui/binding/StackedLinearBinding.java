/*
 * Binds the stacked_linear layout, a LinearLayout root with two LinearLayout rows, a caption and
 * two plain views. inflate builds the tree, attaches it on request, and passes the root to bind.
 * bind finds the first three children through the labeled block with a shared id, and the last two
 * with exceptions built inline. On either path the message names the first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class StackedLinearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final TextView caption;

  /**
   * delete and report are typed only as View, so any view type under those ids is accepted.
   */
  @NonNull
  public final android.view.View delete;

  @NonNull
  public final android.view.View report;

  private StackedLinearBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout firstRow, @NonNull final LinearLayout secondRow,
      @NonNull final TextView caption, @NonNull android.view.View delete, @NonNull android.view.View report) {
    this.report = report;
    this.delete = delete;
    this.rootView = rootView;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.caption = caption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StackedLinearBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies layout params only. addView runs when attachToParent is true, which
    // needs a non-null parent.
    final View root = inflater.inflate(R.layout.stacked_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StackedLinearBinding bind(@NonNull final View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    // For example, if first_row is found but second_row is not, the break leaves id at
    // R.id.second_row, and that name is reported.
    missingId: {
      id = R.id.first_row;
      final LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.second_row;
      final LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.caption;
      final TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // These two lookups do not update id. Each throws at once with its own resource name, and if
      // both are missing, delete is reported because it is checked first.
      android.view.View delete = ViewBindings.findChildViewById(rootView, app.res.R.id.delete);
      if (delete == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.delete)));
      }
      android.view.View report = ViewBindings.findChildViewById(rootView, app.res.R.id.report);
      if (report == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.report)));
      }
      return new StackedLinearBinding((LinearLayout) rootView, firstRow, secondRow, caption, delete, report);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
