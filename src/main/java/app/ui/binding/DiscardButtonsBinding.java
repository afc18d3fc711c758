package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;

/**
 * Discard confirmation: dismiss and cancel buttons.
 */
public final class DiscardButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDismiss;

  @NonNull
  public final Button btnCancel;

  private DiscardButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDismiss,
      @NonNull Button btnCancel) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscardButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscardButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.discard_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search below rootView only; the root itself is never matched against an ID.
   */
  @NonNull
  public static DiscardButtonsBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // The dismiss button is checked first, so when both buttons are missing only discardBtnDismiss
    // is named.
    missingId: {
      id = R.id.discardBtnDismiss;
      Button btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.discardBtnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // btnDismiss and btnCancel are both Buttons; swapping them here compiles but wires each
      // field to the other's view.
      return new DiscardButtonsBinding((ConstraintLayout) rootView, btnDismiss, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
