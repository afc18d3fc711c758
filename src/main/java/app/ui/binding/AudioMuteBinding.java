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

  @NonNull public final EvneFenAudioMuteButton audioMuteButton;

  @NonNull public final TextView title;

  @NonNull public final EvneFenButtonBinding included;

  private AudioMuteBinding(
      @NonNull ConstraintLayout root,
      @NonNull EvneFenAudioMuteButton audioMuteButton,
      @NonNull TextView title,
      @NonNull EvneFenButtonBinding included) {
    this.root = root;
    this.audioMuteButton = audioMuteButton;
    this.title = title;
    this.included = included;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AudioMuteBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = ResourceIds.included;
      // The included layout is located as a plain View and handed to its own binding, which checks
      // its children in turn.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // A failure inside the nested bind throws from there, before the remaining IDs here are
      // checked.
      EvneFenButtonBinding binding = EvneFenButtonBinding.bind(included);
      id = ResourceIds.audioMuteButton;
      EvneFenAudioMuteButton audioMuteButton = ViewBindings.findChildViewById(rootView, id);
      if (audioMuteButton == null) {
        break missingId;
      }
      id = ResourceIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new AudioMuteBinding(
          (ConstraintLayout) rootView, audioMuteButton, title, binding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
