/*
 * Provides a settings row with a title, subtitle, seek bar, reset-to-default button and tappable
 * level labels. It is configured first from XML attributes and then tied to a SettingsViewModel
 * entry by bindSetting. Construction only sets the initial display, and no seek bar listener
 * exists yet, so nothing is written to the view model. After bindSetting, each progress change
 * (from a drag, a label tap or the default button) passes through onProgressChanged, which saves
 * the value, toggles the default button and restyles the labels. onItemClicked receives the
 * setting name when a drag ends, a label is tapped or the default button is pressed.
 */
package com.ixtebex.settings.ui

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.SeekBarPanelBinding
import app.settings.KeyboardSettings
import app.res.Colors
import res.Styleables
import app.ui.SettingsViewModel
import app.common.ViewUtils

class SettingsItemSeekBarView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), HighlightableSettingItem {

    private val binding = SeekBarPanelBinding.inflate(LayoutInflater.from(context), this, true)
    // A value of -1 means no default is known, and updateDefaultButton hides the button while it
    // holds -1. Only bindSetting assigns it, and only for Int settings.
    private var defaultProgress: Int = -1
    private var settingKey: String? = null
    // settingKey and settingIndex come from XML attributes, and settingType and settingsName are
    // recomputed from them on every read.
    private var settingIndex = -1

    private val settingType: Class<*>
        get() = resolveSettingType(settingIndex)

    private val settingsName: String
        get() = resolveSettingsName(settingKey)

