/*
 * Settings fragment for emoji, number and symbol options. It keeps a view binding between
 * onViewCreated and onDestroyView. After the base setup it sets the titles and subtitles of the
 * fourth and fifth switches from format strings filled with key-label strings.
 */
package com.ixtebex.settings.ui;

import android.os.Bundle;
import android.view.View;

import app.ui.binding.SettingsSwitchesFullBinding;

import java.util.Objects;

import app.res.Raws;
import app.res.StringRes;

public final class EmojisNumbersSymbolsFragment extends BaseSettingsFragment {
   private SettingsSwitchesFullBinding binding;

   public EmojisNumbersSymbolsFragment() {
      super(Raws.emojis_numbers_symbols_settings);
   }

   private SettingsSwitchesFullBinding requireBinding() {
      // Throws if called before onViewCreated or after onDestroyView, when the binding is null.
      return Objects.requireNonNull(this.binding);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Cleared so the fragment holds no views after they are destroyed.
      this.binding = null;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      // Bound before the base setup runs, so requireBinding works for the rest of this method.
      this.binding = SettingsSwitchesFullBinding.bind(view);
      super.onViewCreated(view, savedInstanceState);
      SettingsSwitchItemView fourthSwitch = this.requireBinding().fourthSwitch;
      // The fourth switch's title and subtitle take the primary key label as an argument; the
      // subtitle also takes the secondary label.
      String title = this.getString(StringRes.fourth_switch_title, this.getString(StringRes.primary_key_label));
      fourthSwitch.setTitle(title);
      fourthSwitch = this.requireBinding().fourthSwitch;
      title = this.getString(StringRes.fourth_switch_subtitle, this.getString(StringRes.primary_key_label), this.getString(StringRes.secondary_key_label));
      fourthSwitch.setSubTitle(title);
      SettingsSwitchItemView fifthSwitch = this.requireBinding().fifthSwitch;
      // The fifth switch uses only the secondary key label, in both its title and its subtitle.
      title = this.getString(StringRes.fifth_switch_title, this.getString(StringRes.secondary_key_label));
      fifthSwitch.setTitle(title);
      fifthSwitch = this.requireBinding().fifthSwitch;
      title = this.getString(StringRes.fifth_switch_subtitle, this.getString(StringRes.secondary_key_label));
      fifthSwitch.setSubTitle(title);
   }
}
