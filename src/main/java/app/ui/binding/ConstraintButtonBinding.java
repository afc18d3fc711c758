/*
 * Binds an already inflated layout whose root is a ConstraintLayout to a button and two text
 * views. There is no inflate method, so callers inflate the layout themselves and pass its root to
 * bind. bind finds the children by ID in order and throws a NullPointerException naming the first
 * one it cannot find. It casts the root to ConstraintLayout when building the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class ConstraintButtonBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final Button actionButton;

  public final TextView btnFixTTS;

  @NonNull
  public final android.widget.TextView listeningText;

  /**
   * Constructor parameters are positional and two of them are TextViews, so swapping btnFixTTS and
   * listeningText at the call site would compile and bind the wrong views.
   */
  private ConstraintButtonBinding(ConstraintLayout root, Button actionButton,
      TextView btnFixTTS, @NonNull android.widget.TextView listeningText) {
    this.listeningText = listeningText;
    this.root = root;
    this.actionButton = actionButton;
    this.btnFixTTS = btnFixTTS;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConstraintButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.constraint_button_action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.constraint_button_message_text;
      TextView btnFixTTS = ViewBindings.findChildViewById(rootView, id);
      if (btnFixTTS == null) {
        break missingId;
      }

      // Looked up with its ID directly rather than through id, so a missing view throws here with
      // its own name instead of reaching the shared throw.
      android.widget.TextView listeningText = ViewBindings.findChildViewById(rootView, app.res.R.id.listeningText);
      if (listeningText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.listeningText)));
      }
      // The ConstraintLayout cast runs last, so a root of another type shows up as
      // ClassCastException, not as a missing-view error.
      return new ConstraintButtonBinding((ConstraintLayout) rootView, actionButton, btnFixTTS, listeningText);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
