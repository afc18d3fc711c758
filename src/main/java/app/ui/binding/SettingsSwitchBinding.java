/*
 * Binds a settings row layout with a ConstraintLayout root to typed fields, including several
 * nested bindings for included rows. inflate inflates the layout unattached, optionally adds it to
 * the parent, then calls bind. bind looks up children in a fixed order and throws a
 * NullPointerException naming the first missing one. R.id misses share one throw at the end, and
 * app.res.R misses throw in place. Two nested bindings are built as soon as their views are found.
 * The other two are built only after every lookup has succeeded.
 */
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

public final class SettingsSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the view with id settings_header_container.
   */
  @NonNull
  public final ConstraintLayout clItemContainer;

  @NonNull
  public final ConstraintLayout settingsSwitch;

  @NonNull
  public final SeekBar settingsSwitchSeek;

  @NonNull
  public final Switch settingsSwitchToggle;

  /**
   * A nested LabelRowBinding over the view with id settings_switch_seek_row.
   */
  @NonNull
  public final LabelRowBinding settingsSwitchSeekRow;

  /**
   * A nested FourRowBinding over the view with id settings_switch_toggle_row.
   */
  @NonNull
  public final FourRowBinding settingsSwitchToggleRow;

  /**
   * Bound to the view with id title_subtitle.
   */
  @NonNull
  public final TextView label;

  /**
   * Bound to the view with id text_title_content_hint.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * A SeekBar bound to id view_line_01.
   */
  @NonNull
  public final android.widget.SeekBar seekBar;

  /**
   * A nested SizeRowBinding over the view with id view_line_bottom.
   */
  @NonNull
  public final SizeRowBinding seekBarRow;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat toggle;

  @NonNull
  public final android.widget.FrameLayout bodyContainer;

  /**
   * A nested SizeRowDummyBinding over the view found with app.res.R.id.switchRow.
   */
  @NonNull
  public final SizeRowDummyBinding switchRow;

  @NonNull
  public final android.view.View vDivider;

  @NonNull
  public final android.view.View vHighlight;

  private SettingsSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemContainer,
      @NonNull ConstraintLayout settingsSwitch, @NonNull SeekBar settingsSwitchSeek,
      @NonNull Switch settingsSwitchToggle, @NonNull LabelRowBinding settingsSwitchSeekRow,
      @NonNull FourRowBinding settingsSwitchToggleRow, @NonNull TextView label,
      @NonNull TextView tvTitle, @NonNull android.widget.SeekBar seekBar, @NonNull SizeRowBinding seekBarRow, @NonNull androidx.appcompat.widget.SwitchCompat toggle, @NonNull android.widget.FrameLayout bodyContainer, @NonNull SizeRowDummyBinding switchRow, @NonNull android.view.View vDivider, @NonNull android.view.View vHighlight) {
    this.vHighlight = vHighlight;
    this.vDivider = vDivider;
    this.switchRow = switchRow;
    this.bodyContainer = bodyContainer;
    this.toggle = toggle;
    this.rootView = rootView;
    this.clItemContainer = clItemContainer;
    this.settingsSwitch = settingsSwitch;
    this.settingsSwitchSeek = settingsSwitchSeek;
    this.settingsSwitchToggle = settingsSwitchToggle;
    this.settingsSwitchSeekRow = settingsSwitchSeekRow;
    this.settingsSwitchToggleRow = settingsSwitchToggleRow;
    this.label = label;
    this.tvTitle = tvTitle;
    this.seekBar = seekBar;
    this.seekBarRow = seekBarRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root and not the parent. When
    // attachToParent is true, parent must not be null, or addView throws NullPointerException.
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
    // Each R.id lookup sets id before searching, so a break leaves id naming the missing view. For
    // example, if settings_switch_seek is found but settings_switch_toggle is not, the message
    // names settings_switch_toggle.
    missingId: {
      id = R.id.settings_header_container;
      ConstraintLayout clItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (clItemContainer == null) {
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
      // Built right away, so anything LabelRowBinding.bind throws is raised before the lookups
      // that follow.
      LabelRowBinding binding_settingsSwitchSeekRow = LabelRowBinding.bind(settingsSwitchSeekRow);

      id = R.id.settings_switch_toggle_row;
      View settingsSwitchToggleRow = ViewBindings.findChildViewById(rootView, id);
      if (settingsSwitchToggleRow == null) {
        break missingId;
      }
      FourRowBinding binding_settingsSwitchToggleRow = FourRowBinding.bind(settingsSwitchToggleRow);

      id = R.id.title_subtitle;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.text_title_content_hint;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line_01;
      android.widget.SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.view_line_bottom;
      // Kept as a plain View; SizeRowBinding wraps it only after every lookup has succeeded.
      android.view.View seekBarRowView = ViewBindings.findChildViewById(rootView, id);
      if (seekBarRowView == null) {
        break missingId;
      }

      // The lookups from here to vHighlight use app.res.R ids and leave id unchanged, so each miss
      // throws right here with its own resource name.
      androidx.appcompat.widget.SwitchCompat toggle = ViewBindings.findChildViewById(rootView, app.res.R.id.toggle);
      if (toggle == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.toggle)));
      }
      android.widget.FrameLayout bodyContainer = ViewBindings.findChildViewById(rootView, app.res.R.id.bodyContainer);
      if (bodyContainer == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.bodyContainer)));
      }
      android.view.View switchRowView = ViewBindings.findChildViewById(rootView, app.res.R.id.switchRow);
      if (switchRowView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.switchRow)));
      }
      android.view.View vDivider = ViewBindings.findChildViewById(rootView, app.res.R.id.vDivider);
      if (vDivider == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.vDivider)));
      }
      android.view.View vHighlight = ViewBindings.findChildViewById(rootView, app.res.R.id.vHighlight);
      if (vHighlight == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.vHighlight)));
      }
      // These two nested binds run only once every top-level view has been found, so a missing
      // top-level view is always reported first.
      SizeRowBinding seekBarRow = SizeRowBinding.bind(seekBarRowView);
      SizeRowDummyBinding switchRow = SizeRowDummyBinding.bind(switchRowView);
      // Arguments must follow the constructor's parameter order. Neighbouring parameters of the
      // same type would compile if swapped but would bind the wrong views.
      return new SettingsSwitchBinding((ConstraintLayout) rootView, clItemContainer,
          settingsSwitch, settingsSwitchSeek, settingsSwitchToggle, binding_settingsSwitchSeekRow,
          binding_settingsSwitchToggleRow, label, tvTitle, seekBar, seekBarRow, toggle, bodyContainer, switchRow, vDivider, vHighlight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
