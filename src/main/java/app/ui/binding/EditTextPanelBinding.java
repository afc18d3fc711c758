/*
 * Binds an already inflated layout with a LinearLayout root to eight child views: two
 * KeyboardEditText fields, two AppCompatImageViews, two plain ImageViews, a ProgressBar and a
 * checked text view. bind looks each one up by ID. The first five go through the shared
 * labelled-block check and the last three throw immediately, but every failure produces the same
 * "Missing required view with ID:" message with the resource name. No inflate method is offered,
 * so the caller supplies the inflated root.
 */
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

public final class EditTextPanelBinding implements ViewBinding {
  private final LinearLayout root;

  public final KeyboardEditText inputField;

  public final AppCompatImageView leadingIcon;

  public final AppCompatImageView trailingIcon;

  public final ProgressBar pbLoading;

  public final AppCompatCheckedTextView optionCheckbox;

  /**
   * Separate from inputField although it has the same type: each is found by its own ID, so the
   * layout must contain both.
   */
  @NonNull
  public final KeyboardEditText etSearch;

  @NonNull
  public final android.widget.ImageView ivSearchIcon;

  @NonNull
  public final android.widget.ImageView ivClearText;

  /**
   * Arguments are matched by position. inputField and etSearch share a type, as do leadingIcon and
   * trailingIcon, and ivSearchIcon and ivClearText, so swapping any of these pairs at the call
   * still compiles.
   */
  private EditTextPanelBinding(LinearLayout root, KeyboardEditText inputField,
      AppCompatImageView leadingIcon, AppCompatImageView trailingIcon,
      ProgressBar pbLoading, AppCompatCheckedTextView optionCheckbox, @NonNull KeyboardEditText etSearch, @NonNull android.widget.ImageView ivSearchIcon, @NonNull android.widget.ImageView ivClearText) {
    this.ivClearText = ivClearText;
    this.ivSearchIcon = ivSearchIcon;
    this.etSearch = etSearch;
    this.root = root;
    this.inputField = inputField;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.pbLoading = pbLoading;
    this.optionCheckbox = optionCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditTextPanelBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the current lookup, so a missing view breaks out and the throw after the
    // block names it.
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
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.edit_text_panel_option_checkbox;
      AppCompatCheckedTextView optionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (optionCheckbox == null) {
        break missingId;
      }

      // From here on the IDs are used directly, so a missing search field or icon throws in place.
      // id keeps the last checked ID, which is never reported for these three.
      KeyboardEditText etSearch = ViewBindings.findChildViewById(rootView, app.res.R.id.etSearch);
      if (etSearch == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.etSearch)));
      }
      android.widget.ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, app.res.R.id.ivSearchIcon);
      if (ivSearchIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.ivSearchIcon)));
      }
      android.widget.ImageView ivClearText = ViewBindings.findChildViewById(rootView, app.res.R.id.ivClearText);
      if (ivClearText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.ivClearText)));
      }
      // The cast to LinearLayout runs last, so a root of another type is reported as
      // ClassCastException only after all eight children were found.
      return new EditTextPanelBinding((LinearLayout) rootView, inputField, leadingIcon, trailingIcon,
          pbLoading, optionCheckbox, etSearch, ivSearchIcon, ivClearText);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
