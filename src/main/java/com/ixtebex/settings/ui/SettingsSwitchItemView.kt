/*
 * A settings row that pairs a title, subtitle, optional icon and switch with a value held in a
 * shared SettingsViewModel. The constructor reads XML attributes and applies them through the same
 * setters that callers use. bindSetting must run before any tap, because it supplies the activity
 * and view model that the toggle, save and dialog paths need. A tap on the row container flips the
 * switch, either at once or after a confirmation dialog, and writes the new value to the view
 * model. Visibility follows the view model both when binding and through live updates.
 */
package com.ixtebex.settings.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.common.ViewUtils
import app.ui.SettingsViewModel
import app.ui.binding.SwitchRowBinding
import app.dialog.DialogBuilder
import res.R

class SettingsSwitchItemView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), HighlightableSettingItem {

  private lateinit var sharedViewModel: SettingsViewModel
  private lateinit var activity: Activity

  // This is declared above the init block, so it is already inflated when disableSaveState and the
  // setters run there.
  private val binding: SwitchRowBinding =
      SwitchRowBinding.inflate(LayoutInflater.from(context), this, true)
  override fun getView(): View =
    this

  // Stays -1 unless the XML sets settingIndex; settingType passes it to resolveSettingType on
  // every read.
  private var settingIndex: Int = -1
  private var viewModelKey: String = ""
  private var settingsKey: String? = null

  private var confirmationTitle: String = ""
  private var confirmationMessage: String = ""
  // Null means no confirmation for either direction, because onSwitchToggled compares it with a
  // non-null Boolean.
  private var requireConfirmation: Boolean? = null

  init {
    // The switch state comes from the view model in bindSetting, so Android's saved view state is
    // turned off and cannot restore a different value over it.
    disableSaveState()
    if (attrs != null) {
      val typedArray =
          context.obtainStyledAttributes(
              attrs,
              R.styleable.SettingsSwitchItemView,
          )

      // Read all XML attributes
      val title =
          typedArray.getString(R.styleable.SettingsSwitchItemView_title) ?: ""
      val titleStartIcon =
          typedArray.getResourceId(
              R.styleable.SettingsSwitchItemView_title_start_icon, 0)
      val subTitle =
          typedArray.getString(R.styleable.SettingsSwitchItemView_sub_title) ?: ""
      val switchChecked =
          typedArray.getBoolean(R.styleable.SettingsSwitchItemView_switchChecked, false)
      val visible =
          typedArray.getBoolean(R.styleable.SettingsSwitchItemView_visible, true)
      val switchVisible =
          typedArray.getBoolean(R.styleable.SettingsSwitchItemView_switchVisible, true)
      val dividerVisible =
          typedArray.getBoolean(R.styleable.SettingsSwitchItemView_dividerVisible, true)
      val settingsKey =
          typedArray.getString(R.styleable.SettingsSwitchItemView_settingsKey)
      val settingIndex =
          typedArray.getInt(R.styleable.SettingsSwitchItemView_settingIndex, -1)
      val viewModelKey =
          typedArray.getString(R.styleable.SettingsSwitchItemView_viewModelKey)

      // Only set when the attribute is present, so a missing attribute leaves the value null
      // rather than false.
      if (typedArray.hasValue(R.styleable.SettingsSwitchItemView_requireConfirmationFor)) {
        requireConfirmation =
            typedArray.getBoolean(R.styleable.SettingsSwitchItemView_requireConfirmationFor, false)
      }
      // Bring confirmation dialog details from XML, fallback to defaults
      confirmationTitle =
          typedArray.getString(R.styleable.SettingsSwitchItemView_confirmationTitle) ?: ""
      confirmationMessage =
          typedArray.getString(R.styleable.SettingsSwitchItemView_confirmationMessage) ?: ""

      typedArray.recycle()

      // Setup the View using setters
      this.settingsKey = settingsKey
      this.settingIndex = settingIndex
      if (viewModelKey != null) {
        this.viewModelKey = viewModelKey
      }
      setTitle(title)
      setTitleStartIcon(titleStartIcon)
      setSubTitle(subTitle)
      setSwitchChecked(switchChecked)
      // The container collapses with GONE, but a hidden switch uses INVISIBLE and keeps its space
      // in the row.
      binding.clItemContainer.visibility = if (visible) VISIBLE else GONE
      binding.itemSwitch.visibility = if (switchVisible) VISIBLE else INVISIBLE
      // The dividerVisible attribute drives only the divider, through setEnabledState.
      setEnabledState(dividerVisible)
    }
  }

  // Recomputed on each access instead of being cached after the XML is read.
  private val settingType: Class<*>
    get() = resolveSettingType(settingIndex)

  private val settingsName: String
    get() = resolveSettingsName(settingsKey)

  fun disableSaveState() {
    // We prevent Android's built-in state restoration on these switches
    binding.itemSwitch.isSaveEnabled = false
    binding.clItemContainer.isSaveEnabled = false
    this.isSaveEnabled = false
  }

