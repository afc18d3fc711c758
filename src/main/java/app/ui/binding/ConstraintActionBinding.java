/*
 * Has the same shape as ConstraintActionAltBinding but reads the primary action ids: a
 * ConstraintLayout root with a label, an action button and an icon, all required. Both classes
 * look up the label under the same ResourceIds.label id.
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

public final class ConstraintActionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView labelText;

  public final Button actionButton;

  public final AppCompatImageView iconImage;

  private ConstraintActionBinding(ConstraintLayout rootView, AppCompatTextView labelText,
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
   * The search order is button, icon, label, so when several views are absent the earliest one is
   * named; for example, a layout missing only the icon and the label reports the icon id.
   */
  public static ConstraintActionBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      Button actionButton;
      if ((actionButton = (Button) ViewBindings.findChildViewById(rootView, ResourceIds.actionButton)) == null) {
        id = ResourceIds.actionButton;
        break missingId;
      }
      AppCompatImageView iconImage;
      if ((iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ResourceIds.actionIcon)) == null) {
        id = ResourceIds.actionIcon;
        break missingId;
      }
      AppCompatTextView labelText;
      if ((labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ResourceIds.label)) == null) {
        id = ResourceIds.label;
        break missingId;
      }
      // Arguments go label, button, icon to match the constructor, which differs from the lookup
      // order above; the two typed views cannot be swapped by mistake because their types differ.
      return new ConstraintActionBinding((ConstraintLayout) rootView, labelText, actionButton, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
