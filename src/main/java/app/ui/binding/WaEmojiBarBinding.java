package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;

/**
 * Writing assistant bar that holds the prompt.
 */
public final class WaEmojiBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding for the included prompt layout, not a plain view.
   */
  @NonNull
  public final WaPromptBinding promptLayout;

  private WaEmojiBarBinding(@NonNull FrameLayout rootView,
      @NonNull WaPromptBinding promptLayout) {
    this.rootView = rootView;
    this.promptLayout = promptLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaEmojiBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaEmojiBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.wa_emoji_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaEmojiBarBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Only promptLayout is checked here; id names it when the included layout itself is absent.
    missingId: {
      id = R.id.promptLayout;
      View promptLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (promptLayoutView == null) {
        break missingId;
      }
      // The child is bound as a WaPromptBinding. A view missing inside it throws from
      // WaPromptBinding.bind with that inner ID, and the child must be a ConstraintLayout.
      WaPromptBinding promptLayout = WaPromptBinding.bind(promptLayoutView);

      return new WaEmojiBarBinding((FrameLayout) rootView, promptLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
