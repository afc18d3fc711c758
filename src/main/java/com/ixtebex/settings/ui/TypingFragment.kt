/*
 * A typing settings screen built from setting rows in a scroll view. In onViewCreated it wires
 * navigation and analytics clicks, fills titles and subtitles with the language name or
 * feature-flag variants, and sets up the confirmation for switchTwo. It also keeps the long-press
 * subtitle in step with view model updates. At the end, it scrolls to and highlights an item whose
 * view id was passed in the "highlight" argument. The binding exists only between onViewCreated
 * and onDestroyView.
 */
package com.ixtebex.settings.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import analytics.AnalyticsEvent
import androidx.core.view.doOnPreDraw
import androidx.navigation.fragment.findNavController
import com.ixtebex.home.HomeActivity
import app.feature.FeatureFlags
import app.ui.NavigationHelper
import app.ui.binding.SettingsScrollBinding
import java.util.Locale
import res.R
import app.analytics2.EventLogger

class TypingFragment : BaseSettingsFragment(R.layout.settings_scroll) {

  private var binding: SettingsScrollBinding? = null
  private fun getBinding() = binding!!

  private fun buildSubtitle(context: Context): String {
    val longPressDelay = this.prefs.longpressTimeout

    return context.getString(R.string.long_press_duration_s, longPressDelay)
  }

  private fun highlightRequestedItem() {
    // Returns quietly when there is no argument, when the id is View.NO_ID, when no view has that
    // id, or when the view is not a HighlightableSettingItem.
    val args = arguments ?: return
    val targetId = args.getInt("highlight", View.NO_ID)
    if (targetId == View.NO_ID) return

    // Consume the arg to avoid re-handling on subsequent view creations.
    arguments?.remove("highlight")

    val root = getBinding().root
    val targetView = root.findViewById<View?>(targetId) ?: return

    if (targetView !is HighlightableSettingItem) return

    val scroll = getBinding().nsvContainer

    // Once the item is about to be drawn, scroll to it and highlight it after a short delay
    targetView.doOnPreDraw {
      // Waits 500 ms after the first pre-draw, scrolls the container to the item's top and
      // highlights it for 500.
      scroll.postDelayed({
        val targetY = targetView.top
        scroll.smoothScrollTo(0, targetY)
        targetView.highlightItem(500)
      }, 500)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Cleared here, so getBinding throws if it is called after the view is destroyed.
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding = SettingsScrollBinding.bind(view)
    super.onViewCreated(view, savedInstanceState)

    getBinding().switchTen.setOnClickListener {
      NavigationHelper.navigate(
          findNavController(),
          R.id.settingsFragment,
          R.id.assistantSettingsFragment,
      )
      EventLogger.logAddNewNativeWordOpened("from_settings")
    }
    getBinding().switchSeven.setOnClickListener {
      EventLogger.logSimpleEvent(AnalyticsEvent.SETTINGS_LAYOUTS_CLICKED)

      findNavController().popBackStack()
      (requireActivity() as HomeActivity).selectLayoutsTab()
    }

    getBinding()
        .switchTen
        .setSubTitle(
            getString(R.string.switch_ten_subtitle, getString(R.string.language_name)))
    getBinding()
        .switchSeven
        .setSubTitle(getString(R.string.switch_seven_subtitle, getString(R.string.language_name)))
    getBinding()
        .switchThirteen
        .setSubTitle(getString(R.string.switch_thirteen_subtitle, getString(R.string.language_name)))

    getBinding()
        .switchTwo
        .setTitle(
            getString(
                R.string.switch_two_title,
                getString(R.string.language_name).replaceFirstChar { it.titlecase(Locale.ENGLISH) },
            ),
        )

    getBinding()
        .switchNine
        .setTitle(
            if (FeatureFlags.getOrCreate().useAlternateTitle()){
              getString(R.string.switch_nine_title_alternate)
            } else {
              getString(R.string.switch_nine_title)
            }
        )

    // Uses the same capitalized language name as the switchTwo title.
    val confirmMessage = getString(R.string.switch_two_confirmation, getString(R.string.language_name).replaceFirstChar { it.titlecase(Locale.ENGLISH) })

    getBinding().switchTwo.setConfirmationDialogMessage(confirmMessage)

    // With the flag off, requireConfirmation becomes false, so the dialog appears only when
    // switchTwo is being switched off. With the flag on, the value from XML stays.
    if (!FeatureFlags.getOrCreate().confirmOnEnable()){
      getBinding().switchTwo.setRequireConfirmationFor(false)
    }

    getBinding().switchEight.setOnClickListener {
      NavigationHelper.navigate(
          findNavController(),
          R.id.settingsFragment,
          R.id.touchSettingsFragment,
      )
    }
    getBinding().switchEight.setSubTitle(buildSubtitle(requireContext()))

    viewModel.updatesLiveData.observe(viewLifecycleOwner) {
      // Rebuilds the subtitle only for long-press timeout updates, reading the new value from
      // prefs.
      if (it.key == "longpress_timeout") {
        getBinding().switchEight.setSubTitle(buildSubtitle(requireContext()))
      }
    }

    // Runs last, so every row is configured before it is scrolled to and highlighted.
    highlightRequestedItem()
  }

  companion object
}
