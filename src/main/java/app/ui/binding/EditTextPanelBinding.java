package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtebex.common.ui.KeyboardEditText;

import app.res.R;

/**
 * Binding for a panel whose root is a LinearLayout holding an input field, two icons, a progress
 * bar and a checkable option.
 */
public final class EditTextPanelBinding implements ViewBinding {
  private final LinearLayout root;

  public final KeyboardEditText inputField;

  public final AppCompatImageView leadingIcon;

  public final AppCompatImageView trailingIcon;

  public final ProgressBar loadingIndicator;

  public final AppCompatCheckedTextView optionCheckbox;

  private EditTextPanelBinding(LinearLayout root, KeyboardEditText inputField,
      AppCompatImageView leadingIcon, AppCompatImageView trailingIcon,
      ProgressBar loadingIndicator, AppCompatCheckedTextView optionCheckbox) {
    this.root = root;
    this.inputField = inputField;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.loadingIndicator = loadingIndicator;
    this.optionCheckbox = optionCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditTextPanelBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the exception can name the id whose lookup failed.
    int id;
    missingId: {
      id = R.id.edit_text_panel_input_field;
      KeyboardEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.edit_text_panel_leading_icon;
      AppCompatImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.edit_text_panel_trailing_icon;
      AppCompatImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = R.id.edit_text_panel_loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.edit_text_panel_option_checkbox;
      AppCompatCheckedTextView optionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (optionCheckbox == null) {
        break missingId;
      }

      return new EditTextPanelBinding((LinearLayout) rootView, inputField, leadingIcon, trailingIcon,
          loadingIndicator, optionCheckbox);
    }
    // Only reached by a break above, so id is the first missing view in lookup order.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
