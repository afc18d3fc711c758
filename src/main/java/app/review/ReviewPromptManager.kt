/*
 * Decides when to show a review prompt inside the keyboard, inflates it into an attached lazily
 * inflated container, and reacts to the user's answers. attachLazyView must run before
 * isPromptShown or maybeShowPrompt, because both read the lateinit container without checking it,
 * while hidePrompt returns early when nothing is attached. Eligibility compares the combined word
 * and phrase count with the count saved in KeyboardSettings at the last showing and with two
 * remote thresholds. Prompt events are logged, and the final feedback answers open either the
 * app's store listing or a browser feedback link.
 */
package app.review

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.view.View
import app.analytics2.EventLogger
import app.common.AppUtils
import app.feedback.FeedbackSender
import app.flags.RemoteConfig
import app.keyboard.ImeService
import app.keyboard.analytics.KeyboardSession
import app.keyboard.analytics.RawAnalytics
import app.res.StringRes
import app.review.events.ReviewPromptEvent
import app.review.prompt.ReviewPromptAction
import app.review.prompt.ReviewPromptPolicy
import app.review.prompt.ReviewPromptText
import app.settings.KeyboardSettings
import app.storage.prefs.ReviewFeedbackEvent
import app.storage.prefs.ReviewLifecycleEvent
import app.storage.prefs.ReviewPrompt
import analytics.AnalyticsEvent
import com.ixtebex.common.ui.inflate.LazyView
import com.github.pellafen.amplify.prompt.CustomLayoutPromptView
import com.github.pellafen.amplify.prompt.PromptViewConfig
import review.analytics.ReviewPromptAnalytics
import java.util.UUID

class ReviewPromptManager(private val deshSoftKeyboard: ImeService) {

  /**
   * Set only by attachLazyView; reading it earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var lazyView: LazyView

  private fun getAppContext(): Context {
    return deshSoftKeyboard.applicationContext
  }

  /**
   * This sum serves both as current progress and as the value saved into lastReviewPromptAt when a
   * prompt is shown.
   */
  private fun getTotalCount(): Int {
    val stats = KeyboardSettings.getInstance()
    return stats.nativeLayoutWordCount + stats.typedPhraseCount
  }

  /**
   * Every question and button label comes from a string resource, and the thanks screen stays up
   * for 1000 ms.
   */
  private fun createPromptConfig(context: Context): PromptViewConfig {
    return PromptViewConfig.Builder()
      .setUserOpinionQuestionTitle(context.getString(StringRes.u2))
      .setUserOpinionQuestionPositiveButtonLabel(context.getString(StringRes.t2))
      .setUserOpinionQuestionNegativeButtonLabel(context.getString(StringRes.s2))
      .setPositiveFeedbackQuestionTitle(context.getString(StringRes.r2))
      .setPositiveFeedbackQuestionPositiveButtonLabel(context.getString(StringRes.q2))
      .setPositiveFeedbackQuestionNegativeButtonLabel(context.getString(StringRes.p2))
      .setCriticalFeedbackQuestionTitle(context.getString(StringRes.o2))
      .setCriticalFeedbackQuestionPositiveButtonLabel(context.getString(StringRes.n2))
      .setCriticalFeedbackQuestionNegativeButtonLabel(context.getString(StringRes.m2))
      .setThanksDisplayTimeMs(1000)
      .build()
  }

  @SuppressLint("StringFormatInvalid")
  private fun handlePromptResult(event: ReviewPromptEvent) {
    // User feedback analytics
    if (event != ReviewLifecycleEvent.PROMPT_DISMISSED) {
      EventLogger.logCustomEvent(event.trackingKey)
      ReviewPromptAnalytics.trackEvent(
        getAppContext(),
        event,
        deshSoftKeyboard.currentInputEditorInfo
      )
    }

    // Analytics for the review action
    if (event === ReviewFeedbackEvent.USER_INDICATED_POSITIVE_OPINION) {
      EventLogger.logFirebaseEvent(AnalyticsEvent.FEEDBACK_GIVEN_POSITIVE)
      RawAnalytics.onSessionEvent(KeyboardSession.UiEvent("review_given_positive"))
      return
    }
    if (event === ReviewFeedbackEvent.USER_INDICATED_CRITICAL_OPINION) {
      EventLogger.logFirebaseEvent(AnalyticsEvent.FEEDBACK_GIVEN_NEGATIVE)
      RawAnalytics.onSessionEvent(KeyboardSession.UiEvent("review_given_negative"))
      return
    }

    if (event === ReviewFeedbackEvent.USER_GAVE_POSITIVE_FEEDBACK) {
      AppUtils.openPlayStore(getAppContext(), getAppContext().packageName, null, true)
    } else if (event === ReviewFeedbackEvent.USER_GAVE_CRITICAL_FEEDBACK) {
      // The random id is put into the click URL and reused for sendFeedback, which runs only when
      // the browser actually opened.
      val uuid = UUID.randomUUID().toString()
      val isSuccess = AppUtils.openInBrowser(getAppContext(), AppUtils.buildClickUrl(deshSoftKeyboard, uuid))
      if (isSuccess) {
        FeedbackSender.sendFeedback(uuid, deshSoftKeyboard.applicationContext)
      }
    }
  }

