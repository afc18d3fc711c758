package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;

/**
 * Full-page voice input: the language toggle with its caption and two options, and the spacer that keeps the keyboard height.
 */
public final class VoiceInputViewFullPageBinding implements ViewBinding {
  /**
   * All five children must be in the layout; otherwise bind throws before construction, so no
   * field is null.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llVoiceToggle;

  @NonNull
  public final TextView tvToggleCaption;

  @NonNull
  public final TextView tvToggleOptionStart;

  @NonNull
  public final TextView tvToggleOptionEnd;

  @NonNull
  public final View vKeyboardSpacer;

  private VoiceInputViewFullPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llVoiceToggle,
      @NonNull TextView tvToggleCaption,
      @NonNull TextView tvToggleOptionStart,
      @NonNull TextView tvToggleOptionEnd,
      @NonNull View vKeyboardSpacer) {
    this.rootView = rootView;
    this.llVoiceToggle = llVoiceToggle;
    this.tvToggleCaption = tvToggleCaption;
    this.tvToggleOptionStart = tvToggleOptionStart;
    this.tvToggleOptionEnd = tvToggleOptionEnd;
    this.vKeyboardSpacer = vKeyboardSpacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_* attributes from the layout file are ignored.
   */
  @NonNull
  public static VoiceInputViewFullPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceInputViewFullPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; it is attached afterwards with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.voice_input_view_full_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceInputViewFullPageBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Order: toggle container, caption, start option, end option, spacer. id is left at the first
    // one not found and named in the exception; views after it are not checked.
    missingId: {
      id = R.id.llVoiceToggle;
      LinearLayout llVoiceToggle = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceToggle == null) {
        break missingId;
      }

      id = R.id.tvToggleCaption;
      TextView tvToggleCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvToggleCaption == null) {
        break missingId;
      }

      id = R.id.tvToggleOptionStart;
      TextView tvToggleOptionStart = ViewBindings.findChildViewById(rootView, id);
      if (tvToggleOptionStart == null) {
        break missingId;
      }

      id = R.id.tvToggleOptionEnd;
      TextView tvToggleOptionEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvToggleOptionEnd == null) {
        break missingId;
      }

      id = R.id.vKeyboardSpacer;
      View vKeyboardSpacer = ViewBindings.findChildViewById(rootView, id);
      if (vKeyboardSpacer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new VoiceInputViewFullPageBinding((ConstraintLayout) rootView, llVoiceToggle, tvToggleCaption, tvToggleOptionStart, tvToggleOptionEnd, vKeyboardSpacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
