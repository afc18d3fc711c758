/*
 * Shows a settings row with a title, a subtitle and an action button, whose texts and visibility
 * come from attributes read in the constructor. bindSetting sets the row's visibility from the
 * view model and can tie the inner container to another boolean setting named by itemKey. It also
 * installs the button handler. Pressing the button flips a boolean setting in the view model and
 * then reports the item's settings name.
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
import app.ui.binding.SettingsButtonItemBinding
import app.res.ResourceIds2
import app.ui.SettingsViewModel

class SettingsButtonItemView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), HighlightableSettingItem {

    private val binding: SettingsButtonItemBinding =
        SettingsButtonItemBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var sharedViewModel: SettingsViewModel
    private lateinit var activity: Activity

    private var settingType = -1
    // Key of another boolean setting that gates the inner container; the empty default turns that
    // link off.
    private var itemKey = ""
    private var settingsKey: String? = null
    private val settingTypeClass: Class<*> get() = resolveSettingType(settingType)
    private val settingsName: String get() = resolveSettingsName(settingsKey)

    override fun getHighlightView(): View = binding.vHighlight
    override fun getView(): View = this

    fun setTitle(title: CharSequence) {
        binding.tvTitle.text = title
        // An empty title hides the view, which is what a missing title attribute gives, since it
        // defaults to empty.
        binding.tvTitle.visibility = if (title.isNotEmpty()) VISIBLE else GONE
    }

    fun setSubTitle(subTitle: CharSequence) {
        binding.titleText.text = subTitle
    }

    fun setTitleStartIcon(iconRes: Int) {
        binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
    }

    fun setOnClickListener(listener: (View) -> Unit) {
        // The caller receives this whole view rather than the button.
        ViewUtils.setSafeClickListener(binding.btnAction) { listener(this) }
    }

    fun disableStateSaving() {
        binding.btnAction.isSaveEnabled = false
        binding.clItemContainer.isSaveEnabled = false
        this.isSaveEnabled = false
    }

    init {
        disableStateSaving()
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, ResourceIds2.SettingsButtonItemView)
            val title = typedArray.getString(ResourceIds2.buttonTitle) ?: ""
            val subTitle = typedArray.getString(ResourceIds2.buttonSubTitle) ?: ""
            val containerVisible = typedArray.getBoolean(ResourceIds2.containerVisible, true)
            val actionVisible = typedArray.getBoolean(ResourceIds2.actionVisible, true)
            val dividerVisible = typedArray.getBoolean(ResourceIds2.dividerVisible, true)
            settingsKey = typedArray.getString(ResourceIds2.buttonSettingsKey)
            settingType = typedArray.getInt(ResourceIds2.buttonSettingType, -1)
            itemKey = typedArray.getString(ResourceIds2.itemKey) ?: itemKey
            val actionText = typedArray.getString(ResourceIds2.actionText) ?: ""
            typedArray.recycle()
            setTitle(title)
            setSubTitle(subTitle)
            // This starting visibility of the container is overwritten by bindSetting when itemKey
            // is set.
            binding.clItemContainer.visibility = if (containerVisible) VISIBLE else GONE
            binding.btnAction.visibility = if (actionVisible) VISIBLE else GONE
            binding.btnAction.text = actionText
            // The dividerVisible attribute goes through setEnabledState, which controls only the
            // divider.
            setEnabledState(dividerVisible)
        }
    }

    override fun bindSetting(
        activity: Activity,
        sharedViewModel: SettingsViewModel,
        viewLifecycleOwner: LifecycleOwner,
        onItemClicked: Function1<in String, Unit>,
    ): Boolean {
        this.activity = activity
        this.sharedViewModel = sharedViewModel
        val visible = sharedViewModel.isSettingVisible(settingsName)
        binding.root.visibility = if (visible) View.VISIBLE else View.GONE
        // With itemKey set, the container is shown only while that setting is on, checked now and
        // again on each later update.
        if (itemKey.isNotEmpty()) {
            val dependentSettingVisible = sharedViewModel.isSettingEnabled(itemKey)
            binding.clItemContainer.visibility = if (dependentSettingVisible) VISIBLE else GONE
            // Follow later changes of the setting this item depends on
            sharedViewModel.updatesLiveData.observe(viewLifecycleOwner) { setting ->
                if (setting.key == itemKey) {
                    // Updates for itemKey must carry a Boolean value, or this cast throws. The
                    // observer is tied to viewLifecycleOwner and stops with it.
                    binding.clItemContainer.visibility = if (setting.value as Boolean) VISIBLE else GONE
                }
            }
        }
        ViewUtils.setSafeClickListener(binding.btnAction) {
            // Only boolean settings are toggled; other types go straight to the callback.
            if (settingTypeClass == Boolean::class.javaPrimitiveType) {
                toggleSettingValue()
            }
            onItemClicked(settingsName)
        }
        return visible
    }

    private fun toggleSettingValue() {
        // The new value comes from the view model, not from anything on screen: a stored true is
        // written back as false.
        val currentValue = sharedViewModel.isSettingEnabled(settingsName)
        sharedViewModel.setSetting(settingsName, !currentValue)
    }

    override fun isAvailable(): Boolean = false

    override fun setEnabledState(visible: Boolean) {
        binding.vDivider.visibility = if (visible) VISIBLE else GONE
    }
}
