package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;

/**
 * Writing assistant suggestion bar with its see-examples button.
 */
public final class WaSuggestionBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Separate from WaTopActionsBinding.btnSeeExample: this field is bound from R.id.btnSeeExamples.
   */
  @NonNull
  public final TextView btnSeeExamples;

  private WaSuggestionBarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSeeExamples) {
    this.rootView = rootView;
    this.btnSeeExamples = btnSeeExamples;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaSuggestionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaSuggestionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.wa_suggestion_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaSuggestionBarBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // There is one required child; if it is absent, the exception names R.id.btnSeeExamples.
    missingId: {
      id = R.id.btnSeeExamples;
      TextView btnSeeExamples = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeExamples == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new WaSuggestionBarBinding((LinearLayout) rootView, btnSeeExamples);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
