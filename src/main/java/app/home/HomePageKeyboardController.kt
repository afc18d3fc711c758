/*
 * Shows home-page hints on the keyboard for the pending action held by HomePageViewModel: starting
 * voice input, or a timed hint on the language key. showIfNeeded decides what to show, and
 * onHighlightChanged and onInputLayoutSwitched call it again only while the language-key highlight
 * is pending. The job field holds the hide timer, and each showIfNeeded or resetState call cancels
 * it, so only the latest shown hint schedules a hide.
 */
package app.home

import androidx.core.text.HtmlCompat
import app.hints.KeyHintManager
import app.home.HomePageViewModel.PendingAction.HIGHLIGHT_LANGUAGE_KEY
import app.home.HomePageViewModel.PendingAction.START_VOICE
import app.keyboard.ImeService
import app.res.StringRes
import app.settings.KeyboardSettings
import com.ixtebex.inputlayout.InputLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class HomePageKeyboardController(private val keyboard: ImeService) {

  private var job: Job? = null

  fun showIfNeeded(isTransitioningToHome: Boolean): Boolean {
    // Cancelling first keeps an earlier timer from hiding a hint shown by this call.
    job?.cancel()

    // With hints turned off, the pending action is dropped so it cannot fire later.
    if (!KeyboardSettings.instance.stateHolder.config.homePageHintsEnabled) {
      HomePageViewModel.clearPendingAction()
      return false
    }

    if (isTransitioningToHome) {
      keyboard.topView.reset()
      keyboard.translationManager.close()
    }
    val pendingAction = HomePageViewModel.getPendingAction() ?: return false
    // Voice starts only on a transition to home; otherwise START_VOICE stays pending and the call
    // returns false.
    if (pendingAction == START_VOICE && isTransitioningToHome) {
      HomePageViewModel.clearPendingAction()
      keyboard.startVoiceInput(null)
      return true
    }

    if (pendingAction == HIGHLIGHT_LANGUAGE_KEY) {
      val keyHintManager = keyboard.keyHintManager
      val hintText =
        if (InputLayoutManager.isTransliterationActive()) {
          HtmlCompat.fromHtml(
            "<b>" + keyboard.getString(StringRes.language_name) + "</b> enabled",
            HtmlCompat.FROM_HTML_MODE_COMPACT,
          )
        } else {
          HtmlCompat.fromHtml("<b>English</b> enabled", HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
      keyHintManager.showHint(
        -16,
        hintText,
        KeyHintManager.KeyHintType.HOME_INPUT_LAYOUT_SELECTOR,
      )
      // hide the hint again after two seconds
      job =
        CoroutineScope(Dispatchers.Main).launch {
          delay(2_000L)
          // Stops here if the job was cancelled during the delay, so a newer hint is not hidden.
          ensureActive()
          resetState()
        }
      // The highlight action is not cleared, so later calls can show this hint again.
      return true
    }

    return false
  }

  fun onHighlightChanged(highlight: Boolean) {
    HomePageViewModel.updateHighlightLanguageKey(highlight)
    if (HomePageViewModel.getPendingAction() == HIGHLIGHT_LANGUAGE_KEY) showIfNeeded(isTransitioningToHome = false)
  }

  /** After a layout switch from the language key, a pending language-key highlight shows its hint. */
  fun onInputLayoutSwitched(fromLanguageKey: Boolean) {
    if (fromLanguageKey && HomePageViewModel.getPendingAction() == HIGHLIGHT_LANGUAGE_KEY) {
      showIfNeeded(isTransitioningToHome = false)
    }
  }

  fun dismiss() = resetState()

  fun resetState() {
    // dismiss goes through here as well, so a pending timed hide is dropped before the selector is
    // hidden.
    job?.cancel()
    keyboard.hideLanguageSelector()
  }
}
