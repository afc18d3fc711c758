/*
 * Binds an already inflated layout with a LinearLayout root to a button, two text views, a second
 * button and a description text view. The root is stored twice, as the binding root and as
 * contentLayout. bind finds the children by ID and reports the first missing one through a
 * NullPointerException with its resource name. It then builds the binding through the private
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class LinearButtonBinding implements ViewBinding {
  private final LinearLayout root;

  public final Button actionButton;

  /**
   * Same object as the root. It is not looked up by ID, so it cannot be missing.
   */
  public final LinearLayout contentLayout;

  public final TextView primaryText;

  public final TextView secondaryText;

  @NonNull
  public final android.widget.Button permissionButton;

  @NonNull
  public final android.widget.TextView descriptionText;

  /**
   * Parameter order here differs from the field order, with contentLayout before actionButton. Two
   * Buttons and three TextViews share types, so a swapped argument at the call still compiles.
   */
  private LinearButtonBinding(LinearLayout root, LinearLayout contentLayout, Button actionButton,
      TextView primaryText, TextView secondaryText, @NonNull android.widget.Button permissionButton, @NonNull android.widget.TextView descriptionText) {
    this.descriptionText = descriptionText;
    this.permissionButton = permissionButton;
    this.root = root;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LinearButtonBinding bind(@NonNull View rootView) {
    // The root layout also serves as the content layout.
    LinearLayout contentLayout = (LinearLayout) rootView;
    // The cast above runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before any child is checked.
    int id;
    missingId: {
      // Each of the first three lookups records its ID in id, so a break leaves the missing view's
      // ID for the shared throw.
      id = R.id.linear_button_action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.linear_button_primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.linear_button_secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // Uses its ID directly, so if the view is absent the method throws here with the view's own
      // name instead of going through id and the shared throw.
      android.widget.Button permissionButton = ViewBindings.findChildViewById(rootView, app.res.R.id.permissionButton);
      if (permissionButton == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.permissionButton)));
      }
      android.widget.TextView descriptionText = ViewBindings.findChildViewById(rootView, app.res.R.id.descriptionText);
      if (descriptionText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.descriptionText)));
      }
      // contentLayout is passed twice, once as root and once as the content layout, so getRoot()
      // and contentLayout return the same view.
      return new LinearButtonBinding(contentLayout, contentLayout, actionButton, primaryText, secondaryText, permissionButton, descriptionText);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
