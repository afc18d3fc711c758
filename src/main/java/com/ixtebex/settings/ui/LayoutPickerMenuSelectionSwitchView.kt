/*
 * Shows a setting as a choice between two panels, each with an icon and a radio option; the right
 * panel means true and the left means false. The constructor reads the title, the right option's
 * label, both icons, the starting choice and the setting key and type from attributes. It also
 * labels the left option from a format string and wires both panel clicks. A panel click redraws
 * the choice, writes it to the view model and reports the item, so bindSetting must have run first
 * to supply the view model and callback.
 */
package com.ixtebex.settings.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.RadioOptionsBinding2
import app.res.ResourceIds2
import app.res.StringRes
import app.res.Strings
import app.ui.SettingsViewModel

class LayoutPickerMenuSelectionSwitchView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), HighlightableSettingItem {

    private val binding: RadioOptionsBinding2 = RadioOptionsBinding2.inflate(LayoutInflater.from(context), this, true)
    // Filled, with sharedViewModel, only by bindSetting. The panel listeners exist from
    // construction, so a tap before binding throws UninitializedPropertyAccessException.
    private lateinit var itemClickCallback: () -> Unit
    private lateinit var sharedViewModel: SettingsViewModel
    private lateinit var activity: Activity

    private var settingType = -1
    private var settingsKey: String? = null
    private val settingTypeClass: Class<*> get() = resolveSettingType(settingType)
    private val settingsName: String get() = resolveSettingsName(settingsKey)

    override fun getHighlightView(): View = binding.vHighlight
    override fun getView(): View = this

    fun setOnClickListener(listener: (View) -> Unit) {
        // Only the outer container gets this listener; the two panels keep their own handlers from
        // bindClickListeners.
        binding.container.setOnClickListener {
            listener(this)
        }
    }

    fun setTitle(title: CharSequence) {
        binding.captionText.text = title
    }

    fun setSubTitle(subTitle: CharSequence) {
        // Intentionally a no-op
    }

    // Saving is off for both radio buttons and their group, so a restored check cannot disagree
    // with the icon backgrounds drawn by setSwitchChecked.
    fun disableStateSaving() {
        binding.secondOption.isSaveEnabled = false
        binding.firstOption.isSaveEnabled = false
        binding.optionGroup.isSaveEnabled = false
        binding.container.isSaveEnabled = false
        this.isSaveEnabled = false
    }

    fun setTitleStartIcon(iconRes: Int) {
        binding.captionText.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
    }

    init {
        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        disableStateSaving()
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, ResourceIds2.LayoutPickerMenuSelectionSwitchView)
            val title = typedArray.getString(ResourceIds2.pickerTitle) ?: ""
            val subTitle = typedArray.getString(ResourceIds2.pickerSubTitle) ?: ""
            val enabledImage = typedArray.getResourceId(ResourceIds2.enabledImage, 0)
            val disabledImage = typedArray.getResourceId(ResourceIds2.disabledImage, 0)
            val switchChecked = typedArray.getBoolean(ResourceIds2.pickerChecked, false)
            settingsKey = typedArray.getString(ResourceIds2.pickerSettingsKey)
            settingType = typedArray.getInt(ResourceIds2.pickerSettingType, -1)
            typedArray.recycle()
            setTitle(title)
            // The subtitle attribute labels the right option, the one that stands for true;
            // setSubTitle itself does nothing.
            binding.secondOption.text = subTitle
            // A resource id of 0 means the attribute was absent, so that icon keeps whatever the
            // layout inflated.
            if (enabledImage != 0) {
                setEnabledImage(enabledImage)
            }
            if (disabledImage != 0) {
                setDisabledImage(disabledImage)
            }
            setSwitchChecked(switchChecked)
        }
        val layoutText = resources.getString(StringRes.layoutOptionLabel)
        // The left option's label is layoutOptionFormat filled with the text of layoutOptionLabel,
        // set whether or not attributes were given.
        val optionText = resources.getString(StringRes.layoutOptionFormat, layoutText)
        binding.firstOption.text = optionText
        bindClickListeners()
    }

    // Runs on every panel tap, even when that side is already chosen, so the setting is rewritten
    // and the callback fires each time.
    private fun applySwitchChoice(isChecked: Boolean) {
        setSwitchChecked(isChecked)
        sharedViewModel.setSetting(settingsName, isChecked)
        itemClickCallback()
    }

    private fun setViewVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) VISIBLE else GONE
    }

    private fun bindClickListeners() {
        binding.rightPanel.setOnClickListener {
            applySwitchChoice(true)
        }
        binding.leftPanel.setOnClickListener {
            applySwitchChoice(false)
        }
    }

    private fun setEnabledImage(iconRes: Int) {
        binding.rightIcon.setImageResource(iconRes)
    }

    private fun setDisabledImage(iconRes: Int) {
        binding.leftIcon.setImageResource(iconRes)
    }

    private fun setItemVisibility(visible: Boolean) {
        setViewVisible(binding.root, visible)
    }

    private fun setSwitchChecked(checked: Boolean) {
        // Exactly one side is marked. True highlights the right icon and checks secondOption;
        // false highlights the left icon and checks firstOption. The other icon's background is
        // cleared.
        if (checked) {
            binding.rightIcon.setBackgroundResource(Strings.selectorBackground)
            binding.leftIcon.background = null
            binding.secondOption.isChecked = true
            binding.firstOption.isChecked = false
        } else {
            binding.leftIcon.setBackgroundResource(Strings.selectorBackground)
            binding.rightIcon.background = null
            binding.secondOption.isChecked = false
            binding.firstOption.isChecked = true
        }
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
        // For non-boolean types the view model is not read, and the choice from the pickerChecked
        // attribute stays.
        if (settingTypeClass == Boolean::class.javaPrimitiveType) {
            val isChecked = sharedViewModel.isSettingEnabled(settingsName)
            setSwitchChecked(isChecked)
        }
        val visible = sharedViewModel.isSettingVisible(settingsName)
        setItemVisibility(visible)
        // The caller gets the same visibility that was just applied to the root.
        return visible
    }

    override fun isAvailable(): Boolean =
        false

    // Only the premium divider follows this flag.
    override fun setEnabledState(visible: Boolean) {
        setViewVisible(binding.dividerPremium, visible)
    }
}
