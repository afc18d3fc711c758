/*
 * Binds an already inflated settings screen whose root is a NestedScrollView containing a
 * LinearLayout of four SettingsSwitchItemView rows. bind casts the root first, then looks up the
 * container and the four switches in order. It throws a NullPointerException naming the first ID
 * it cannot find and stores the scroll view as both the root and scrollView.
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

/** Settings Layout Binding — scroll container with four settings switches. */
public final class SettingsLayoutBinding implements ViewBinding {
  /**
   * Same object as scrollView.
   */
  private final NestedScrollView rootScroll;

  /**
   * Public counterpart of the private rootScroll; both hold the root passed to bind.
   */
  @NonNull public final NestedScrollView scrollView;
  @NonNull public final LinearLayout container;

  /**
   * Numbered by lookup order: firstSwitch comes from settingsFirstSwitch, and so on up to
   * settingsFourthSwitch.
   */
  @NonNull public final SettingsSwitchItemView firstSwitch;
  @NonNull public final SettingsSwitchItemView secondSwitch;
  @NonNull public final SettingsSwitchItemView thirdSwitch;
  @NonNull public final SettingsSwitchItemView fourthSwitch;

  private SettingsLayoutBinding(@NonNull NestedScrollView rootScroll,
      @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout container,
      @NonNull SettingsSwitchItemView firstSwitch,
      @NonNull SettingsSwitchItemView secondSwitch,
      @NonNull SettingsSwitchItemView thirdSwitch,
      @NonNull SettingsSwitchItemView fourthSwitch) {
    this.rootScroll = rootScroll;
    this.scrollView = scrollView;
    this.container = container;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.thirdSwitch = thirdSwitch;
    this.fourthSwitch = fourthSwitch;
  }

  @NonNull
  @Override
  public NestedScrollView getRoot() {
    return rootScroll;
  }

  @NonNull
  public static SettingsLayoutBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root of another class throws ClassCastException
    // before any ID is searched; findChildViewById would not match the root itself anyway.
    NestedScrollView scroll = (NestedScrollView) rootView;
    int id = ResourceIds.settingsContainer;
    // The container is looked up only to be stored; the switches are searched anywhere below the
    // root, not only inside this container.
    LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.settingsFirstSwitch;
    SettingsSwitchItemView s1 = (SettingsSwitchItemView) ViewBindings.findChildViewById(rootView, id);
    if (s1 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.settingsSecondSwitch;
    SettingsSwitchItemView s2 = (SettingsSwitchItemView) ViewBindings.findChildViewById(rootView, id);
    if (s2 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.settingsThirdSwitch;
    SettingsSwitchItemView s3 = (SettingsSwitchItemView) ViewBindings.findChildViewById(rootView, id);
    if (s3 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.settingsFourthSwitch;
    SettingsSwitchItemView s4 = (SettingsSwitchItemView) ViewBindings.findChildViewById(rootView, id);
    if (s4 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // s1 to s4 go to firstSwitch through fourthSwitch in that order; swapping two would still
    // compile, since all four share a type.
    return new SettingsLayoutBinding(scroll, scroll, container, s1, s2, s3, s4);
  }

}
