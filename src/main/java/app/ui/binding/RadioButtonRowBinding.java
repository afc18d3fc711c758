/*
 * Binds the radio row layout, a ConstraintLayout root with a RadioButton and a title TextView, to
 * two fields. inflate optionally attaches the unattached root to a parent and then calls bind.
 * bind requires both children and reports the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * A view binding class for the layout R.layout.node_radio_btn_row
 */
public final class RadioButtonRowBinding implements ViewBinding {
  @NonNull private final ConstraintLayout root;

  @NonNull public final TextView labelView;

  /**
   * Filled from the radio_button id; the field name differs from the id.
   */
  @NonNull public final RadioButton rbSelected;

  private RadioButtonRowBinding(
      @NonNull ConstraintLayout root,
      @NonNull TextView labelView,
      @NonNull RadioButton rbSelected) {
    this.root = root;
    this.labelView = labelView;
    this.rbSelected = rbSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RadioButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.node_radio_btn_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioButtonRowBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The radio button is checked first, so a layout lacking both children reports radio_button.
      id = R.id.radio_button;
      RadioButton rbSelected = ViewBindings.findChildViewById(rootView, id);
      if (rbSelected == null) {
        break missingId;
      }

      // The title_view id fills labelView here, while the labeled list layout uses the same id
      // name for its titleView.
      id = R.id.title_view;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      return new RadioButtonRowBinding((ConstraintLayout) rootView, labelView, rbSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
