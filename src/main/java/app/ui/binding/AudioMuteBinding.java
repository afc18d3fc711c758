/*
 * Holds typed references to the views of a card with a mute button, a title and an included button
 * layout. The static bind method finds them under a root that the caller has already inflated. It
 * looks up each child by resource ID and hands the included layout's root to the nested button
 * binding. It builds the instance only when every view is found; otherwise it throws a
 * NullPointerException carrying the resource name of the first ID it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtebex.evnefen.utils.EvneFenAudioMuteButton;

import app.res.ResourceIds;

/** Audio mute button with a title and an included button layout. */
public final class AudioMuteBinding implements ViewBinding {
  @NonNull private final ConstraintLayout root;

  @NonNull public final EvneFenAudioMuteButton muteButton;

  @NonNull public final TextView cardTitle;

  /**
   * Built by a nested bind call, so the included layout's own children have already been checked
   * by the time this field is set.
   */
  @NonNull public final EvneFenButtonBinding actionBinding;

  private AudioMuteBinding(
      @NonNull ConstraintLayout root,
      @NonNull EvneFenAudioMuteButton muteButton,
      @NonNull TextView cardTitle,
      @NonNull EvneFenButtonBinding actionBinding) {
    this.root = root;
    this.muteButton = muteButton;
    this.cardTitle = cardTitle;
    this.actionBinding = actionBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AudioMuteBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, so that after a break the error message names
    // exactly that view; it must be assigned before each lookup.
    int id;
    missingId:
    {
      id = ResourceIds.included;
      // The actionBinding layout is located as a plain View and handed to its own binding, which checks
      // its children in turn.
      View actionBinding = ViewBindings.findChildViewById(rootView, id);
      if (actionBinding == null) {
        break missingId;
      }
      EvneFenButtonBinding binding = EvneFenButtonBinding.bind(actionBinding);
      id = ResourceIds.audioMuteButton;
      EvneFenAudioMuteButton muteButton = ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }
      id = ResourceIds.title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }
      // The cast throws ClassCastException when the bound root is not a ConstraintLayout, even if
      // every child was found.
      return new AudioMuteBinding(
          (ConstraintLayout) rootView, muteButton, cardTitle, binding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
