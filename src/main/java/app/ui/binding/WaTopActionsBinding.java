package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;

/**
 * Writing assistant examples list and its see-examples button.
 */
public final class WaTopActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view found is cast to RecyclerView on assignment, so a view of another type at this ID
   * throws ClassCastException.
   */
  @NonNull
  public final RecyclerView rvExamples;

  /**
   * Bound from R.id.btnSeeExample (singular), unlike btnSeeExamples in WaSuggestionBarBinding.
   */
  @NonNull
  public final TextView btnSeeExample;

  private WaTopActionsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvExamples,
      @NonNull TextView btnSeeExample) {
    this.rootView = rootView;
    this.rvExamples = rvExamples;
    this.btnSeeExample = btnSeeExample;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaTopActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaTopActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.wa_top_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaTopActionsBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // The examples list is checked first, then the button; id holds the first one not found for
    // the message.
    missingId: {
      id = R.id.rvExamples;
      RecyclerView rvExamples = ViewBindings.findChildViewById(rootView, id);
      if (rvExamples == null) {
        break missingId;
      }

      id = R.id.btnSeeExample;
      TextView btnSeeExample = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeExample == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or ClassCastException is thrown.
      return new WaTopActionsBinding((LinearLayout) rootView, rvExamples, btnSeeExample);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
