package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds a settings card with a seek bar, a toggle and two included rows bound as nested bindings.
 */
public final class SettingsSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout settingsHeaderContainer;

  @NonNull
  public final ConstraintLayout settingsSwitch;

  @NonNull
  public final SeekBar settingsSwitchSeek;

  @NonNull
  public final Switch settingsSwitchToggle;

  @NonNull
  public final LabelRowBinding settingsSwitchSeekRow;

  @NonNull
  public final FourRowBinding settingsSwitchToggleRow;

  @NonNull
  public final TextView settingsText;

  @NonNull
  public final TextView settingsValue;

  @NonNull
  public final View seekBar;

  @NonNull
  public final View viewLine02;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat toggle;

  private SettingsSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout settingsHeaderContainer,
      @NonNull ConstraintLayout settingsSwitch, @NonNull SeekBar settingsSwitchSeek,
      @NonNull Switch settingsSwitchToggle, @NonNull LabelRowBinding settingsSwitchSeekRow,
      @NonNull FourRowBinding settingsSwitchToggleRow, @NonNull TextView settingsText,
      @NonNull TextView settingsValue, @NonNull View seekBar, @NonNull View viewLine02, @NonNull androidx.appcompat.widget.SwitchCompat toggle) {
    this.toggle = toggle;
    this.rootView = rootView;
    this.settingsHeaderContainer = settingsHeaderContainer;
    this.settingsSwitch = settingsSwitch;
    this.settingsSwitchSeek = settingsSwitchSeek;
    this.settingsSwitchToggle = settingsSwitchToggle;
    this.settingsSwitchSeekRow = settingsSwitchSeekRow;
    this.settingsSwitchToggleRow = settingsSwitchToggleRow;
    this.settingsText = settingsText;
    this.settingsValue = settingsValue;
    this.seekBar = seekBar;
    this.viewLine02 = viewLine02;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_switch_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsSwitchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.settings_header_container;
      ConstraintLayout settingsHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsHeaderContainer == null) {
        break missingId;
      }

      id = R.id.settings_switch;
      ConstraintLayout settingsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsSwitch == null) {
        break missingId;
      }

      id = R.id.settings_switch_seek;
      SeekBar settingsSwitchSeek = ViewBindings.findChildViewById(rootView, id);
      if (settingsSwitchSeek == null) {
        break missingId;
      }

      id = R.id.settings_switch_toggle;
      Switch settingsSwitchToggle = ViewBindings.findChildViewById(rootView, id);
      if (settingsSwitchToggle == null) {
        break missingId;
      }

      id = R.id.settings_switch_seek_row;
      View settingsSwitchSeekRow = ViewBindings.findChildViewById(rootView, id);
      if (settingsSwitchSeekRow == null) {
        break missingId;
      }
      // The seek row is an included layout; LabelRowBinding.bind checks what is inside it.
      LabelRowBinding binding_settingsSwitchSeekRow = LabelRowBinding.bind(settingsSwitchSeekRow);

      id = R.id.settings_switch_toggle_row;
      View settingsSwitchToggleRow = ViewBindings.findChildViewById(rootView, id);
      if (settingsSwitchToggleRow == null) {
        break missingId;
      }
      // The toggle row is an included layout, checked by FourRowBinding.bind.
      FourRowBinding binding_settingsSwitchToggleRow = FourRowBinding.bind(settingsSwitchToggleRow);

      // settingsText is found by title_subtitle, so the field name does not match the id.
      id = R.id.title_subtitle;
      TextView settingsText = ViewBindings.findChildViewById(rootView, id);
      if (settingsText == null) {
        break missingId;
      }

      // settingsValue is found by text_title_content_hint; changing that id in the layout breaks
      // this lookup.
      id = R.id.text_title_content_hint;
      TextView settingsValue = ViewBindings.findChildViewById(rootView, id);
      if (settingsValue == null) {
        break missingId;
      }

      id = R.id.view_line_01;
      View seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // viewLine02 maps to view_line_bottom, not view_line_02.
      id = R.id.view_line_bottom;
      View viewLine02 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine02 == null) {
        break missingId;
      }

      androidx.appcompat.widget.SwitchCompat toggle = ViewBindings.findChildViewById(rootView, app.res.R.id.toggle);
      if (toggle == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.toggle)));
      }
      return new SettingsSwitchBinding((ConstraintLayout) rootView, settingsHeaderContainer,
          settingsSwitch, settingsSwitchSeek, settingsSwitchToggle, binding_settingsSwitchSeekRow,
          binding_settingsSwitchToggleRow, settingsText, settingsValue, seekBar, viewLine02, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
