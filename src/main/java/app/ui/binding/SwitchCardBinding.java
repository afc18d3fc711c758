/*
 * Binds the switch_card layout, a CardView root with top and bottom dividers, a switch and six
 * text views. inflate creates it unattached, adds it to the parent if asked, and calls bind. bind
 * checks the nine children in a fixed order and breaks to one shared NullPointerException naming
 * the first missing ID. It casts the root to CardView only after all nine are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/** View binding for {@code R.layout.switch_card}. */
public final class SwitchCardBinding implements ViewBinding {
  /**
   * Returned by getRoot with the CardView type, so callers need no cast.
   */
  @NonNull private final CardView rootView;

  /**
   * dividerBottom and dividerTop are plain View fields, so any view type under divider_bottom or
   * divider_top binds without a cast error.
   */
  @NonNull public final View dividerBottom;

  @NonNull public final View dividerTop;

  @NonNull public final TextView titleText;

  /**
   * Found by the toggle ID and typed SwitchCompat, so a view of another class under that ID throws
   * ClassCastException at the lookup.
   */
  @NonNull public final SwitchCompat switchBoolean;

  @NonNull public final TextView subtitleText;

  @NonNull public final TextView valueText;

  @NonNull public final TextView hintText;

  /**
   * Filled from switch_footer.
   */
  @NonNull public final TextView tvReset;

  /**
   * Filled from switch_caption.
   */
  @NonNull public final TextView tvModify;

  private SwitchCardBinding(
      @NonNull CardView rootView,
      @NonNull View dividerBottom,
      @NonNull View dividerTop,
      @NonNull TextView titleText,
      @NonNull SwitchCompat switchBoolean,
      @NonNull TextView subtitleText,
      @NonNull TextView valueText,
      @NonNull TextView hintText,
      @NonNull TextView tvReset,
      @NonNull TextView tvModify) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.titleText = titleText;
    this.switchBoolean = switchBoolean;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.tvReset = tvReset;
    this.tvModify = tvModify;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the layout params; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.switch_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchCardBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the missing view. For example, it
    // holds switch_hint when valueText was found but hintText was not.
    int id;
    missingId: {
      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.switch_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toggle;
      SwitchCompat switchBoolean = ViewBindings.findChildViewById(rootView, id);
      if (switchBoolean == null) {
        break missingId;
      }

      id = R.id.switch_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.switch_value;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.switch_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.switch_footer;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.switch_caption;
      TextView tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      // The CardView cast runs last, so a missing child is reported before a wrong root type.
      return new SwitchCardBinding((CardView) rootView, dividerBottom, dividerTop, titleText,
          switchBoolean, subtitleText, valueText, hintText, tvReset, tvModify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
