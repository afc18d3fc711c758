package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;

/**
 * A storage row: title, description, size (or its loading text), a clear button, a divider and a clickable background.
 */
public final class ProgressPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View vBackground;

  /**
   * message holds storageItemTitle, subtitle holds storageItemSubtitle and divider holds
   * storageItemDivider. The field names and ids differ.
   */
  @NonNull
  public final TextView message;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView tvSize;

  /**
   * tvSize and tvSizeLoading are both required, so the layout must contain both views for bind to
   * succeed.
   */
  @NonNull
  public final TextView tvSizeLoading;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final View divider;

  private ProgressPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull View vBackground,
      @NonNull TextView message,
      @NonNull TextView subtitle,
      @NonNull TextView tvSize,
      @NonNull TextView tvSizeLoading,
      @NonNull Button btnClear,
      @NonNull View divider) {
    this.rootView = rootView;
    this.vBackground = vBackground;
    this.message = message;
    this.subtitle = subtitle;
    this.tvSize = tvSize;
    this.tvSizeLoading = tvSizeLoading;
    this.btnClear = btnClear;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.storage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressPanelBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // The seven lookups run in field order, and id tracks the current one. If several views are
    // missing, only the first is named; for example, with tvSize and btnClear both absent, tvSize
    // is reported.
    missingId: {
      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.storageItemTitle;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.storageItemSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvSizeLoading;
      TextView tvSizeLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeLoading == null) {
        break missingId;
      }

      id = R.id.btnClear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.storageItemDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ProgressPanelBinding((ConstraintLayout) rootView, vBackground, message, subtitle, tvSize, tvSizeLoading, btnClear, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
