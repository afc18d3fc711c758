/*
 * Binds a row that is already inflated. Its LinearLayout root also serves as contentLayout, and a
 * label and a progress bar are found by ID. bind throws a NullPointerException naming the first
 * missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class ProgressRowBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final LinearLayout contentLayout;

  @NonNull public final AppCompatTextView label;

  @NonNull public final ProgressBar progressBar;

  private ProgressRowBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout,
      @NonNull AppCompatTextView label,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.label = label;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is cast rather than searched for, so contentLayout and rootView are the
      // same object. A root that is not a LinearLayout throws ClassCastException before any ID is
      // checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.progress_label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ProgressRowBinding((LinearLayout) rootView, contentLayout, label, progressBar);
    }
    // Reachable only through break; id then holds progress_label or progress_bar, whichever lookup
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
