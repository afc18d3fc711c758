/*
 * Binds a scrolling settings list whose root is a NestedScrollView holding a LinearLayout
 * container, thirteen switch item views and one layout picker switch view. There is no inflate
 * method: callers inflate the layout themselves and pass the root to bind, which looks up every
 * child by id in a fixed order. bind returns a binding only when all fifteen children are present.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;
import com.ixtebex.settings.ui.LayoutPickerMenuSelectionSwitchView;
import com.ixtebex.settings.ui.SettingsSwitchItemView;

public final class SettingsScrollBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind passes the same object here and as nsvContainer.
   */
  private final NestedScrollView rootView;

  /**
   * Not a looked-up child but the root itself, so it equals getRoot().
   */
  public final NestedScrollView nsvContainer;

  public final LinearLayout container;

  /**
   * The switch fields are bound one to one from the ids switch_one through switch_thirteen,
   * checked in that order.
   */
  public final SettingsSwitchItemView switchOne;

  public final SettingsSwitchItemView switchTwo;

  public final SettingsSwitchItemView switchThree;

  public final SettingsSwitchItemView switchFour;

  public final SettingsSwitchItemView switchFive;

  public final SettingsSwitchItemView switchSix;

  public final SettingsSwitchItemView switchSeven;

  public final SettingsSwitchItemView switchEight;

  public final SettingsSwitchItemView switchNine;

  public final SettingsSwitchItemView switchTen;

  public final SettingsSwitchItemView switchEleven;

  public final SettingsSwitchItemView switchTwelve;

  public final SettingsSwitchItemView switchThirteen;

  /**
   * Looked up last, so a layout missing only this view fails after every switch lookup has
   * succeeded.
   */
  public final LayoutPickerMenuSelectionSwitchView layoutPickerSwitch;

  /**
   * Private: bind is the only caller and passes only non-null views.
   */
  private SettingsScrollBinding(final NestedScrollView rootView,
      final NestedScrollView nsvContainer, final LinearLayout container,
      final SettingsSwitchItemView switchOne, final SettingsSwitchItemView switchTwo,
      final SettingsSwitchItemView switchThree, final SettingsSwitchItemView switchFour,
      final SettingsSwitchItemView switchFive, final SettingsSwitchItemView switchSix,
      final SettingsSwitchItemView switchSeven, final SettingsSwitchItemView switchEight,
      final SettingsSwitchItemView switchNine, final SettingsSwitchItemView switchTen,
      final SettingsSwitchItemView switchEleven, final SettingsSwitchItemView switchTwelve,
      final SettingsSwitchItemView switchThirteen,
      final LayoutPickerMenuSelectionSwitchView layoutPickerSwitch) {
    this.rootView = rootView;
    this.nsvContainer = nsvContainer;
    this.container = container;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.switchThree = switchThree;
    this.switchFour = switchFour;
    this.switchFive = switchFive;
    this.switchSix = switchSix;
    this.switchSeven = switchSeven;
    this.switchEight = switchEight;
    this.switchNine = switchNine;
    this.switchTen = switchTen;
    this.switchEleven = switchEleven;
    this.switchTwelve = switchTwelve;
    this.switchThirteen = switchThirteen;
    this.layoutPickerSwitch = layoutPickerSwitch;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * rootView must be this layout's NestedScrollView root; any other view type fails with
   * ClassCastException before any lookup runs.
   */
  public static SettingsScrollBinding bind(final View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast sets no id, so if it fails the ClassCastException escapes directly instead of
      // reaching the missing-id throw.
      final NestedScrollView nsvContainer = (NestedScrollView) rootView;
      // From here each step stores the id about to be searched, so a break leaves id pointing at
      // the missing view.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.switch_one;
      SettingsSwitchItemView switchOne = ViewBindings.findChildViewById(rootView, id);
      if (switchOne == null) {
        break missingId;
      }

      id = R.id.switch_two;
      SettingsSwitchItemView switchTwo = ViewBindings.findChildViewById(rootView, id);
      if (switchTwo == null) {
        break missingId;
      }

      id = R.id.switch_three;
      SettingsSwitchItemView switchThree = ViewBindings.findChildViewById(rootView, id);
      if (switchThree == null) {
        break missingId;
      }

      id = R.id.switch_four;
      SettingsSwitchItemView switchFour = ViewBindings.findChildViewById(rootView, id);
      if (switchFour == null) {
        break missingId;
      }

      id = R.id.switch_five;
      SettingsSwitchItemView switchFive = ViewBindings.findChildViewById(rootView, id);
      if (switchFive == null) {
        break missingId;
      }

      id = R.id.switch_six;
      SettingsSwitchItemView switchSix = ViewBindings.findChildViewById(rootView, id);
      if (switchSix == null) {
        break missingId;
      }

      id = R.id.switch_seven;
      SettingsSwitchItemView switchSeven = ViewBindings.findChildViewById(rootView, id);
      if (switchSeven == null) {
        break missingId;
      }

      id = R.id.switch_eight;
      SettingsSwitchItemView switchEight = ViewBindings.findChildViewById(rootView, id);
      if (switchEight == null) {
        break missingId;
      }

      id = R.id.switch_nine;
      SettingsSwitchItemView switchNine = ViewBindings.findChildViewById(rootView, id);
      if (switchNine == null) {
        break missingId;
      }

      id = R.id.switch_ten;
      SettingsSwitchItemView switchTen = ViewBindings.findChildViewById(rootView, id);
      if (switchTen == null) {
        break missingId;
      }

      id = R.id.switch_eleven;
      SettingsSwitchItemView switchEleven = ViewBindings.findChildViewById(rootView, id);
      if (switchEleven == null) {
        break missingId;
      }

      id = R.id.switch_twelve;
      SettingsSwitchItemView switchTwelve = ViewBindings.findChildViewById(rootView, id);
      if (switchTwelve == null) {
        break missingId;
      }

      id = R.id.switch_thirteen;
      SettingsSwitchItemView switchThirteen = ViewBindings.findChildViewById(rootView, id);
      if (switchThirteen == null) {
        break missingId;
      }

      // If only this view is missing, id holds layout_picker_switch at the break and the message
      // names it.
      id = R.id.layout_picker_switch;
      LayoutPickerMenuSelectionSwitchView layoutPickerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutPickerSwitch == null) {
        break missingId;
      }

      // Every local is non-null here, since each null check above breaks out before this point.
      return new SettingsScrollBinding((NestedScrollView) rootView, nsvContainer, container,
          switchOne, switchTwo, switchThree, switchFour, switchFive, switchSix, switchSeven,
          switchEight, switchNine, switchTen, switchEleven, switchTwelve, switchThirteen,
          layoutPickerSwitch);
    }
    // Reached only via break. For example, if switch_five is missing, the container and four
    // earlier switch lookups pass, id is set to switch_five, and this line builds the message from
    // that id's resource name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