  // Needs bindSetting to have run first, because sharedViewModel is lateinit and reading it
  // earlier throws.
  private fun saveSwitchState(isChecked: Boolean) {
    setSwitchChecked(isChecked)
    sharedViewModel.setSetting(settingsName, isChecked)
  }

  private fun setSwitchChecked(isChecked: Boolean) {
    binding.itemSwitch.isChecked = isChecked
  }

  private fun onSwitchToggled() {
    // The switch has not changed yet, so the target value is the negation of its current state.
    val newIsChecked = !binding.itemSwitch.isChecked

    // Confirms only when the target value equals requireConfirmation. With true, a tap on an
    // unchecked switch gives target true, which opens the dialog; a tap on a checked switch saves
    // false at once.
    val shouldConfirm = (requireConfirmation == newIsChecked)

    if (shouldConfirm) {
      // Nothing is saved if the dialog is cancelled, so the switch keeps its old state.
      showConfirmationDialog { saveSwitchState(newIsChecked) }
    } else {
      saveSwitchState(newIsChecked)
    }
  }

  private fun showConfirmationDialog(onConfirmed: () -> Unit) {

    // Uses the activity stored by bindSetting. The title and message come from XML or
    // setConfirmationDialogMessage and may be empty strings.
    val dialog = DialogBuilder.forActivity(activity).setTitle(confirmationTitle).setMessage(confirmationMessage)

    dialog
        .setPositiveButton(resources.getString(R.string.confirm)) { onConfirmed() }
        .setNegativeButton(resources.getString(R.string.cancel)) {}
        .show()
  }

  override fun bindSetting(
      activity: Activity,
      sharedViewModel: SettingsViewModel,
      viewLifecycleOwner: LifecycleOwner,
      onItemClicked: (key: String) -> Unit,
  ): Boolean {
    this.activity = activity
    this.sharedViewModel = sharedViewModel

    // Only Boolean-typed settings copy their stored value into the switch; others leave the XML
    // value in place.
    if (settingType == Boolean::class.java)
        setSwitchChecked(sharedViewModel.isSettingEnabled(settingsName))

    val isVisible = sharedViewModel.isSettingVisible(settingsName)
    // The same result is returned to the caller and later read by isAvailable.
    binding.root.visibility = if (isVisible) VISIBLE else GONE

    // Returning false leaves each touch unconsumed, so the switch still handles it itself.
    binding.itemSwitch.setOnTouchListener { _, _ -> false }

    // An empty viewModelKey turns off the extra visibility rule. Otherwise the container follows
    // the Boolean stored under that key, now and on each later update.
    if (viewModelKey.isNotEmpty()) {
      binding.clItemContainer.visibility =
          if (sharedViewModel.isSettingEnabled(viewModelKey)) VISIBLE else GONE

      sharedViewModel.updatesLiveData.observe(viewLifecycleOwner) {
        if (it.key == viewModelKey) {
          // The update value is cast to Boolean, so this key must carry Boolean values.
          binding.clItemContainer.visibility = if (it.value as Boolean) VISIBLE else GONE
        }
      }
    }

    ViewUtils.setSafeClickListener(binding.clItemContainer) {
      // onItemClicked runs right after the toggle. When a dialog is shown, it runs before the user
      // has confirmed.
      if (settingType == Boolean::class.java) {
        onSwitchToggled()
      }
      onItemClicked(settingsName)
    }

    return isVisible
  }

  fun isExpandable(): Boolean = false

  /** Available while the row is shown (isSettingVisible decided it in bindSetting). */
  override fun isAvailable(): Boolean = binding.root.visibility == VISIBLE

  // Here the flag controls only the divider's visibility.
  override fun setEnabledState(visible: Boolean) {
    binding.vDivider.visibility = if (visible) VISIBLE else GONE
  }

  override fun getHighlightView(): View =
    binding.vHighlight

  fun setTitle(title: CharSequence) {
    binding.tvTitle.text = title
    // An empty title hides the view, so it takes no space.
    binding.tvTitle.visibility = if (title.isNotEmpty()) VISIBLE else GONE
  }

  fun setTitleStartIcon(@androidx.annotation.DrawableRes iconResId: Int) {
    binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0)
  }

  fun setSubTitle(subTitle: CharSequence) {
    binding.tvSubTitle.text = subTitle
    binding.tvSubTitle.visibility = if (subTitle.isNotEmpty()) VISIBLE else GONE
  }

  fun setOnClickListener(listener: (View) -> Unit) {
    // Sets a listener on the same container that bindSetting wires for toggling.
    ViewUtils.setSafeClickListener(binding.clItemContainer) { listener(this) }
  }

  fun setRequireConfirmationFor(value: Boolean?) {
    requireConfirmation = value
  }

  fun setConfirmationDialogMessage(message: String) {
    confirmationMessage = message
  }
}
