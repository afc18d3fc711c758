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
 * Writing assistant panel message with a retry button.
 */
public final class WaMessageBinding implements ViewBinding {
  /**
   * The message and the retry button are both required, so neither field is null after bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPanelMessage;

  @NonNull
  public final TextView btnRetry;

  private WaMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPanelMessage,
      @NonNull TextView btnRetry) {
    this.rootView = rootView;
    this.tvPanelMessage = tvPanelMessage;
    this.btnRetry = btnRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.wa_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaMessageBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // The message is checked first, then the retry button; id keeps the first ID not found for the
    // exception text.
    missingId: {
      id = R.id.tvPanelMessage;
      TextView tvPanelMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPanelMessage == null) {
        break missingId;
      }

      // The retry field is looked up by waBtnRetry, not by an ID matching the field name.
      id = R.id.waBtnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new WaMessageBinding((LinearLayout) rootView, tvPanelMessage, btnRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
