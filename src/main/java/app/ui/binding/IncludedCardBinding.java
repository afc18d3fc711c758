/*
 * Binds a CardView root whose single included child, card_content, is itself bound with
 * ConstraintActionBinding, so its views are reached through content. Only bind is offered, and a
 * missing card_content throws a NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class IncludedCardBinding implements ViewBinding {
  @NonNull private final CardView rootView;

  @NonNull public final ConstraintActionBinding content;

  private IncludedCardBinding(
      @NonNull CardView rootView,
      @NonNull ConstraintActionBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedCardBinding bind(@NonNull View rootView) {
    int id = R.id.card_content;
    View content = ViewBindings.findChildViewById(rootView, id);
    if (content == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The nested binding resolves the include's own children at once, so any exception it throws
    // also ends this call.
    ConstraintActionBinding binding_content = ConstraintActionBinding.bind(content);

    return new IncludedCardBinding((CardView) rootView, binding_content);
  }
}
