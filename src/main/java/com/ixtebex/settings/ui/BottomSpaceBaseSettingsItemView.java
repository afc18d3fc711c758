/*
 * A settings row that controls the keyboard_bottom_padding setting with an on/off switch, a seek
 * bar and four size labels. The constructor applies XML attributes. bindSetting loads the current
 * padding from the preferences and wires the switch, seek bar and labels to write changes through
 * the shared view model. A stored value of 0 means off, and label positions 0 to 3 are stored as 1
 * to 4. Highlighting and setting lookup are delegated to HighlightableSettingItem's default
 * implementations.
 */
package com.ixtebex.settings.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import app.ui.binding.SettingsSwitchBinding;

import app.common.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.res.Colors;
import res.ResourceIds;

import app.settings.KeyboardSettings;

import app.ui.SettingsViewModel;

public final class BottomSpaceBaseSettingsItemView extends ConstraintLayout implements HighlightableSettingItem {
   private final SettingsSwitchBinding binding;
   private int settingType;
   private KeyboardSettings prefs;
   private String settingKey;

   public BottomSpaceBaseSettingsItemView(Context context, AttributeSet attrs) {
      super(context, attrs);
      // Inflated with this view as the parent, so the binding's views become this layout's
      // children.
      this.binding = SettingsSwitchBinding.inflate(LayoutInflater.from(context), this, true);
      // -1 stays the type when no settingType attribute is given.
      this.settingType = -1;
      this.prefs = KeyboardSettings.getInstance();
      this.setLayoutParams(new ConstraintLayout.LayoutParams(-1, -2));
      this.disableSaveState();
      if (attrs != null) {
         TypedArray array = context.obtainStyledAttributes(attrs, ResourceIds.SettingsItemView);
         // Missing title and subtitle become empty strings, which setTitle turns into a hidden
         // title. Visibility flags default to true and checked defaults to false.
         String title = array.getString(ResourceIds.SettingsItemView_title);
         String propTitle = title == null ? "" : title;
         String subTitle = array.getString(ResourceIds.SettingsItemView_subTitle);
         String proSubTitle = subTitle != null ? subTitle : "";
         boolean propIsChecked = array.getBoolean(ResourceIds.SettingsItemView_checked, false);
         boolean propIsItemVisible = array.getBoolean(ResourceIds.SettingsItemView_itemVisible, true);
         boolean propSwitchVisible = array.getBoolean(ResourceIds.SettingsItemView_switchVisible, true);
         // The dividerVisible attribute feeds setEnabledState, which only shows or hides the
         // divider.
         boolean propEnableState = array.getBoolean(ResourceIds.SettingsItemView_dividerVisible, true);
         // May be null when the attribute is absent; it is stored as given and resolved later
         // through resolveSettingName.
         String propSettingName = array.getString(ResourceIds.SettingsItemView_settingName);
         int propSettingType = array.getInt(ResourceIds.SettingsItemView_settingType, -1);
         // Every value is already copied into locals, so the array can be recycled before they are
         // applied.
         array.recycle();
         this.settingKey = propSettingName;
         this.settingType = propSettingType;
         this.setTitle(propTitle);
         this.setSubTitle(proSubTitle);
         this.setSwitchChecked(propIsChecked);
         this.setItemVisibility(propIsItemVisible);
         this.setSwitchVisible(propSwitchVisible);
         this.setEnabledState(propEnableState);
      }
   }

   private void setViewVisible(View view, boolean isVisible) {
      view.setVisibility(isVisible ? 0 : 8);
   }

   private void setSwitchContainerVisible(boolean visible) {
      this.binding.bodyContainer.setVisibility(visible ? 0 : 8);
   }

   private void setSwitchVisible(boolean visible) {
      this.binding.toggle.setVisibility(visible ? 0 : 8);
   }

   /**
    * Styles both rows of labels from one current size: the seek-bar row and the switch row's dummy
    * labels share indexes 0 to 3, so the same size is highlighted in each.
    */
   private void applyTextSizes(int curSize, Function1<? super String, Unit> onItemClicked) {
      int unselected = ContextCompat.getColor(this.getContext(), Colors.size_label_unselected);
      int selected = ContextCompat.getColor(this.getContext(), Colors.size_label_selected);
      styleTextView(curSize, selected, unselected, this, onItemClicked, this.binding.seekBarRow.tvS, 0);
      styleTextView(curSize, selected, unselected, this, onItemClicked, this.binding.seekBarRow.tvM, 1);
      styleTextView(curSize, selected, unselected, this, onItemClicked, this.binding.seekBarRow.tvL, 2);
      styleTextView(curSize, selected, unselected, this, onItemClicked, this.binding.seekBarRow.tvXl, 3);
      styleTextView(curSize, selected, unselected, this, onItemClicked, this.binding.switchRow.tvSDummy, 0);
      styleTextView(curSize, selected, unselected, this, onItemClicked, this.binding.switchRow.tvMDummy, 1);
      styleTextView(curSize, selected, unselected, this, onItemClicked, this.binding.switchRow.tvLDummy, 2);
      styleTextView(curSize, selected, unselected, this, onItemClicked, this.binding.switchRow.tvXlDummy, 3);
   }

