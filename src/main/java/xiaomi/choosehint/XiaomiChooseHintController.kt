/*
 * Decides when to show an instructional video sheet on supported Xiaomi devices, after the user
 * has opened the system input method picker. A small state machine is armed by onChooserOpened and
 * advances when the activity loses focus to the picker. When focus returns, it shows the sheet
 * only if this keyboard still isn't the default input method. onChooserClosed, onChooserDismissed
 * and resetState return it to the idle state, and the first two also dismiss any sheet that is
 * showing. The sheet's continue action re-arms the machine and reopens the picker, and dismissing
 * the sheet is logged and passed on to the setup variant.
 */
package xiaomi.choosehint

import analytics.AnalyticsEvent
import android.os.Build
import app.analytics2.EventLogger
import app.common.AppUtils
import app.evnefen.setup.EvneFenActivity
import app.evnefen.setup.SetupVariant
import app.flags.RemoteConfig
import app.settings.KeyboardSettings

/**
 * Controls the Xiaomi "choose hint" flow: after opening the input method picker, if the user
 * doesn't pick this keyboard as default, shows an instructional video overlay.
 */
class XiaomiChooseHintController(
    private val activity: EvneFenActivity,
    private val variant: SetupVariant,
) {
    companion object {
        /**
         * True only for Xiaomi devices with MIUI info recorded and an SDK level from Q up to 35,
         * since ..< excludes 36. SDK 35 passes and SDK 36 does not.
         */
        fun isSupported(): Boolean =
            Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true) &&
                KeyboardSettings.getInstance().hasMiuiInfo() &&
                Build.VERSION.SDK_INT in Build.VERSION_CODES.Q..<36

        /** Whether the hint can show at all on this device with the current remote config. */
        @JvmStatic
        fun isEnabled(): Boolean =
            RemoteConfig.getBoolean("xiaomi_choose_hint_enabled") &&
                RemoteConfig.getString("xiaomi_choose_hint_video_url").isNotEmpty() &&
                isSupported()
    }

    enum class ChooseHintState {
        WAITING_FOR_CHOOSER_OPEN,
        HAS_OPENED_CHOOSER_WAITING_FOR_FOCUS_LOSS,
        HAS_OPENED_CHOOSER_WAITING_FOR_FOCUS_REGAIN,
    }

    /**
     * Both values are read once, when the controller is built, so later remote config changes
     * don't reach this instance.
     */
    private val hintUrl = RemoteConfig.getString("xiaomi_choose_hint_video_url")
    private val hintEnabled =
        RemoteConfig.getBoolean("xiaomi_choose_hint_enabled") && hintUrl.isNotEmpty()

    private var state = ChooseHintState.WAITING_FOR_CHOOSER_OPEN
    /**
     * Set once a sheet is shown and never cleared here, so every later onChooserClosed logs the
     * completed-after-hint event.
     */
    private var hintShown = false

    private fun dismissSheet() {
        (activity.supportFragmentManager.findFragmentByTag("XiaomiChooseHintBottomSheet") as? XiaomiChooseHintSheet)
            ?.dismiss()
    }

    private fun showChooseHint(url: String) {
        // The toast is hidden even when the early return below skips showing a new sheet.
        activity.toast.visibility = android.view.View.GONE

        // Skip if the sheet is already showing
        if (activity.supportFragmentManager.findFragmentByTag("XiaomiChooseHintBottomSheet") != null) return
        EventLogger.logSimpleEvent(AnalyticsEvent.CHOOSE_HINT_SHOWN)
        hintShown = true
        XiaomiChooseHintSheet.newInstance(
            url,
            onGotItClick = ::onContinueClicked,
            onDismiss = ::onSheetDismissed,
        )
            .show(activity.supportFragmentManager, "XiaomiChooseHintBottomSheet")
    }

    /**
     * The state is armed before the picker opens so that onFocusChanged sees the focus loss the
     * picker causes.
     */
    private fun onContinueClicked() {
        EventLogger.logSimpleEvent(AnalyticsEvent.CHOOSE_HINT_CONTINUE_CLICKED)
        onChooserOpened()
        activity.openInputMethodPicker()
    }

    private fun onSheetDismissed(videoEnded: Boolean, gotItClicked: Boolean) {
        // The dismissal reason is logged only when the user left without pressing continue; the
        // variant is notified in every case.
        if (!gotItClicked) {
            if (videoEnded) {
                EventLogger.logSimpleEvent(AnalyticsEvent.CHOOSE_HINT_DISMISSED_COMPLETED)
            } else {
                EventLogger.logSimpleEvent(AnalyticsEvent.CHOOSE_HINT_DISMISSED_PLAYING)
            }
        }
        variant.onChooseHintDismissed()
    }

    fun onChooserOpened() {
        // Stays idle when the hint is off or the device is unsupported, so onFocusChanged never
        // shows the sheet.
        if (!hintEnabled || !isSupported()) return
        state = ChooseHintState.HAS_OPENED_CHOOSER_WAITING_FOR_FOCUS_LOSS
    }

    fun onChooserClosed() {
        dismissSheet()
        state = ChooseHintState.WAITING_FOR_CHOOSER_OPEN
        if (hintShown) {
            EventLogger.logSimpleEvent(AnalyticsEvent.CHOOSE_COMPLETED_AFTER_HINT)
        }
    }

    fun onChooserDismissed() {
        dismissSheet()
        state = ChooseHintState.WAITING_FOR_CHOOSER_OPEN
    }

    fun resetState() {
        state = ChooseHintState.WAITING_FOR_CHOOSER_OPEN
    }

    fun onFocusChanged(hasFocus: Boolean) {
        when (state) {
            ChooseHintState.WAITING_FOR_CHOOSER_OPEN -> {

            }

            ChooseHintState.HAS_OPENED_CHOOSER_WAITING_FOR_FOCUS_LOSS -> {
                if (!hasFocus) {
                    state = ChooseHintState.HAS_OPENED_CHOOSER_WAITING_FOR_FOCUS_REGAIN
                }
            }

            // Returns to idle whether or not the sheet is shown, so another onChooserOpened is
            // needed before a further hint can appear.
            ChooseHintState.HAS_OPENED_CHOOSER_WAITING_FOR_FOCUS_REGAIN -> {
                if (hasFocus) {
                    if (!AppUtils.isDefaultInputMethod(activity)) {
                        showChooseHint(hintUrl)
                    }
                    state = ChooseHintState.WAITING_FOR_CHOOSER_OPEN
                }
            }
        }
    }
}
