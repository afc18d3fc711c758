package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;

/**
 * A title, a subtitle and a switch.
 */
public final class SwitchSectionBinding implements ViewBinding {
  /**
   * Holds the root and its three children; only bind creates it, and only after every child is
   * found, so no field is null.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final SwitchCompat itemSwitch;

  private SwitchSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title,
      @NonNull TextView subtitle,
      @NonNull SwitchCompat itemSwitch) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.itemSwitch = itemSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes from the layout file are not applied and the
   * view is not attached.
   */
  @NonNull
  public static SwitchSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than the parent, which bind
    // needs. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.switch_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchSectionBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Checks run in order: title, subtitle, then switch. id is left at the first ID not found, and
    // only that ID is named in the exception.
    missingId: {
      id = R.id.switchSectionTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.switchSectionSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.switchSectionSwitch;
      SwitchCompat itemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitch == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SwitchSectionBinding((ConstraintLayout) rootView, title, subtitle, itemSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
