/*
 * Wraps a view that must itself be the rounded card. bind checks it for null and casts it, with no
 * child lookups, and CardTextBinding calls it for its included card.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixtebex.common.ui.PercentRoundedCardView;

/**
 * Binding whose root is a rounded card view.
 */
public final class RoundedCardBinding implements ViewBinding {
  @NonNull private final PercentRoundedCardView root;

  private RoundedCardBinding(@NonNull PercentRoundedCardView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public PercentRoundedCardView getRoot() {
    return root;
  }

  @NonNull
  public static RoundedCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RoundedCardBinding((PercentRoundedCardView) rootView);
  }
}
