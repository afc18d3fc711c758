/*
 * Binds the same six-view shape as ButtonSeekBarBinding: two buttons, a seek bar, and title,
 * subtitle and value texts under a ConstraintLayout root. The buttons and title reuse the shared
 * IDs, while the seek bar, subtitle and value text use pair-specific IDs. bind checks each child
 * in declaration order, throws naming the first ID it cannot find, and otherwise returns a holder
 * whose getRoot is the passed view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ButtonSeekBarPairBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button firstButton;

  public final Button secondButton;

  public final SeekBar seekBar;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView valueText;

  private ButtonSeekBarPairBinding(ConstraintLayout rootView,
      Button firstButton, Button secondButton, SeekBar seekBar,
      TextView titleText, TextView subtitleText,
      TextView valueText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.seekBar = seekBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout. The cast happens only after all six lookups succeed, so a
   * wrong root type shows up as ClassCastException, not as a missing-ID error.
   */
  public static ButtonSeekBarPairBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it identifies exactly the child that
    // was absent.
    missingId: {
      id = ResourceIds.firstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ResourceIds.secondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // This ID differs from the one ButtonSeekBarBinding uses, so the two bindings cannot be
      // applied interchangeably to the same layout.
      id = ResourceIds.pairSeekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = ResourceIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.pairSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.pairValueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new ButtonSeekBarPairBinding((ConstraintLayout) rootView, firstButton, secondButton,
          seekBar, titleText, subtitleText, valueText);
    }
    // Builds the message only on the failure path, after a break out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