   // Shows the label of the current size in bold and the selected color; clicking a label selects its size.
   private static void styleTextView(int curSize, int selected, int unselected, BottomSpaceBaseSettingsItemView view, Function1<? super String, Unit> onItemClicked, View label, int labelIndex) {
      // Only a TextView label gets styled, but every label gets the click handler.
      int style = curSize == labelIndex ? 1 : 0;
      if (label instanceof TextView) {
         TextView textView = (TextView) label;
         textView.setTypeface(null, style);
         textView.setTextColor(style == 0 ? unselected : selected);
      }
      ViewUtils.setSafeClickListener(label, clicked -> {
         // Moving the seek bar fires its change listener, which stores the new size and restyles
         // the labels.
         view.binding.seekBar.setProgress(labelIndex);
         onItemClicked.invoke(view.getSettingsName());
      });
   }

   private Class<?> getSettingType() {
      return this.resolveSettingType(this.settingType);
   }

   private String getSettingsName() {
      return this.resolveSettingName(this.settingKey);
   }

   private void setItemVisibility(boolean visible) {
      this.setViewVisible(this.binding.clItemContainer, visible);
   }

   private void setProgress(int progress) {
      this.binding.seekBar.setProgress(progress);
   }

   private void setSwitchChecked(boolean checked) {
      this.binding.toggle.setChecked(checked);
   }

   /**
    * Turns off state saving on this view and its main children, so nothing is restored on
    * recreation and bindSetting alone sets their state.
    */
   public void disableSaveState() {
      this.binding.toggle.setSaveEnabled(false);
      this.binding.seekBar.setSaveEnabled(false);
      this.binding.clItemContainer.setSaveEnabled(false);
      this.binding.bodyContainer.setSaveEnabled(false);
      this.setSaveEnabled(false);
   }

   public String resolveSettingName(String key) {
      return HighlightableSettingItem.DefaultImpls.requireSettingsName(this, key);
   }

   public Class<?> resolveSettingType(int id) {
      return HighlightableSettingItem.DefaultImpls.getSettingsClass(this, id);
   }

   @Override
   public boolean bindSetting(Activity activity, SettingsViewModel sharedViewModel, LifecycleOwner viewLifecycleOwner, Function1<? super String, Unit> onItemClicked) {
      Class<?> t = this.getSettingType();
      if (t == boolean.class) {
         this.setSwitchChecked(sharedViewModel.isSettingEnabled(this.getSettingsName()));
      } else if (t == int.class) {
         this.setProgress(sharedViewModel.getIntSetting(this.getSettingsName()));
      }

      // With padding 3 the container shows, the switch is on and the progress is 2. With padding 0
      // the progress is -1, which SeekBar clamps to its minimum.
      this.setSwitchContainerVisible(this.prefs.getKeyboardBottomPadding() != 0);
      this.setSwitchChecked(this.prefs.getKeyboardBottomPadding() != 0);
      this.setProgress(this.prefs.getKeyboardBottomPadding() - 1);
      // Listeners are attached only after the initial values are set, so loading does not write
      // back to the view model. Turning the switch on stores 1, the smallest size; turning it off
      // stores 0.
      this.binding.toggle.setOnCheckedChangeListener((button, checked) -> {
         sharedViewModel.setSetting("keyboard_bottom_padding", checked ? 1 : 0);
         // Resetting to 0 with the switch on makes the seek listener store progress + 1, which is
         // again 1. With the switch off, the seek listener stores nothing.
         this.setProgress(0);
         this.setSwitchContainerVisible(checked);
         onItemClicked.invoke(this.getSettingsName());
      });
      this.binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
         @Override
         public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The stored padding is offset by one so that 0 means disabled.
            if (binding.toggle.isChecked()) {
               // Writes only while the switch is on, so the reset to 0 after switching off does
               // not turn the padding back on.
               sharedViewModel.setSetting("keyboard_bottom_padding", progress + 1);
            }
            // Restyles from the seek bar's current progress on every change, whether it came from
            // the user or from code.
            applyTextSizes(binding.seekBar.getProgress(), onItemClicked);
         }

         @Override
         public void onStartTrackingTouch(SeekBar seekBar) {
         }

         @Override
         public void onStopTrackingTouch(SeekBar seekBar) {
            // Dragging reports the setting once, when the touch ends, rather than on every step.
            onItemClicked.invoke(getSettingsName());
         }
      });
      this.applyTextSizes(this.binding.seekBar.getProgress(), onItemClicked);
      // Clicking anywhere in the row flips the switch, which runs the switch listener above.
      ViewUtils.setClickListener(this.binding.clItemContainer, clicked -> this.setSwitchChecked(!this.binding.toggle.isChecked()));
      return true;
   }

   @Override
   public boolean isAvailable() {
      // This row is shown in every case.
      return true;
   }

   @Override
   public void highlightItem(long id) {
      HighlightableSettingItem.DefaultImpls.highlightItem(this, id);
   }

   @Override
   public void setEnabledState(boolean toShow) {
      this.binding.vDivider.setVisibility(toShow ? 0 : 8);
   }

   @Override
   public View getHighlightView() {
      return this.binding.vHighlight;
   }

   @Override
   public View getView() {
      return this;
   }

   public void setOnClickListener(Function1<? super View, Unit> listener) {
      // The listener receives this whole view, not the container that was clicked.
      ViewUtils.setClickListener(this.binding.clItemContainer, clicked -> listener.invoke(this));
   }

   public void setSubTitle(CharSequence subTitle) {
      this.binding.label.setText(subTitle);
   }

   public void setTitle(CharSequence title) {
      this.binding.tvTitle.setText(title);
      // An empty title hides the title view instead of leaving an empty line.
      this.binding.tvTitle.setVisibility(title.length() > 0 ? 0 : 8);
   }

   public void setTitleStartIcon(int startIcon) {
      // The icon goes at the start and the other three positions get 0, which means no drawable.
      this.binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(startIcon, 0, 0, 0);
   }
}
