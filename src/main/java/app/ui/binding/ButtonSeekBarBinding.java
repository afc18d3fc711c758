/*
 * Holds typed references to a ConstraintLayout-rooted layout with two buttons, a seek bar and
 * three text views. Its only entry point is bind. bind looks up each child by ID in a fixed order
 * and stops at the first one that is missing, throwing an exception that names that ID. If every
 * child is found, it returns a holder of final fields, and getRoot on that holder returns the same
 * view that was passed in.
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

public final class ButtonSeekBarBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button firstButton;

  public final Button secondButton;

  public final SeekBar seekBar;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView valueText;

  private ButtonSeekBarBinding(ConstraintLayout rootView, Button firstButton,
      Button secondButton, SeekBar seekBar, TextView titleText,
      TextView subtitleText, TextView valueText) {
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
   * Precondition: rootView must be a ConstraintLayout holding all six children. A root of another
   * type can pass every lookup and then fail with ClassCastException at the cast in the return.
   */
  public static ButtonSeekBarBinding bind(View rootView) {
    int id;
    // A null lookup breaks out of this labeled block with id still set to the ID that failed, so
    // the code after the block can name it.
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

      id = ResourceIds.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = ResourceIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The value label is found under the shared primaryText ID, so the layout must give that
      // view this ID for the lookup to succeed.
      id = ResourceIds.primaryText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new ButtonSeekBarBinding((ConstraintLayout) rootView, firstButton, secondButton,
          seekBar, titleText, subtitleText, valueText);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
