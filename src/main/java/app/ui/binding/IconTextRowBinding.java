/*
 * Wraps an already inflated LinearLayout row holding an icon and a text label;
 * RecyclerPanelBinding2 uses it for its footer include. bind looks up both children in order and
 * throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class IconTextRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView text;

  private IconTextRowBinding(@NonNull final LinearLayout rootView,
      @NonNull final AppCompatImageView icon, @NonNull final TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextRowBinding bind(@NonNull final View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    // If footer_icon is present but footer_label is not, the break leaves id at R.id.footer_label,
    // and that name is reported.
    missingId: {
      id = R.id.footer_icon;
      final AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.footer_label;
      final TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new IconTextRowBinding((LinearLayout) rootView, icon, text);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
