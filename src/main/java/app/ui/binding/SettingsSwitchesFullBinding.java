/*
 * Binds an inflated settings screen whose root is a NestedScrollView with a LinearLayout container
 * and five switch item views. bind casts the root into the scrollView field, then resolves the
 * container and the five switches in order. The first null exits the labeled block, and the code
 * after it throws NullPointerException naming that id. Any returned binding has all seven fields
 * set.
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

public final class SettingsSwitchesFullBinding implements ViewBinding {
  @NonNull private final NestedScrollView rootView;

  /**
   * The same object as rootView, kept as a separately typed public field.
   */
  @NonNull public final NestedScrollView scrollView;

  @NonNull public final LinearLayout layout;

  @NonNull public final SettingsSwitchItemView firstSwitch;

  @NonNull public final SettingsSwitchItemView secondSwitch;

  @NonNull public final SettingsSwitchItemView thirdSwitch;

  @NonNull public final SettingsSwitchItemView fourthSwitch;

  @NonNull public final SettingsSwitchItemView fifthSwitch;

  private SettingsSwitchesFullBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout layout,
      @NonNull SettingsSwitchItemView firstSwitch, @NonNull SettingsSwitchItemView secondSwitch,
      @NonNull SettingsSwitchItemView thirdSwitch, @NonNull SettingsSwitchItemView fourthSwitch,
      @NonNull SettingsSwitchItemView fifthSwitch) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.layout = layout;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.thirdSwitch = thirdSwitch;
    this.fourthSwitch = fourthSwitch;
    this.fifthSwitch = fifthSwitch;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSwitchesFullBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so after a break it names the view that was missing. For example,
    // it holds third_full_switch when the first two switches exist and the third does not.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a NestedScrollView throws
      // ClassCastException rather than the missing-view error.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = ResourceIds.switches_container;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ResourceIds.first_full_switch;
      SettingsSwitchItemView firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = ResourceIds.second_full_switch;
      SettingsSwitchItemView secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = ResourceIds.third_full_switch;
      SettingsSwitchItemView thirdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (thirdSwitch == null) {
        break missingId;
      }

      id = ResourceIds.fourth_full_switch;
      SettingsSwitchItemView fourthSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fourthSwitch == null) {
        break missingId;
      }

      // fifth_full_switch is the last required child. Only when it is found does the code reach
      // the constructor.
      id = ResourceIds.fifth_full_switch;
      SettingsSwitchItemView fifthSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fifthSwitch == null) {
        break missingId;
      }

      return new SettingsSwitchesFullBinding((NestedScrollView) rootView, scrollView, layout,
          firstSwitch, secondSwitch, thirdSwitch, fourthSwitch, fifthSwitch);
    }
    // getResourceName turns id into package:type/name and throws if it is not a valid resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
