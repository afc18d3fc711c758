/*
 * Binds the constraint_panel layout, a ConstraintLayout root holding thirteen child views, to
 * public final fields. The children are a title, three nested ConstraintLayout panels, an avatar
 * image, a KeyboardEditText, a close button, two icons and four labels. inflate creates the layout
 * detached from parent, attaches it on request and passes the root to bind. bind resolves every
 * child by ID in a fixed order, and the first one it cannot find is reported by resource name in a
 * NullPointerException. The root is cast and the binding built only after all thirteen are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtebex.common.ui.KeyboardEditText;

import app.res.R;

public final class ConstraintPanelBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppCompatImageView avatarImage;

  public final ImageButton closeButton;

  public final ConstraintLayout footerPanel;

  public final ConstraintLayout headerPanel;

  public final ImageView iconPrimary;

  public final ImageView iconSecondary;

  public final KeyboardEditText inputField;

  public final TextView labelFour;

  public final TextView labelOne;

  public final TextView labelThree;

  public final TextView labelTwo;

  public final ConstraintLayout bodyPanel;

  public final TextView titleText;

  /**
   * Parameter order here follows the lookup order in bind, not the field declaration order.
   * Several parameters share a type (four ConstraintLayouts counting the root, two ImageViews,
   * five TextViews), so a reordered argument compiles and silently binds the wrong view.
   */
  private ConstraintPanelBinding(ConstraintLayout root, TextView titleText,
      ConstraintLayout headerPanel, ConstraintLayout bodyPanel, AppCompatImageView avatarImage,
      ConstraintLayout footerPanel, KeyboardEditText inputField, ImageButton closeButton,
      ImageView iconPrimary, ImageView iconSecondary, TextView labelOne, TextView labelTwo,
      TextView labelThree, TextView labelFour) {
    this.root = root;
    this.titleText = titleText;
    this.headerPanel = headerPanel;
    this.bodyPanel = bodyPanel;
    this.avatarImage = avatarImage;
    this.footerPanel = footerPanel;
    this.inputField = inputField;
    this.closeButton = closeButton;
    this.iconPrimary = iconPrimary;
    this.iconSecondary = iconSecondary;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConstraintPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation, and attaching happens separately
    // below, so bind always gets the panel's own root. A true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.constraint_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintPanelBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID to id before searching, so breaking out leaves the failing ID for
    // the throw after the block. For example, if the header panel is absent, id still holds
    // R.id.constraint_panel_header_panel when the throw runs, and the title text found earlier is
    // discarded.
    missingId: {
      id = R.id.constraint_panel_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.constraint_panel_header_panel;
      ConstraintLayout headerPanel = ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }

      id = R.id.constraint_panel_body_panel;
      ConstraintLayout bodyPanel = ViewBindings.findChildViewById(rootView, id);
      if (bodyPanel == null) {
        break missingId;
      }

      id = R.id.constraint_panel_avatar_image;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.constraint_panel_footer_panel;
      ConstraintLayout footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }

      id = R.id.constraint_panel_input_field;
      KeyboardEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.constraint_panel_close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.constraint_panel_icon_primary;
      ImageView iconPrimary = ViewBindings.findChildViewById(rootView, id);
      if (iconPrimary == null) {
        break missingId;
      }

      id = R.id.constraint_panel_icon_secondary;
      ImageView iconSecondary = ViewBindings.findChildViewById(rootView, id);
      if (iconSecondary == null) {
        break missingId;
      }

      id = R.id.constraint_panel_label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.constraint_panel_label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.constraint_panel_label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.constraint_panel_label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      // Arguments are matched purely by position against the constructor, so this list must keep
      // the constructor's order.
      return new ConstraintPanelBinding((ConstraintLayout) rootView, titleText, headerPanel,
          bodyPanel, avatarImage, footerPanel, inputField, closeButton, iconPrimary, iconSecondary,
          labelOne, labelTwo, labelThree, labelFour);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows
    // which layout entry is absent.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
