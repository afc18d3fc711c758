/*
 * Inflates or binds a ConstraintLayout with a primary text, a secondary text and a divider view.
 * bind checks them in that order and throws a NullPointerException with the resource name of the
 * first ID not found under the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.Layouts;
import app.res.ResourceIds;

/** Two texts with a divider. */
public final class TwoTextBinding implements ViewBinding {
  @NonNull private final ConstraintLayout root;

  @NonNull public final TextView primaryText;

  @NonNull public final TextView secondaryText;

  @NonNull public final View divider;

  private TwoTextBinding(
      @NonNull ConstraintLayout root,
      @NonNull TextView primaryText,
      @NonNull TextView secondaryText,
      @NonNull View divider) {
    this.root = root;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TwoTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params apply, then added only when attachToParent
    // is true; a null parent with true throws NullPointerException.
    View root = inflater.inflate(Layouts.twoText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTextBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, and the code after it reports the current id,
    // so id is assigned before every lookup.
    missingId:
    {
      id = ResourceIds.primaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }
      id = ResourceIds.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }
      id = ResourceIds.textDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new TwoTextBinding(
          (ConstraintLayout) rootView, primaryText, secondaryText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
