package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;

/**
 * Writing assistant prompt: icon, message and the subscribe button.
 */
public final class WaPromptBinding implements ViewBinding {
  /**
   * Also bound as a child of WaEmojiBarBinding, which passes its promptLayout view to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPromptIcon;

  @NonNull
  public final TextView tvPromptMessage;

  @NonNull
  public final TextView btnSubscribe;

  private WaPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPromptIcon,
      @NonNull TextView tvPromptMessage,
      @NonNull TextView btnSubscribe) {
    this.rootView = rootView;
    this.ivPromptIcon = ivPromptIcon;
    this.tvPromptMessage = tvPromptMessage;
    this.btnSubscribe = btnSubscribe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.wa_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaPromptBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Order: icon, message, then subscribe button. id keeps the first one not found, and the
    // exception names it.
    missingId: {
      id = R.id.ivPromptIcon;
      ImageView ivPromptIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPromptIcon == null) {
        break missingId;
      }

      id = R.id.tvPromptMessage;
      TextView tvPromptMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptMessage == null) {
        break missingId;
      }

      // Looked up by waBtnSubscribe, which differs from the field name.
      id = R.id.waBtnSubscribe;
      TextView btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. When reached through WaEmojiBarBinding, the root is
      // the promptLayout view.
      return new WaPromptBinding((ConstraintLayout) rootView, ivPromptIcon, tvPromptMessage, btnSubscribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
