package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;

/**
 * A settings row: title with an optional start icon, subtitle, switch, divider and a highlight overlay.
 */
public final class SwitchRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clItemContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final SwitchCompat itemSwitch;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vHighlight;

  private SwitchRowBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clItemContainer,
      @NonNull TextView tvTitle,
      @NonNull TextView tvSubTitle,
      @NonNull SwitchCompat itemSwitch,
      @NonNull View vDivider,
      @NonNull View vHighlight) {
    this.rootView = rootView;
    this.clItemContainer = clItemContainer;
    this.tvTitle = tvTitle;
    this.tvSubTitle = tvSubTitle;
    this.itemSwitch = itemSwitch;
    this.vDivider = vDivider;
    this.vHighlight = vHighlight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached during inflation, so the returned view is the row's FrameLayout.
    View root = inflater.inflate(R.layout.settings_switch_row, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchRowBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.clItemContainer;
      // clItemContainer is a child container, distinct from the FrameLayout root.
      ConstraintLayout clItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (clItemContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.itemSwitch;
      SwitchCompat itemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitch == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // vDivider and vHighlight are typed as plain View, so any view class with these IDs is
      // accepted.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vHighlight;
      View vHighlight = ViewBindings.findChildViewById(rootView, id);
      if (vHighlight == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws ClassCastException after all six
      // lookups succeed.
      return new SwitchRowBinding((FrameLayout) rootView, clItemContainer, tvTitle, tvSubTitle, itemSwitch, vDivider, vHighlight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
