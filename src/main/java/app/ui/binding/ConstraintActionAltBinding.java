/*
 * Wraps a ConstraintLayout row holding a label, an action button and an icon. They are looked up
 * under the alternate action ids plus the shared label id. CardWrapperBinding also builds its
 * included row through this bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintActionAltBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView labelText;

  public final Button actionButton;

  public final AppCompatImageView iconImage;

  private ConstraintActionAltBinding(ConstraintLayout rootView, AppCompatTextView labelText,
      Button actionButton, AppCompatImageView iconImage) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the button, then the icon, then the label; the first null stops the search and its
   * id's resource name goes into the NullPointerException message, while the ConstraintLayout cast
   * on the root runs only after all three are found.
   */
  public static ConstraintActionAltBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      Button actionButton;
      if ((actionButton = (Button) ViewBindings.findChildViewById(rootView, ResourceIds.altActionButton)) == null) {
        id = ResourceIds.altActionButton;
        break missingId;
      }
      AppCompatImageView iconImage;
      if ((iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ResourceIds.altActionIcon)) == null) {
        id = ResourceIds.altActionIcon;
        break missingId;
      }
      AppCompatTextView labelText;
      if ((labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ResourceIds.label)) == null) {
        id = ResourceIds.label;
        break missingId;
      }
      return new ConstraintActionAltBinding((ConstraintLayout) rootView, labelText, actionButton, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