  fun hidePrompt() {
    if (!::lazyView.isInitialized) return
    val view = lazyView.findInflated(CustomLayoutPromptView::class.java)
    // The inflated view is dismissed only if it exists, but the container is hidden either way.
    view?.dismiss(false)
    lazyView.setVisibility(View.GONE)
  }

  fun isPromptShown(): Boolean {
    return lazyView.isShown
  }

  fun attachLazyView(lazyView: LazyView) {
    this.lazyView = lazyView
    // The prompt view is bound from this listener when it is inflated, so the event handler and
    // config are attached then rather than here.
    lazyView.addListener(
      CustomLayoutPromptView::class.java
    ) { view -> bindPromptView(lazyView, view) }
  }

  private fun bindPromptView(lazyView: LazyView, view: CustomLayoutPromptView) {
    // Respond to events triggered by user actions when prompt is visible
    view.addPromptEventListener(::handlePromptResult)
    view.applyConfig(createPromptConfig(lazyView.context))
  }

  // Return true if prompt is actually shown
  fun maybeShowPrompt(): Boolean {
    // The prompt component's own gate is checked before any count arithmetic.
    if (!ReviewPrompt.getInstance().canShowPrompt()) {
      return false
    }

    // Total words + phrases typed when prompt last shown.
    val lastReviewPromptAt = KeyboardSettings.getInstance().lastReviewPromptAt

    // Number of words/phrase type since last prompt was shown.
    val phrasesTypedSinceLastPrompt = getTotalCount() - lastReviewPromptAt
    // Zero means nothing was typed since the last showing, which also covers a fresh install with
    // no typing.
    if (phrasesTypedSinceLastPrompt == 0) {
      return false
    }

    val promptThreshold = RemoteConfig.getLong("review_prompt_threshold")
    val promptThresholdAfterLater =
      RemoteConfig.getLong("review_prompt_threshold_after_later")

    // Show prompt for first time after promptThreshold
    val isEligibleToShowFirstPrompt =
      lastReviewPromptAt == 0 && getTotalCount() > promptThreshold

    // Show prompt every `promptThresholdAfterLater` phrases added
    val isEligibleToReShowPrompt = lastReviewPromptAt >= promptThreshold
            && phrasesTypedSinceLastPrompt >= promptThresholdAfterLater

    val shouldShowPrompt = isEligibleToShowFirstPrompt || isEligibleToReShowPrompt
    if (!shouldShowPrompt) {
      return false
    }

    val view = lazyView.inflate<CustomLayoutPromptView>(
      CustomLayoutPromptView::class.java
    )
    lazyView.setVisibility(View.VISIBLE)
    // The count is saved before showing, so the next check measures from this point.
    KeyboardSettings.getInstance().lastReviewPromptAt = getTotalCount()

    ReviewPrompt.getInstance().showPrompt(view)
    RawAnalytics.onSessionEvent(KeyboardSession.UiEvent("review_prompt_shown"))
    // Receives the count saved before the update and the difference computed from it.
    ReviewPromptAnalytics.trackPromptShown(
      deshSoftKeyboard,
      lastReviewPromptAt,
      phrasesTypedSinceLastPrompt,
      deshSoftKeyboard.currentInputEditorInfo
    )
    return true
  }

  companion object {
    /**
     * Lets Java callers write ReviewPromptManager.initialize; it only delegates to
     * configureAmplify.
     */
    @JvmStatic
    fun initialize(application: Application) {
      configureAmplify(application)
    }

    fun configureAmplify(application: Application) {
      // Registers the policy, the title text from a string resource, and actions keyed by the two
      // opinion events and the prompt-shown event.
      ReviewPrompt.builder(application)
        .setPolicy(ReviewPromptPolicy())
        .setText(ReviewPromptText(application.resources.getString(StringRes.I)))
        .addAction(ReviewFeedbackEvent.USER_INDICATED_POSITIVE_OPINION, ReviewPromptAction(1))
        .addAction(ReviewFeedbackEvent.USER_INDICATED_CRITICAL_OPINION, ReviewPromptAction(1))
        .addAction(ReviewLifecycleEvent.PROMPT_SHOWN, ReviewPromptAction(5))
    }
  }
}
