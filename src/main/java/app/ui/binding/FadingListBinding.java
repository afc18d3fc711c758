/*
 * Binds a view tree that is already inflated, whose root is a ConstraintLayout, to a retry button
 * and a fading-edge recycler view. There is no inflate method, so callers must supply the root.
 * bind resolves both children by ID and builds the binding, or throws a NullPointerException
 * naming the missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtebex.common.ui.FadingEdgeRecyclerView;

import res.R;

public final class FadingListBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final Button retryButton;

  @NonNull public final FadingEdgeRecyclerView recyclerView;

  private FadingListBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Button retryButton,
      @NonNull FadingEdgeRecyclerView recyclerView) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FadingListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared throw below. At that point id
    // still holds the failing resource; for example, it holds retry_button if the first lookup
    // returns null.
    missingId: {
      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.fading_recycler_view;
      FadingEdgeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FadingListBinding((ConstraintLayout) rootView, retryButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
