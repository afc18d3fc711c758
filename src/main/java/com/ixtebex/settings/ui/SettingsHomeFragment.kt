/*
 * Shows the top-level settings screen, where each row click either navigates through the settings
 * graph or hands off to the hosting HomeActivity, and some clicks also log an analytics event. The
 * view binding exists only from onViewCreated to onDestroyView. Within that window, onViewCreated
 * and onResume both refresh which rows show and how the premium row looks. A one-shot launch extra
 * on the activity intent can send the user straight to the subscription or personalization screen
 * when the view is first created. Every navigation except that subscription jump goes through
 * navigateTo.
 */
package com.ixtebex.settings.ui

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.ixtebex.home.HomeActivity
import com.ixtebex.writingassistant.WritingAssistantController
import app.ui.binding.ScrollPageBinding
import app.analytics2.EventLogger
import app.res.Raws
import app.res.ResourceIds
import app.res.StringRes
import app.res.Strings
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutManagerCompat
import analytics2.DiagnosticsAnalytics
import app.common.AppUtils
import app.ui.NavigationHelper
import com.ixtebex.feedback.FeedbackActivity
import java.util.UUID

class SettingsHomeFragment : BaseSettingsFragment(Raws.fragment_settings_home) {

    private var _binding: ScrollPageBinding? = null
    /**
     * Non-null view of _binding. checkNotNull throws IllegalStateException if this is read before
     * onViewCreated or after onDestroyView, so only touch it while the view exists.
     */
    private val binding: ScrollPageBinding
        get() = checkNotNull(_binding)

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy while it
        // sits on the back stack.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a sub-screen picks up a changed category
        // visibility or subscription state.
        updateSectionVisibility()
        updatePremiumButton()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated and before every helper below, since each of them
        // reads binding.
        _binding = ScrollPageBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        updateSectionVisibility()
        handleInitialAction()