    init {
        // Default params for instances created in code: full width, height of the content.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, Styleables.SeekBarPanel)
            val title = typedArray.getString(Styleables.SeekBarPanel_title) ?: ""
            val subTitle = typedArray.getString(Styleables.SeekBarPanel_subtitle) ?: ""
            val visible = typedArray.getBoolean(Styleables.SeekBarPanel_visible, true)
            val settingsName = typedArray.getString(Styleables.SeekBarPanel_settings_name)
            val settingsType = typedArray.getInt(Styleables.SeekBarPanel_settings_type, -1)
            val progress = typedArray.getInt(Styleables.SeekBarPanel_progress, 0)
            val seekBarVisible =
                typedArray.getBoolean(Styleables.SeekBarPanel_seekBarContainerVisible, false)
            val defaultButtonVisible =
                typedArray.getBoolean(Styleables.SeekBarPanel_defaultButtonVisible, false)
            val enabled = typedArray.getBoolean(Styleables.SeekBarPanel_enabled, true)
            // The array is recycled once all values are read, since the setters below use only the
            // local copies.
            typedArray.recycle()
            settingKey = settingsName
            settingIndex = settingsType
            setTitle(title)
            setSubTitle(subTitle)
            isVisible = visible
            // Set before any seek bar listener exists, so this initial progress is not saved to
            // the view model.
            setSeekBarProgress(progress)
            binding.clSeekBarContainer.isVisible = seekBarVisible
            // defaultProgress is still -1 here, so the button stays hidden whatever
            // defaultButtonVisible says, until bindSetting loads a default.
            updateDefaultButton(defaultButtonVisible)
            setEnabledState(enabled)
        }
        // Runs whether or not attrs were given.
        disableSaveState()
    }

    override fun getView(): View =
        this

    override fun bindSetting(
        activity: Activity,
        sharedViewModel: SettingsViewModel,
        viewLifecycleOwner: LifecycleOwner,
        onItemClicked: (String) -> Unit
    ): Boolean {
        // Non-Int settings keep the XML progress and a defaultProgress of -1, so they never show
        // the default button.
        if (settingType == Int::class.java) {
            // Progress is applied before the listener below is attached, so loading the stored
            // value does not pass through setSetting via that listener.
            setProgress(sharedViewModel.getIntSetting(settingsName))
            defaultProgress = sharedViewModel.readIntSetting(settingsName)
        }
        val isVisible = sharedViewModel.isSettingVisible(settingsName)
        this.isVisible = isVisible
        binding.seekBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    output: Int,
                    fromUser: Boolean,
                ) {
                    // fromUser is ignored, so programmatic changes from the default button or a
                    // label tap are saved too. For example, with defaultProgress 2, dragging to 3
                    // saves 3 and shows the button, and dragging back to 2 hides it.
                    sharedViewModel.setSetting(settingsName, output)
                    updateDefaultButton(output != defaultProgress)
                    updateLabelStyles(output, onItemClicked)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

                // Reports once per drag, on release, not for every intermediate value.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    onItemClicked.invoke(settingsName)
                }
            }
        )
        binding.tvDefaultButton.setOnClickListener { onDefaultButtonClicked(onItemClicked) }
        // After binding, the button shows only if the loaded progress differs from a known
        // default.
        updateDefaultButton(binding.seekBar.progress != defaultProgress)
        updateLabelStyles(binding.seekBar.progress, onItemClicked)
        // Returns the view model's visibility so the caller knows whether this row is shown.
        return isVisible
    }

    override fun isAvailable(): Boolean =
        true

    override fun setEnabledState(enabled: Boolean) {
        // Only the divider reacts here, and the seek bar and labels are left as they are.
        binding.vDivider.isVisible = enabled
    }

    override fun getHighlightView(): Nothing? =
        null

    fun setOnClickListener(listener: (View) -> Unit) {
        // The listener is attached to the inner item container but always receives this whole
        // view.
        ViewUtils.setSafeClickListener(binding.clItemContainer) { listener.invoke(this) }
    }

    fun setSubTitle(subTitle: CharSequence) {
        binding.totalTime.text = subTitle
    }

    fun setTitle(title: CharSequence) {
        binding.tvTitle.text = title
        // A title missing from XML defaults to empty and hides the title view.
        binding.tvTitle.isVisible = title.isNotEmpty()
    }

    fun setTitleStartIcon(icon: Int) {
        // Uses the left slot and clears the others with 0, so the icon stays on the left
        // regardless of layout direction.
        binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
    }

    fun disableSaveState() {
        // Saved state is turned off for the row and its children so the framework does not restore
        // them over the values bindSetting reads from the view model.
        binding.seekBar.isSaveEnabled = false
        binding.tvDefaultButton.isSaveEnabled = false
        binding.clItemContainer.isSaveEnabled = false
        binding.clSeekBarContainer.isSaveEnabled = false
        isSaveEnabled = false
    }

    private fun onDefaultButtonClicked(onItemClicked: (String) -> Unit) {
        // Moving to the default passes through onProgressChanged, which saves it and hides the
        // button before the click is reported.
        setProgress(defaultProgress)
        onItemClicked.invoke(settingsName)
    }

    private fun setProgress(progress: Int) {
        binding.seekBar.progress = progress
    }

    private fun setSeekBarProgress(progress: Int) {
        binding.seekBar.progress = progress
    }

    private fun updateDefaultButton(isVisible: Boolean) {
        // Shows only when a default is known and the caller asks for it. For example,
        // defaultProgress -1 keeps it hidden even when isVisible is true.
        binding.tvDefaultButton.isVisible = (defaultProgress != -1) && isVisible
    }

    // Marks the labels of the current size level; tapping a label moves the seek bar to its level.
    private fun updateLabelStyles(progress: Int, listener: (String) -> Unit) {
        val nonSelectedColor = ContextCompat.getColor(context, Colors.seek_bar_label)
        val selectedColor = ContextCompat.getColor(context, Colors.seek_bar_label_selected)

        // Only TextView labels get styled, but every view in the group gets a click listener. The
        // listeners are replaced on each call, which happens on every progress change.
        fun apply(level: Int, views: Array<View>) {
            val isSelected = progress == level

            views.forEach { view ->
                if (view is TextView) {
                    view.setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
                    view.setTextColor(if (isSelected) selectedColor else nonSelectedColor)
                }

                ViewUtils.setSafeClickListener(view) {
                    // Setting progress triggers onProgressChanged, so the level is saved and the
                    // labels are restyled before the listener runs.
                    binding.seekBar.progress = level
                    listener.invoke(settingsName)
                }
            }
        }
        // Each level comes from a size multiplier through
        // KeyboardSettings.levelFromSizeMultiplier, and the same level drives both label groups.
        apply(
            KeyboardSettings.levelFromSizeMultiplier(0.9f),
            arrayOf<View>(binding.volumeControls.levelSmall, binding.playbackControls.levelSmall)
        )
        apply(
            KeyboardSettings.levelFromSizeMultiplier(1.0f),
            arrayOf<View>(binding.volumeControls.levelDefault, binding.playbackControls.levelDefault)
        )
        apply(
            KeyboardSettings.levelFromSizeMultiplier(1.12f),
            arrayOf<View>(binding.volumeControls.levelLarge, binding.playbackControls.levelLarge)
        )
        apply(
            KeyboardSettings.levelFromSizeMultiplier(1.23f),
            arrayOf<View>(binding.volumeControls.levelExtraLarge, binding.playbackControls.levelExtraLarge),
        )
    }
}
