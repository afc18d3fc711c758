/*
 * Wraps an already inflated view that holds a button, an icon and a message label;
 * RecyclerPanelBinding2 uses it for its header include. There is no inflate method, so callers
 * pass in the root. bind checks the three children in order, and the first one missing ends the
 * lookup with an exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class ButtonImageTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRetryGifs;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView message;

  private ButtonImageTextBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button btnRetryGifs, @NonNull final AppCompatImageView icon,
      @NonNull final TextView message) {
    this.rootView = rootView;
    this.btnRetryGifs = btnRetryGifs;
    this.icon = icon;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonImageTextBinding bind(@NonNull final View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    // id is set again before each lookup, so after a break it still holds the id that failed. For
    // example, if header_button and header_icon are found but header_label is not, id equals
    // R.id.header_label and the exception carries that resource name.
    missingId: {
      id = R.id.header_button;
      final Button btnRetryGifs = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryGifs == null) {
        break missingId;
      }

      id = R.id.header_icon;
      final AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.header_label;
      final TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException even
      // though all three children were found.
      return new ButtonImageTextBinding((ConstraintLayout) rootView, btnRetryGifs, icon, message);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
