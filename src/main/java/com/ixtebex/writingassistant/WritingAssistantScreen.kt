/*
 * A keyboard panel view for an AI writing assistant shows one controller-supplied state at a time
 * by toggling which sections of an inflated binding are visible and wiring their buttons back to
 * the controller. bind must run first: it stores the controller, creates the suggestions and
 * examples adapters, and attaches the fixed click handlers. observeState then registers render as
 * the controller's state callback and resets both lists to the top. render applies the state and
 * afterwards refreshes the attempts counter and pro badge from SubscriptionManager. Click handlers
 * log an analytics event and a session UI event before calling into the controller.
 */
package com.ixtebex.writingassistant

import analytics.AnalyticsEvent
import app.common.AppUtils
import common.setClickListener
import common.setConsumingClickListener
import eventlog.logEvent
import app.keyboard.analytics.KeyboardSession
import session.log
import app.keyboard.theme.KeyboardTheme
import app.res.StringRes
import app.res.Strings
import app.ui.binding.KeyboardPanelBinding2
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.ixtebex.billing.SubscriptionManager
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Hosts the assistant panel inside a FrameLayout; the JvmOverloads constructor lets it be inflated
 * from XML or created in code.
 */
internal class WritingAssistantScreen
@JvmOverloads
constructor(
    cxt: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(cxt, attrs, defStyleAttr) {

    // Inflated with attachToParent set to true, so the layout becomes this FrameLayout's child at
    // construction and exists before bind is called.
    private val binding = KeyboardPanelBinding2.inflate(LayoutInflater.from(cxt), this, true)
    // These three are set only in bind; calling observeState, dismiss or render before bind throws
    // UninitializedPropertyAccessException.
    private lateinit var suggestionsAdapter: SuggestionsAdapter
    private lateinit var examplesAdapter: ExamplesAdapter
    private lateinit var controller: WritingAssistantController

    // Stores the controller, sets up both lists and attaches every listener that does not depend
    // on the current state; state-dependent listeners are attached in render instead.
    fun bind(controller: WritingAssistantController) {
        this.controller = controller
        suggestionsAdapter = SuggestionsAdapter(controller)
        with(binding.recyclerView) {
            adapter = suggestionsAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // With no item animator, a newly submitted list appears at once without change
            // animations.
            itemAnimator = null
            // Tells RecyclerView that its own size does not change with the adapter contents, so
            // content changes do not force a relayout of the list view itself.
            setHasFixedSize(true)
        }

        examplesAdapter = ExamplesAdapter()
        with(binding.topActions.rvExamples) {
            adapter = examplesAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            itemAnimator = null
            setHasFixedSize(true)
        }

        binding.topActions.rvExamples.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The cast relies on the LinearLayoutManager set just above; replacing that
                    // manager with another type would throw here.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // The scroll listener takes the last completely visible index, using the last
                    // visible one only when that is NO_POSITION; the button is enabled only
                    // when the last index equals the last adapter position, so with 4 items it
                    // lights up once index 3 is shown, and an empty list keeps it disabled.
                    val lastIndex =
                        layoutManager.findLastCompletelyVisibleItemPosition().takeIf { it != RecyclerView.NO_POSITION }
                            ?: layoutManager.findLastVisibleItemPosition()
                    // Read from the adapter on each scroll, so an updated examples list is taken
                    // into account on the next scroll event.
                    val itemCount = examplesAdapter.itemCount
                    val seeExamplesEnabled =
                        itemCount > 0 && lastIndex == itemCount - 1

                    // Passing lastIndex makes the see-example button act on the option at the
                    // bottom-most visible position, not only change its colour.
                    updateExampleButton(seeExamplesEnabled, lastIndex)
                }
            },
        )
        // Gives the button its disabled look before any scroll has happened and points its click
        // at the option at index 0.
        updateExampleButton(false, 0)

        // The pro badge and the attempts counter make the same controller call and differ only in
        // what they log.
        binding.tvProBadge.setClickListener {
            AnalyticsEvent.AI_PRO_CLICKED.logEvent()
            KeyboardSession.UiEvent("ic_ai_pro").log()
            controller.onTextSelectionSettled()
        }
        binding.llAttemptsLeft.setClickListener {
            AnalyticsEvent.AI_ATTEMPTS_CLICKED.logEvent()
            KeyboardSession.UiEvent("ic_ai_attempts").log()
            controller.onTextSelectionSettled()
        }
        // The back control ends the suggestion flow through finishSuggestion, the same call the
        // too-short and too-long dismiss buttons make.
        binding.biWritingAssistant.setClickListener {
            AnalyticsEvent.AI_BACK_CLICKED.logEvent()
            KeyboardSession.UiEvent("ic_ai_back").log()
            controller.finishSuggestion()
        }
        // Swallow clicks so they do not reach the views behind the prompt card
        binding.emojiBar.root.setConsumingClickListener { }
        // KeyPath "**" matches every layer of the Lottie animation, and SRC_ATOP keeps each
        // shape's alpha while replacing its colour with the theme's onSurface colour.
        binding.toolbar.loadingAnimation.addValueCallback(
            KeyPath("**"),
            LottieProperty.COLOR_FILTER,
        ) {
            PorterDuffColorFilter(
                KeyboardTheme.colors.onSurface.colorInt,
                PorterDuff.Mode.SRC_ATOP,
            )
        }
    }

    // Restyles the see-example button and replaces its click listener on every call, so the most
    // recent scroll decides both its look and which option a click sends.
    private fun updateExampleButton(seeExamplesEnabled: Boolean, index: Int) {
        with(binding.topActions.btnSeeExample) {
            if (seeExamplesEnabled) {
                setTextColor(KeyboardTheme.colors.accentButtonTextColor.colorInt)
                setBackgroundResource(Strings.bg_see_example_enabled)
            } else {
                setTextColor(KeyboardTheme.colors.onSurfaceLow.colorInt)
                setBackgroundResource(Strings.bg_see_example_disabled)
            }
        }

        // The option is fetched now and captured by the listener; a click sends the option at the
        // index from the last update, not one looked up at click time.
        val selectedOption = examplesAdapter.getOption(index)
        binding.topActions.btnSeeExample.setClickListener {
            AnalyticsEvent.AI_TRY_EXAMPLE_CLICKED.logEvent()
            KeyboardSession.UiEvent("ic_ai_try").log()
            controller.onSuggestionsUpdated(selectedOption)
        }
    }

    // Requires bind to have run; from here on, each state the controller reports is passed to
    // render. The scroll resets happen once at registration, not on each render.
    fun observeState() {
        controller.setStateChangeCallback { state -> render(state) }
        binding.topActions.rvExamples.scrollToPosition(0)
        binding.recyclerView.scrollToPosition(0)
    }

    // Delegates entirely to the controller; the view keeps its current visibilities until a new
    // state is rendered.
    fun dismiss() {
        controller.dismissSession()
    }

    // Each branch sets the visibility of all sections explicitly, so nothing from the previous
    // state stays on screen; a new branch that skips one section would leave it as the last state
    // set it.
    private fun render(state: WritingAssistantState) {
        when (state) {
            is WritingAssistantState.Loading -> {
                binding.topPanel.root.isVisible = false
                binding.emojiBar.root.isVisible = false
                binding.toolbar.root.isVisible = true
                binding.suggestionsContainer.isVisible = false
                binding.topActions.root.isVisible = false
                binding.suggestionBar.root.isVisible = false
                // The header is shown in every state except Onboarding, which only makes it
                // invisible.
                binding.llHeader.isVisible = true
                with(binding.toolbar) {
                    // The animation starts each time Loading is rendered, and the placeholder
                    // shows beside it until a later state hides it.
                    loadingAnimation.playAnimation()
                    loadingPlaceholder.isVisible = true
                }
            }

            is WritingAssistantState.Suggestions -> {
                binding.topPanel.root.isVisible = false
                binding.emojiBar.root.isVisible = false
                binding.toolbar.root.isVisible = false
                binding.suggestionsContainer.isVisible = true
                binding.topActions.root.isVisible = false
                binding.suggestionBar.root.isVisible = false
                binding.llHeader.isVisible = true
                // Hides the loading placeholder that the Loading branch showed; each branch other
                // than Loading hides it for the same reason.
                binding.toolbar.loadingPlaceholder.isVisible = false
                // The list is submitted first and then scrolled to index 0, so each new result
                // starts at its first suggestion.
                suggestionsAdapter.submitSuggestions(state)
                binding.recyclerView.scrollToPosition(0)
                // The overscroll glow is turned off for short lists: 0 or 1 suggestion gives
                // OVER_SCROLL_NEVER, while 2 or more gives OVER_SCROLL_ALWAYS.
                binding.recyclerView.overScrollMode =
                    if (state.suggestions.size <= 1) {
                        View.OVER_SCROLL_NEVER
                    } else {
                        View.OVER_SCROLL_ALWAYS
                    }
            }

            is WritingAssistantState.Error -> {
                binding.topPanel.root.isVisible = true
                binding.emojiBar.root.isVisible = false
                binding.toolbar.root.isVisible = false
                binding.suggestionsContainer.isVisible = false
                binding.topActions.root.isVisible = false
                binding.suggestionBar.root.isVisible = false
                binding.llHeader.isVisible = true
                binding.toolbar.loadingPlaceholder.isVisible = false
                with(binding.topPanel) {
                    // Error, TooShortText, TooLongText and CouldntUnderstand share this message
                    // layout, so each one resets the button text, message and listener rather than
                    // relying on earlier values.
                    messageLayout.btnRetry.text = "Retry"
                    messageLayout.tvPanelMessage.setText(StringRes.ai_error_message)
                    messageLayout.btnRetry.setClickListener {
                        AnalyticsEvent.AI_ERROR_RETRY_CLICKED.logEvent()
                        KeyboardSession.UiEvent("ic_ai_error_retry").log()
                        // Retry hands the failed state's sentenceState back to the controller so
                        // the request can be issued again with the same input.
                        controller.onSentenceStateChanged(state.sentenceState)
                    }
                }
            }

            is WritingAssistantState.Onboarding -> {
                binding.topPanel.root.isVisible = false
                binding.emojiBar.root.isVisible = false
                binding.toolbar.root.isVisible = false
                binding.toolbar.loadingPlaceholder.isVisible = false
                binding.suggestionsContainer.isVisible = false
                binding.topActions.root.isVisible = false
                binding.suggestionBar.root.isVisible = true
                // isInvisible leaves the header's space in place, unlike the GONE that isVisible =
                // false produces, so the panel keeps its header height during onboarding.
                binding.llHeader.isInvisible = true
                // Unlike most buttons here, this one calls the controller without logging an
                // analytics or session event.
                binding.suggestionBar.btnSeeExamples.setClickListener {
                    controller.onSeeExamplesClicked()
                }
            }

            is WritingAssistantState.Examples -> {
                binding.topPanel.root.isVisible = false
                binding.emojiBar.root.isVisible = false
                binding.toolbar.root.isVisible = false
                binding.toolbar.loadingPlaceholder.isVisible = false
                binding.suggestionsContainer.isVisible = false
                binding.topActions.root.isVisible = true
                binding.suggestionBar.root.isVisible = false
                binding.llHeader.isVisible = true
                // The examples list is moved back to its first item each time Examples is
                // rendered.
                binding.topActions.rvExamples.scrollToPosition(0)
            }

            is WritingAssistantState.TooShortText -> {
                binding.topPanel.root.isVisible = true
                binding.emojiBar.root.isVisible = false
                binding.toolbar.root.isVisible = false
                binding.suggestionsContainer.isVisible = false
                binding.topActions.root.isVisible = false
                binding.suggestionBar.root.isVisible = false
                binding.llHeader.isVisible = true
                binding.toolbar.loadingPlaceholder.isVisible = false
                with(binding.topPanel) {
                    messageLayout.btnRetry.text = "Dismiss"
                    // The message is formatted with 3 as its argument, and that value is fixed
                    // here rather than read from the state.
                    messageLayout.tvPanelMessage.text =
                        context.getString(
                            StringRes.ai_text_too_short_message,
                            // Minimum user input length
                            3,
                        )
                    messageLayout.btnRetry.setClickListener {
                        AnalyticsEvent.AI_TOO_SHORT_DISMISS_CLICKED.logEvent()
                        KeyboardSession.UiEvent(
                            "ic_ai_too_short_dismiss",
                        ).log()
                        controller.finishSuggestion()
                    }
                }
            }

            is WritingAssistantState.TooLongText -> {
                binding.topPanel.root.isVisible = true
                binding.emojiBar.root.isVisible = false
                binding.toolbar.root.isVisible = false
                binding.suggestionsContainer.isVisible = false
                binding.topActions.root.isVisible = false
                binding.suggestionBar.root.isVisible = false
                binding.llHeader.isVisible = true
                binding.toolbar.loadingPlaceholder.isVisible = false
                with(binding.topPanel) {
                    messageLayout.btnRetry.text = "Dismiss"
                    // Formatted like the too-short message, but with the fixed argument 1000.
                    messageLayout.tvPanelMessage.text =
                        context.getString(
                            StringRes.ai_text_too_long_message,
                            // Maximum user input length
                            1000,
                        )
                    messageLayout.btnRetry.setClickListener {
                        AnalyticsEvent.AI_TOO_LONG_DISMISS_CLICKED.logEvent()
                        KeyboardSession.UiEvent(
                            "ic_ai_too_long_dismiss",
                        ).log()
                        controller.finishSuggestion()
                    }
                }
            }

            is WritingAssistantState.OpenLinkPrompt -> {
                // OpenLinkPrompt and OpenSubscribePagePrompt both use the prompt card inside
                // emojiBar; only the button's action and logged event differ.
                binding.topPanel.root.isVisible = false
                binding.emojiBar.root.isVisible = true
                binding.toolbar.loadingPlaceholder.isVisible = false
                binding.toolbar.root.isVisible = false
                binding.suggestionsContainer.isVisible = false
                binding.topActions.root.isVisible = false
                binding.suggestionBar.root.isVisible = false
                binding.llHeader.isVisible = true
                with(binding.emojiBar) {
                    // showAiIcon picks between the two prompt icons, and the message and button
                    // label come straight from the state.
                    promptLayout.ivPromptIcon.setImageResource(if (state.showAiIcon) Strings.ic_prompt_ai else Strings.ic_prompt_default)
                    promptLayout.tvPromptMessage.text = state.message
                    promptLayout.btnSubscribe.text = state.buttonText
                    promptLayout.btnSubscribe.setClickListener {
                        AnalyticsEvent.AI_LINK_PROMPT_CLICKED.logEvent()
                        KeyboardSession.UiEvent(
                            "ic_ai_link_prompt",
                        ).log()
                        // The URL is read from the state captured when this branch ran, so a click
                        // opens the link from the prompt that is shown.
                        AppUtils.openInBrowser(
                            context,
                            state.buttonUrl,
                        )
                    }
                }
            }

            is WritingAssistantState.OpenSubscribePagePrompt -> {
                // Same card as the link prompt, but the button stays inside the app and calls
                // onTextSelectionSettled, the same call the pro badge makes.
                binding.topPanel.root.isVisible = false
                binding.emojiBar.root.isVisible = true
                binding.toolbar.root.isVisible = false
                binding.suggestionsContainer.isVisible = false
                binding.toolbar.loadingPlaceholder.isVisible = false
                binding.topActions.root.isVisible = false
                binding.suggestionBar.root.isVisible = false
                binding.llHeader.isVisible = true
                with(binding.emojiBar) {
                    promptLayout.ivPromptIcon.setImageResource(
                        if (state.showAiIcon) Strings.ic_prompt_ai else Strings.ic_prompt_default,
                    )
                    promptLayout.tvPromptMessage.text = state.message
                    promptLayout.btnSubscribe.text = state.buttonText
                    promptLayout.btnSubscribe.setClickListener {
                        AnalyticsEvent.AI_PREMIUM_PROMPT_CLICKED.logEvent()
                        KeyboardSession.UiEvent(
                            "ic_ai_premium_prompt",
                        ).log()
                        controller.onTextSelectionSettled()
                    }
                }
            }

            is WritingAssistantState.CouldntUnderstand -> {
                // Dismissing here calls controller.onDismiss, whereas the too-short and too-long
                // panels call finishSuggestion.
                binding.topPanel.root.isVisible = true
                binding.emojiBar.root.isVisible = false
                binding.toolbar.root.isVisible = false
                binding.suggestionsContainer.isVisible = false
                binding.topActions.root.isVisible = false
                binding.suggestionBar.root.isVisible = false
                binding.llHeader.isVisible = true
                binding.toolbar.loadingPlaceholder.isVisible = false
                with(binding.topPanel) {
                    messageLayout.btnRetry.text = "Dismiss"
                    messageLayout.tvPanelMessage.setText(StringRes.ai_couldnt_understand_message)
                    messageLayout.btnRetry.setClickListener {
                        AnalyticsEvent.AI_COULDNT_UNDERSTAND_DISMISS_CLICKED.logEvent()
                        KeyboardSession.UiEvent(
                            "ic_ai_couldnt_understand_dismiss",
                        ).log()
                        controller.onDismiss()
                    }
                }
            }
        }
        // Runs after every branch, so the counter and badges are refreshed on each state change.
        refreshAttempts()
    }

    // Reads the current subscription value once per call instead of observing it, so the counter
    // only changes when render runs.
    private fun refreshAttempts() {
        binding.titleText.text = SubscriptionManager.INSTANCE.subscriptionStates.value.freeAiWritingAttemptsLeft.toString()
        // The two views are mutually exclusive: a subscribed user sees the pro badge and no
        // counter, and any other user sees the counter and no badge.
        binding.llAttemptsLeft.visibility =
            if (SubscriptionManager.isSubscribed()) View.GONE else View.VISIBLE
        binding.tvProBadge.visibility =
            if (SubscriptionManager.isSubscribed()) View.VISIBLE else View.GONE
    }
}
