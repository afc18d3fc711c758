/*
 * Binds a card whose single required child is an included row, found under includedRow and then
 * bound in turn by ConstraintActionAltBinding. A CardWrapperBinding therefore exists only when the
 * row's own three views are present too.
 */
package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardWrapperBinding implements ViewBinding {
  private final CardView rootView;

  public final ConstraintActionAltBinding includedRow;

  private CardWrapperBinding(CardView rootView, ConstraintActionAltBinding includedRow) {
    this.rootView = rootView;
    this.includedRow = includedRow;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static CardWrapperBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      View includedRowView;
      if ((includedRowView = ViewBindings.findChildViewById(rootView, ResourceIds.includedRow)) == null) {
        id = ResourceIds.includedRow;
        break missingId;
      }
      // A view missing inside the row is reported by this nested bind, so its exception names the
      // row's child id rather than includedRow.
      ConstraintActionAltBinding includedRow = ConstraintActionAltBinding.bind(includedRowView);
      return new CardWrapperBinding((CardView) rootView, includedRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
