/*
 * Binds the linear_two_button layout, whose root is a LinearLayout, to two buttons, a title text
 * and two further text views. inflate creates the layout detached from parent, adds it only when
 * attachToParent is true, and hands the new root to bind. bind finds each child by ID in order and
 * raises a NullPointerException naming the first ID it cannot find. It casts the root to
 * LinearLayout when building the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class LinearTwoButtonBinding implements ViewBinding {
  private final LinearLayout root;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final TextView titleText;

  @NonNull
  public final android.widget.TextView btnCancelConfirm;

  @NonNull
  public final android.widget.TextView btnDismiss;

  /**
   * Arguments are positional, and the two Buttons and three TextViews share types, so a reordered
   * argument at the call compiles and binds the wrong view.
   */
  private LinearTwoButtonBinding(LinearLayout root, Button primaryButton, Button secondaryButton,
      TextView titleText, @NonNull android.widget.TextView btnCancelConfirm, @NonNull android.widget.TextView btnDismiss) {
    this.btnDismiss = btnDismiss;
    this.btnCancelConfirm = btnCancelConfirm;
    this.root = root;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LinearTwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params
    // while keeping it separate, so bind receives the layout's root rather than the parent. A true
    // attachToParent needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.linear_two_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearTwoButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each of the first three lookups records its ID in id before searching, so a break out of the
    // block leaves the missing view's ID for the final throw.
    missingId: {
      id = R.id.linear_two_button_primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.linear_two_button_secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.linear_two_button_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // These two lookups skip id and throw on the spot with their own resource name. id still
      // holds the title text ID but is never used for them.
      android.widget.TextView btnCancelConfirm = ViewBindings.findChildViewById(rootView, app.res.R.id.btnCancelConfirm);
      if (btnCancelConfirm == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.btnCancelConfirm)));
      }
      android.widget.TextView btnDismiss = ViewBindings.findChildViewById(rootView, app.res.R.id.btnDismiss);
      if (btnDismiss == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.btnDismiss)));
      }
      // The root cast comes after all five lookups, so a root that is not a LinearLayout fails
      // with ClassCastException only once every child has been found.
      return new LinearTwoButtonBinding((LinearLayout) rootView, primaryButton, secondaryButton, titleText, btnCancelConfirm, btnDismiss);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
