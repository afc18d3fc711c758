/*
 * Shows a settings row whose switch, when on, reveals a two-column grid of high-contrast themes to
 * pick from. Constructor attributes set the initial texts, visibility, and the setting key and
 * type. bindSetting must run before any click, because it supplies the view model and callback
 * that the click handler and the theme listener use. A row click toggles the switch only for
 * boolean settings and writes the new state to the view model. A theme pick stores the theme in
 * the keyboard settings and writes the switch state again.
 */
package com.ixtebex.settings.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.settings.KeyboardSettings
import app.ui.binding.SwitchListBinding
import app.res.ResourceIds2
import app.theme2.HighContrastThemes
import app.theme2.Theme
import app.ui.SettingsViewModel
import app.ui.ThemeAdapter

class HighContrastThemeSelectionSwitchView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), HighlightableSettingItem {

    private val binding: SwitchListBinding =
        SwitchListBinding.inflate(LayoutInflater.from(context), this, true)
    // Set only in bindSetting, as is sharedViewModel, so a row click before binding throws
    // UninitializedPropertyAccessException.
    private lateinit var itemClickCallback: () -> Unit
    private lateinit var sharedViewModel: SettingsViewModel
    private lateinit var activity: Activity

    // Stays -1 when the settingType attribute is absent. It is resolved again on every read of
    // settingTypeClass, and that class decides whether clicks toggle the switch.
    private var settingType = -1
    private var settingsKey: String? = null
    private val settingTypeClass: Class<*> get() = resolveSettingType(settingType)
    private val settingsName: String get() = resolveSettingsName(settingsKey)

    override fun getHighlightView(): View = binding.vHighlight
    override fun getView(): View = this

    fun setTitle(title: CharSequence) {
        binding.bodyText.text = title
    }

    fun setSubTitle(subTitle: CharSequence) {
        binding.titleText.text = subTitle
    }

    fun setOnClickListener(listener: (View) -> Unit) {
        // Replaces the listener set in init on the same inner layout, so the switch toggle and the
        // item callback no longer run. The caller receives this whole view, not the inner layout.
        binding.layout.setOnClickListener {
            listener(this)
        }
    }

    // Keeps the framework from saving and restoring these views' state, so the switch shows only
    // what attributes, clicks and bindSetting set.
    fun disableStateSaving() {
        binding.itemSwitch.isSaveEnabled = false
        binding.layout.isSaveEnabled = false
        this.isSaveEnabled = false
    }

    fun setTitleStartIcon(iconRes: Int) {
        binding.bodyText.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
    }

    override fun isAvailable(): Boolean =
        false

    init {
        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        disableStateSaving()
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, ResourceIds2.HighContrastThemeSelectionSwitchView)
            val title = typedArray.getString(ResourceIds2.title) ?: ""
            val subTitle = typedArray.getString(ResourceIds2.subTitle) ?: ""
            val switchChecked = typedArray.getBoolean(ResourceIds2.switchChecked, false)
            val itemVisible = typedArray.getBoolean(ResourceIds2.itemVisible, true)
            val switchVisible = typedArray.getBoolean(ResourceIds2.switchVisible, true)
            settingsKey = typedArray.getString(ResourceIds2.settingsKey)
            settingType = typedArray.getInt(ResourceIds2.settingType, -1)
            // Recycled once every value has been copied out, since the setters below use only the
            // copies.
            typedArray.recycle()
            setTitle(title)
            setSubTitle(subTitle)
            setSwitchChecked(switchChecked)
            setItemVisibility(itemVisible)
            setSwitchVisible(switchVisible)
        }
        binding.layout.setOnClickListener {
            // Only boolean settings flip the switch; for any other type the click just reports the
            // item.
            if (settingTypeClass == Boolean::class.javaPrimitiveType) {
                toggleSwitch()
            }
            itemClickCallback()
        }
    }

    private fun toggleSwitch() {
        val isChecked = !binding.itemSwitch.isChecked
        updateSwitchState(isChecked)
    }

    private fun updateSwitchState(isChecked: Boolean) {
        setSwitchChecked(isChecked)
        sharedViewModel.setSetting(settingsName, isChecked)
    }

    private fun setViewVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) VISIBLE else GONE
    }

    private fun setSwitchVisible(visible: Boolean) {
        setViewVisible(binding.itemSwitch, visible)
    }

    private fun setItemVisibility(visible: Boolean) {
        setViewVisible(binding.root, visible)
    }

    private fun setSwitchChecked(checked: Boolean) {
        binding.itemSwitch.isChecked = checked
        // The theme grid is shown only while the switch is on. Before bindSetting the adapter is
        // null, so the refresh is skipped.
        binding.list.visibility = if (checked) VISIBLE else GONE
        binding.list.adapter?.notifyDataSetChanged()
    }

    override fun bindSetting(
        activity: Activity,
        sharedViewModel: SettingsViewModel,
        viewLifecycleOwner: LifecycleOwner,
        onItemClicked: (String) -> Unit,
    ): Boolean {
        this.activity = activity
        this.sharedViewModel = sharedViewModel
        itemClickCallback = { onItemClicked(settingsName) }
        if (settingTypeClass == Boolean::class.javaPrimitiveType) {
            val isChecked = sharedViewModel.isSettingEnabled(settingsName)
            setSwitchChecked(isChecked)
        }
        val visible = sharedViewModel.isSettingVisible(settingsName)
        setItemVisibility(visible)
        // The listener returns false, so touches are not consumed and the switch handles them as
        // usual.
        binding.itemSwitch.setOnTouchListener { _, _ -> false }
        val highContrastThemes = HighContrastThemes.getHighContrastThemes()
        // A null theme leaves the stored theme as it is, but the switch's current state is still
        // written back under settingsName and the grid is redrawn.
        val themeSelectionListener: (Theme?) -> Unit = { theme: Theme? ->
            val settings = KeyboardSettings.getInstance()
            if (theme != null) settings.setTheme(theme)
            sharedViewModel.setSetting(settingsName, binding.itemSwitch.isChecked)
            // Update the theme for preview
            binding.list.adapter?.notifyDataSetChanged()
        }
        binding.list.adapter = ThemeAdapter(highContrastThemes, themeSelectionListener)
        // Themes fill two columns and the grid scrolls vertically.
        binding.list.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        return visible
    }

    // The flag only shows or hides the premium divider; the switch and the row itself are
    // untouched.
    override fun setEnabledState(visible: Boolean) {
        setViewVisible(binding.dividerPremium, visible)
    }
}
