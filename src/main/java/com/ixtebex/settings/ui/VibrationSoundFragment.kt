/*
 * Vibration and sound settings screen built on the base fragment and the settings_layout view
 * binding. Clicking secondSwitch or fourthSwitch opens the sound-level or vibrate-level dialog.
 * Its own observer of the shared update stream plays a sample vibration or key sound when those
 * options are switched on, and refreshes the level subtitles when a level changes. The subtitles
 * are also refreshed on every resume, so values chosen in the dialogs appear when the screen
 * returns.
 */
package com.ixtebex.settings.ui

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.analytics2.EventLogger
import app.feedback.KeyboardHost
import app.res.R
import app.ui.NavigationHelper
import app.ui.SettingChangeEvent
import app.ui.binding.SettingsLayoutBinding
import vibration.VibrationLevels

class VibrationSoundFragment : BaseSettingsFragment(R.layout.settings_layout) {

    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    private var binding: SettingsLayoutBinding? = null

    /**
     * Throws if used outside that window.
     */
    private val requireBinding: SettingsLayoutBinding
        get() = binding!!

    /**
     * Navigates from this screen's destination, vibration_and_sound_fragment, to navId.
     */
    private fun navigateTo(navigation: NavController, navId: Int) {
        NavigationHelper.navigate(navigation, R.id.vibration_and_sound_fragment, navId)
    }

    private fun onVibrateLevelClick(v: View) {
        val navController = findNavController()
        navigateTo(navController, R.id.navigation_vibrate_level_dialog)
        EventLogger.logSimpleEvent(AnalyticsEvent.VIBRATION_LEVEL_CLICKED)
    }

    private fun onSoundLevelClick(v: View) {
        navigateTo(findNavController(), R.id.navigation_sound_level_dialog)
    }

    /**
     * For "vibrate" and "sound" the event value must be a Boolean or the cast throws. Feedback
     * plays only while resumed, so events delivered to a stopped screen make no sound or
     * vibration.
     */
    private fun onSettingChanged(update: SettingChangeEvent) {
        when (update.key) {
            "vibrate" -> {
                val isVibrate = update.value
                if (isVibrate as Boolean && isResumed)
                    KeyboardHost.getInstance().vibrate(requireView(), prefs.vibrateLevel)
            }
            "sound" -> {
                val isSound = update.value
                // Play a sample key sound at the current level.
                if (isSound as Boolean && isResumed)
                    KeyboardHost.getInstance()
                        .playKeySound(97, prefs.keyboardSoundLevel, requireView())
            }
            "sound_level" -> updateSoundLevelSubtitle()
            "vibrate_level" -> updateVibrateLevelSubtitle()
        }
    }

    private fun updateSoundLevelSubtitle() {
        // Read through the view model rather than prefs, so the subtitle reflects the value the
        // dialog stored.
        val keyboardSoundLevel = viewModel.getIntSetting("sound_level")
        requireBinding.secondSwitch.setSubTitle(
            SoundLevelDialog.formatLevel(requireContext(), keyboardSoundLevel)
        )
    }

    private fun updateVibrateLevelSubtitle() {
        requireBinding.fourthSwitch.setSubTitle(
            VibrationLevels.getLabel(
                requireContext(),
                viewModel.getIntSetting("vibrate_level")
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, which has already removed the update observers.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        updateVibrateLevelSubtitle()
        updateSoundLevelSubtitle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super so that requireBinding is valid for the rest of setup. The
        // observer added below is removed together with the base one in onDestroyView.
        binding = SettingsLayoutBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        requireBinding.fourthSwitch.setOnClickListener {
            onVibrateLevelClick(it)
        }
        requireBinding.secondSwitch.setOnClickListener {
            onSoundLevelClick(it)
        }
        viewModel.updatesLiveData.observe(viewLifecycleOwner) {
            onSettingChanged(it)
        }
    }
}
