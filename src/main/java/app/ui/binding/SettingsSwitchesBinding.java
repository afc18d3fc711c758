/*
 * Binds an inflated settings screen whose root is a NestedScrollView holding a LinearLayout of
 * four switch item views. bind reuses the root as the scrollView field, then finds the container
 * and the four switches by id. A missing one ends the labeled block and leads to a
 * NullPointerException naming its id. The class has no inflate method, so callers inflate the
 * layout elsewhere and pass its root here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

import com.ixtebex.settings.ui.SettingsSwitchItemView;

public final class SettingsSwitchesBinding implements ViewBinding {
  @NonNull private final NestedScrollView rootView;

  /**
   * Refers to the same object as rootView, since bind casts the root rather than looking it up.
   */
  @NonNull public final NestedScrollView scrollView;

  @NonNull public final LinearLayout layout;

  @NonNull public final SettingsSwitchItemView firstSwitch;

  @NonNull public final SettingsSwitchItemView secondSwitch;

  @NonNull public final SettingsSwitchItemView thirdSwitch;

  @NonNull public final SettingsSwitchItemView fourthSwitch;

  private SettingsSwitchesBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout layout,
      @NonNull SettingsSwitchItemView firstSwitch, @NonNull SettingsSwitchItemView secondSwitch,
      @NonNull SettingsSwitchItemView thirdSwitch, @NonNull SettingsSwitchItemView fourthSwitch) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.layout = layout;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.thirdSwitch = thirdSwitch;
    this.fourthSwitch = fourthSwitch;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSwitchesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException even
      // if every id is present.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // The container is checked first, so with both it and first_switch missing, only
      // switches_container is reported.
      id = ResourceIds.switches_container;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ResourceIds.first_switch;
      SettingsSwitchItemView firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = ResourceIds.second_switch;
      SettingsSwitchItemView secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = ResourceIds.third_switch;
      SettingsSwitchItemView thirdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (thirdSwitch == null) {
        break missingId;
      }

      id = ResourceIds.fourth_switch;
      SettingsSwitchItemView fourthSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fourthSwitch == null) {
        break missingId;
      }

      // All five lookups have passed. rootView is cast again to fill the private root field.
      return new SettingsSwitchesBinding((NestedScrollView) rootView, scrollView, layout,
          firstSwitch, secondSwitch, thirdSwitch, fourthSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