        binding.detailView.setOnClickListener { onThemeClicked() }
        binding.bodyView.setOnClickListener { onClearDataClicked() }
        binding.footerView.setOnClickListener { onLanguageClicked() }
        binding.hintView.setOnClickListener { onKeyboardLayoutClicked() }
        binding.noteView.setOnClickListener { onDictionaryClicked() }
        binding.summaryView.setOnClickListener { onPersonalizationClicked() }
        binding.captionView.setOnClickListener { onAboutClicked() }
        updatePremiumButton()
        binding.tvMoreSettings.setOnClickListener { onMoreSettingsClicked() }
        binding.subtitleView.setOnClickListener { onHelpClicked() }
        binding.titleView.setOnClickListener { onFeedbackClicked() }
        binding.valueView.setOnClickListener { onHomeActionClicked() }
    }

    private fun handleInitialAction() {
        val intent = activity?.intent ?: return
        // The value is -1 when the extra is absent, which matches no branch below, so nothing
        // happens.
        val initialAction = intent.getIntExtra("initial_action", -1)
        // The extra is removed at once because the activity keeps the same intent. Without this,
        // recreating this view through back navigation or a configuration change would repeat the
        // jump.
        intent.removeExtra("initial_action")

        // 1 replaces this screen with the subscription screen, 0 opens personalization with an item highlighted
        when (initialAction) {
            1 ->
                findNavController()
                    .navigate(
                        ResourceIds.actionToSubscription,
                        null,
                        navOptions {
                            // The inclusive pop takes settings home itself off the back stack, so
                            // Back from subscription does not return here.
                            popUpTo(ResourceIds.settingsHomeFragment) { inclusive = true }
                        },
                    )
            0 ->
                findNavController()
                    .navigateTo(
                        ResourceIds.actionToPersonalization,
                        bundleOf("highlight" to ResourceIds.popup_preview),
                    )
        }
    }

    // Navigates starting from the settings home destination.
    private fun NavController.navigateTo(actionId: Int, args: Bundle? = null) {
        NavigationHelper.navigate(this, ResourceIds.settingsHomeFragment, actionId, args)
    }

    /**
     * Requires the host to be HomeActivity, because any other activity makes the cast throw
     * ClassCastException.
     */
    private fun onHomeActionClicked() {
        (requireActivity() as HomeActivity).openFaq()
    }

    private fun onLanguageClicked() {
        findNavController().navigateTo(ResourceIds.actionToLanguage)
    }

    private fun onKeyboardLayoutClicked() {
        findNavController().navigateTo(ResourceIds.actionToKeyboardLayout)
    }

    private fun onDictionaryClicked() {
        findNavController().navigateTo(ResourceIds.actionToDictionary)
    }

    /**
     * Logs first and then, like onHomeActionClicked, casts the host to HomeActivity to switch to
     * its themes tab.
     */
    private fun onThemeClicked() {
        EventLogger.logSimpleEvent(AnalyticsEvent.SETTINGS_THEME_CLICKED)
        (requireActivity() as HomeActivity).selectThemesTab()
    }

    private fun onClearDataClicked() {
        EventLogger.logSimpleEvent(AnalyticsEvent.SETTINGS_CLEAR_DATA_CLICKED)
        // Passes is_from_settings = true in the destination arguments.
        findNavController()
            .navigateTo(ResourceIds.actionToClearData, bundleOf("is_from_settings" to true))
    }

    private fun onPersonalizationClicked() {
        findNavController().navigateTo(ResourceIds.actionToPersonalization)
    }

    private fun onAboutClicked() {
        findNavController().navigateTo(ResourceIds.actionToAbout)
    }

    private fun onMoreSettingsClicked() {
        findNavController().navigateTo(ResourceIds.actionToMoreSettings)
    }

    /**
     * One random UUID per tap goes into the FAQ URL and is also passed to
     * DiagnosticsAnalytics.log, so both carry the same id. The log call runs after navigation has
     * been requested.
     */
    private fun onHelpClicked() {
        // The configured help address, as the app's other help links open it (WebViewActivity.openFaq).
        val clickId = UUID.randomUUID().toString()
        findNavController().navigateTo(
            ResourceIds.actionToHelp,
            bundleOf("url" to AppUtils.buildFaqUrl(requireContext(), "about", clickId)),
        )
        DiagnosticsAnalytics.log(clickId, requireContext().applicationContext)
    }

    private fun onFeedbackClicked() {
        // The feedback config the app's Feedback shortcut carries (DynamicShortcuts, "goto": "feedback_activity").
        val feedbackShortcut = ShortcutManagerCompat.getDynamicShortcuts(requireContext())
            .firstOrNull { it.intent.component?.className == FeedbackActivity::class.java.name }
        // If no dynamic shortcut targets FeedbackActivity, the arguments are null and the feedback
        // screen opens without them.
        findNavController().navigateTo(ResourceIds.actionToFeedback, feedbackShortcut?.intent?.extras)
    }

    private fun updatePremiumButton() {
        // Read once per call. The click listener below captures this value, so text, icon, event
        // and destination stay consistent until the next call from onViewCreated or onResume
        // replaces the listener.
        val isSubscribed = WritingAssistantController.isFeatureAllowed()
        binding.tvPremium.setText(
            if (isSubscribed) StringRes.premium_subscription else StringRes.remove_ads
        )
        // The icon goes in the start slot, which follows layout direction: left in LTR, right in
        // RTL.
        binding.tvPremium.setCompoundDrawablesRelativeWithIntrinsicBounds(
            ContextCompat.getDrawable(
                requireContext(),
                if (isSubscribed) Strings.ic_premium_subscription else Strings.ic_remove_ads
            ),
            null,
            null,
            null
        )
        binding.tvPremium.setOnClickListener {
            EventLogger.logSimpleEvent(
                if (isSubscribed) {
                    AnalyticsEvent.PREMIUM_SUBSCRIPTION_CLICKED
                } else {
                    AnalyticsEvent.PREMIUM_REMOVE_ADS_CLICKED
                }
            )
            if (isSubscribed) {
                findNavController().navigateTo(ResourceIds.actionToSubscription)
            } else {
                findNavController().navigateTo(ResourceIds.actionToRemoveAds)
            }
        }
    }

    private fun updateSectionVisibility() {
        // The category check is keyed by the localized title string, so it depends on what
        // isCategoryVisible returns for that text.
        if (viewModel.isCategoryVisible(getString(StringRes.more_settings_category))) {
            binding.tvMoreSettings.isVisible = true
            binding.dividerMoreSettings.isVisible = true
        } else {
            binding.tvMoreSettings.isVisible = false
            binding.dividerMoreSettings.isVisible = false
        }
        // The premium row and its divider are shown in every case, unlike the more-settings row.
        binding.tvPremium.isVisible = true
        binding.dividerPremium.isVisible = true
    }
}
