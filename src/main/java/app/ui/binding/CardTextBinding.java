/*
 * Binds a layout holding an included rounded card and a label. bind finds the card's root and
 * wraps it through RoundedCardBinding.bind, then finds the label; a missing ID ends in a
 * NullPointerException with that ID's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class CardTextBinding implements ViewBinding {
  @NonNull private final ConstraintLayout root;

  @NonNull public final RoundedCardBinding card;

  @NonNull public final TextView label;

  private CardTextBinding(
      @NonNull ConstraintLayout root, @NonNull RoundedCardBinding card, @NonNull TextView label) {
    this.root = root;
    this.card = card;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CardTextBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = ResourceIds.card;
      View card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      // RoundedCardBinding.bind casts the view to its card type, so a card ID on another view type
      // fails there with ClassCastException before the label is checked.
      RoundedCardBinding binding = RoundedCardBinding.bind(card);
      id = ResourceIds.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      return new CardTextBinding((ConstraintLayout) rootView, binding, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
