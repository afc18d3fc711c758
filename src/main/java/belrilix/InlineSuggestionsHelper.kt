/*
 * Connects the keyboard to Android inline autofill by building an InlineSuggestionsRequest and
 * rendering the suggestions returned for it. The request's sizes and styles come from keyboard
 * resources and theme colors. The suggestions appear in an AutoFillSuggestionsView that lives in a
 * lazily inflated container. attachLazyView must run first: until then, the request builder
 * returns null and the response handler returns false. Each response cancels the previous job,
 * inflates every suggestion concurrently in the background with a 5-second limit, drops the
 * failures, puts pinned ones first and hands the list to the view on the main thread, while clicks
 * and long clicks are logged as analytics events.
 */
package belrilix

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Bundle
import android.util.Size
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InlineSuggestion
import android.view.inputmethod.InlineSuggestionInfo
import android.view.inputmethod.InlineSuggestionsRequest
import android.view.inputmethod.InlineSuggestionsResponse
import android.widget.inline.InlineContentView
import android.widget.inline.InlinePresentationSpec
import androidx.autofill.inline.UiVersions
import androidx.autofill.inline.common.ImageViewStyle
import androidx.autofill.inline.common.TextViewStyle
import androidx.autofill.inline.common.ViewStyle
import androidx.autofill.inline.v1.InlineSuggestionUi
import analytics.AnalyticsEvent
import app.analytics2.EventLogger
import app.common.ViewUtils

import app.keyboard.ImeService
import app.keyboard.theme.KeyboardTheme
import app.logging.AppLogger
import app.res.R
import app.ui.binding.RootFrameBinding
import com.ixtebex.autofill.AutoFillSuggestionsView
import com.ixtebex.common.ui.inflate.LazyView
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Builds the inline suggestions request for the keyboard and shows the
 * suggestions of each [InlineSuggestionsResponse] in the [AutoFillSuggestionsView].
 */
class InlineSuggestionsHelper(private val deshSoftKeyboard: ImeService) {
    /**
     * Derived from lazyView, so reading it before attachLazyView throws
     * UninitializedPropertyAccessException from the lateinit field.
     */
    private val context get() = lazyView.context
    private val res get() = context.resources
    /**
     * Becomes true only when setSuggestions runs, not when a response is accepted, so it stays
     * false while inflation is still pending.
     */
    val isShowingSuggestions get() = hasSuggestions

    /**
     * Pixel sizes and tint used by the request's presentation spec and styles, computed together
     * from one Resources instance.
     */
    private data class AutoFillSizes(
        val autoFillSuggestionViewHeight: Int,
        val autoFillSuggestionViewMinWidth: Int,
        val autoFillSuggestionViewMaxWidth: Int,
        val primaryTextColorTintColor: ColorStateList,
        val minSize: Size,
        val maxSize: Size
    ) {
        companion object {
            fun create(res: Resources): AutoFillSizes {
                // Usable chip height is the strip height minus the vertical padding once for top
                // and once for bottom; e.g. a 48 px strip with 4 px padding gives 40 px.
                val height =
                    res.getDimensionPixelSize(R.dimen.suggestion_strip_height) -
                            res.getDimensionPixelSize(R.dimen.autofill_suggestion_vertical_padding) -
                            res.getDimensionPixelSize(R.dimen.autofill_suggestion_vertical_padding)
                val autoFillSuggestionViewMinWidth = res.getDimensionPixelSize(R.dimen.autofill_suggestion_min_width)
                val autoFillSuggestionViewMaxWidth = res.getDimensionPixelSize(R.dimen.autofill_suggestion_max_width)
                // Min and max sizes share the same height, so only the width can vary between the
                // min and max width dimensions.
                val minSize = Size(autoFillSuggestionViewMinWidth, height)
                val maxSize = Size(autoFillSuggestionViewMaxWidth, height)
                // The theme color is read once here; because the result is cached in sizes, later
                // theme changes apply only after attachLazyView clears the cache.
                val primaryTextColorTintColor =
                    ColorStateList.valueOf(KeyboardTheme.colors.onSurface.colorInt)
                return AutoFillSizes(
                    height,
                    autoFillSuggestionViewMinWidth,
                    autoFillSuggestionViewMaxWidth,
                    primaryTextColorTintColor,
                    minSize,
                    maxSize
                )
            }
        }
    }

    /**
     * Cache of AutoFillSizes; null until the first request and reset by attachLazyView.
     */
    private var sizes: AutoFillSizes? = null

    /**
     * A flag to indicate if the auto-fill suggestions are currently being shown
     */
    private var hasSuggestions: Boolean = false

    /**
     * Lazily inflated container of the [AutoFillSuggestionsView]
     */
    private lateinit var lazyView: LazyView

    /**
     * The current suggestion response job is used to know when to cancel the current response.
     */
    private var responseJob: Job? = null

    /**
     * Hides any suggestions previously shown
     */
    private fun hideSuggestions() {
        hasSuggestions = false
        // The safe call skips clearing when findInflated yields null, so hiding before the view
        // exists only updates the flag and the top view.
        lazyView.findInflated(AutoFillSuggestionsView::class.java)?.clearSuggestions()
        deshSoftKeyboard.hideTopView()
    }

    /**
     * Inflates the suggestion asynchronously and wraps it together with its info;
     * the result is null if the view could not be inflated in time
     */
    private fun CoroutineScope.createSuggestionDeferred(
        suggestion: InlineSuggestion
    ): Deferred<AutoFillSuggestion?> =
        async {
            val info: InlineSuggestionInfo = suggestion.info
            // A null view (timeout or failed inflation) makes this deferred yield null, which the
            // response handler removes with filterNotNull.
            val view = suggestion.inflateOrNull(info, context) ?: return@async null

            // The inline view is wrapped in a root frame, and that frame, not the raw view, is
            // what AutoFillSuggestion carries to the suggestions view.
            val rootFrameBinding = RootFrameBinding.inflate(LayoutInflater.from(context))
            rootFrameBinding.root.addView(view)
            // Only the analytics report is attached here; the click listener is set directly on
            // the inline content view.
            ViewUtils.setSafeClickListener(view) { reportSuggestionUsed(info) }

            // A long click also counts as using the suggestion
            ViewUtils.setLongClickListener(view) {
                reportSuggestionUsed(info)
                true
            }
            AutoFillSuggestion(info, rootFrameBinding.root)
        }

    /**
     * Inflates the view of the suggestion, or returns null if it is not
     * delivered within 5 seconds
     */
    private suspend fun InlineSuggestion.inflateOrNull(
        info: InlineSuggestionInfo,
        context: Context
    ): InlineContentView? {
        // Height is taken from the suggestion's presentation spec min size, while width is
        // WRAP_CONTENT so each chip sizes to its content.
        val height = info.inlinePresentationSpec.minSize.height
        // withTimeoutOrNull cancels the wait after 5000 ms and returns null instead of throwing.
        return withTimeoutOrNull(5_000) {
            // The platform callback runs on the Default dispatcher's executor and may deliver null
            // when inflation fails; the isCompleted check stops a late callback from resuming a
            // continuation already ended by the timeout or by job cancellation.
            suspendCancellableCoroutine { continuation ->
                inflate(
                    context,
                    Size(ViewGroup.LayoutParams.WRAP_CONTENT, height),
                    Dispatchers.Default.asExecutor()
                ) { view ->
                    if (!continuation.isCompleted) { continuation.resume(view) }
                }
            }
        }
    }

    /**
     * Show each suggestion
     * The suggestions have been pre-filtered and pre-ordered (pinned ones first)
     */
    private fun setSuggestions(suggestions: List<AutoFillSuggestion>) {
        // The flag is set before the view is inflated, so isShowingSuggestions is true even if the
        // list passed in is empty.
        hasSuggestions = true
        // inflate creates the view on first use, and the listener registered in attachLazyView
        // then gives it this helper as controller.
        lazyView
            .inflate(AutoFillSuggestionsView::class.java)
            .setSuggestions(suggestions)
        deshSoftKeyboard.hideTopView()
    }

    /**
     * Used to report clicking on an auto-fill suggestion which triggers on click and
     * long click events
     */
    private fun reportSuggestionUsed(info: InlineSuggestionInfo) {
        // Two events are sent: a plain one, then a detailed one whose arguments are alternating
        // key and value strings.
        EventLogger.logEvent(AnalyticsEvent.AUTOFILL_SUGGESTION_USED)

        // Without an editor info the package is logged as an empty string.
        val appPackage = deshSoftKeyboard.currentInputEditorInfo?.packageName ?: ""
        // Only the two known source constants get names; any other value is logged as "unknown",
        // and the type mapping below works the same way.
        val source =
            when (val source = info.source) {
                InlineSuggestionInfo.SOURCE_PLATFORM -> "platform"
                InlineSuggestionInfo.SOURCE_AUTOFILL -> "autofill"
                else -> "unknown"
            }
        val type =
            when (val type = info.type) {
                InlineSuggestionInfo.TYPE_ACTION -> "action"
                InlineSuggestionInfo.TYPE_SUGGESTION -> "suggestion"
                else -> "unknown"
            }
        EventLogger.logFirebaseEvent(
            AnalyticsEvent.AUTOFILL_SUGGESTION_USED,
            "used_in_app",
            appPackage,
            "source",
            source,
            "type",
            type,
            "pinned",
            info.isPinned.toString(),
            "hints",
            info.autofillHints?.joinToString(",") ?: ""
        )
    }

    /**
     * Clears the padding and the layout margin of a style builder
     */
    @SuppressLint("RestrictedApi")
    private fun <T : ViewStyle.BaseBuilder<*, *>> T.withZeroPadding(): T {
        // Returns the same builder so it can be chained inside the style builder calls of
        // createInlineSuggestionsRequest.
        setPadding(0, 0, 0, 0)
        setLayoutMargin(0, 0, 0, 0)
        return this
    }

    /**
     * Handles a new inline suggestions response; returns true if suggestions
     * are going to be shown
     */
    /** The keyboard service's name for [createInlineSuggestionsRequest]. */
    fun createRequest(): InlineSuggestionsRequest? = createInlineSuggestionsRequest()

    /** The keyboard service's name for [onInlineSuggestionsResponse]. */
    fun onResponse(response: InlineSuggestionsResponse): Boolean = onInlineSuggestionsResponse(response)

    fun onInlineSuggestionsResponse(response: InlineSuggestionsResponse): Boolean {
        // Before attachLazyView there is nowhere to show suggestions, so the response is declined.
        if (!this::lazyView.isInitialized) return false
        AppLogger.logVerbose("onInlineSuggestionsResponse() called")
        // The previous job is cancelled before the empty check, so an empty response also stops a
        // pending inflation. A cancelled job stops at its next suspension point (awaitAll or
        // withContext) and never shows its list.
        responseJob?.cancel()
        val inlineSuggestions: List<InlineSuggestion> = response.inlineSuggestions
        // No suggestions: hide the ones shown before
        if (inlineSuggestions.isEmpty()) {
            hideSuggestions()
            return false
        }

        // A fresh scope is created per response; responseJob is the only handle kept to cancel it.
        responseJob =
            CoroutineScope(Dispatchers.Default)
                .launch {
                    // All deferreds start before any is awaited, so inflations run concurrently
                    // and the total wait is bounded by roughly one 5-second timeout. Sorting by a
                    // Boolean descending puts true first and is stable; e.g. [A, P1, B, P2] with P
                    // pinned becomes [P1, P2, A, B].
                    val deferredResponses =
                        inlineSuggestions.map { suggestion -> createSuggestionDeferred(suggestion) }
                    // Pinned suggestions first, each group keeping its order
                    val suggestions =
                        deferredResponses
                            .awaitAll()
                            .filterNotNull()
                            .sortedByDescending { suggestion -> suggestion.info.isPinned }
                    // View changes must happen on the main thread, so only this step leaves the
                    // Default dispatcher.
                    withContext(Dispatchers.Main) {
                        setSuggestions(suggestions)
                    }
                }
        // True means suggestions were accepted for display; if every inflation fails,
        // setSuggestions still runs with an empty list.
        return true
    }

    /**
     * Hides the auto-fill suggestions
     */
    fun dismiss() {
        hideSuggestions()
    }

    /**
     * Attaches the [LazyView] hosting the [AutoFillSuggestionsView] and resets
     * the cached sizes
     */
    fun attachLazyView(lazyView: LazyView) {
        this.lazyView = lazyView
        // The listener fires when the suggestions view is inflated, which is how the view gets
        // this helper as its controller.
        lazyView.addListener(AutoFillSuggestionsView::class.java) { rootView ->
            rootView.setController(this)
        }
        // Cleared so the next request recomputes sizes from the newly attached view's resources.
        sizes = null
    }

    /**
     * Initialize the inline suggestions request format
     */
    @SuppressLint("RestrictedApi")
    fun createInlineSuggestionsRequest(): InlineSuggestionsRequest? {
        // Ensure view is attached
        if (!this::lazyView.isInitialized) return null

        // Sizes are computed on the first request and reused until attachLazyView resets them.
        val sizes = sizes ?: AutoFillSizes.create(res)
        this.sizes = sizes

        AppLogger.logVerbose("onCreateInlineSuggestionsRequest() called")
        // Chip backgrounds use color 0, which is fully transparent in ARGB, and icons are tinted
        // with the theme color and capped at the chip height so they fit the strip.
        val stylesBuilder =
            InlineSuggestionUi.newStyleBuilder()
                .setSingleIconChipStyle(
                    ViewStyle.Builder().setBackgroundColor(0).withZeroPadding().build()
                )
                .setChipStyle(
                    ViewStyle.Builder().setBackgroundColor(0).withZeroPadding().build()
                )
                .setStartIconStyle(
                    ImageViewStyle.Builder().withZeroPadding()
                        .setTintList(sizes.primaryTextColorTintColor)
                        .setMaxHeight(sizes.autoFillSuggestionViewHeight)
                        .build()
                )
                .setTitleStyle(
                    TextViewStyle.Builder().withZeroPadding()
                        .setTextColor(KeyboardTheme.colors.onSurface.colorInt)
                        .setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                        .build()
                )
                .setSubtitleStyle(
                    TextViewStyle.Builder().withZeroPadding()
                        .setTextColor(KeyboardTheme.colors.onSurfaceLow.colorInt)
                        .setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                        .build()
                )
                .setEndIconStyle(
                    ImageViewStyle.Builder()
                        .withZeroPadding()
                        .setTintList(sizes.primaryTextColorTintColor)
                        .setMaxHeight(sizes.autoFillSuggestionViewHeight)
                        .build()
                )
                .setSingleIconChipIconStyle(
                    ImageViewStyle.Builder()
                        .withZeroPadding()
                        .setTintList(sizes.primaryTextColorTintColor)
                        .setMaxHeight(sizes.autoFillSuggestionViewHeight)
                        .build()
                )
                .build()
        // The style is wrapped in a versioned styles bundle, which is the form
        // InlinePresentationSpec accepts.
        val stylesBundle: Bundle =
            UiVersions.newStylesBuilder().addStyle(stylesBuilder).build()
        // Platform-rendered chips are held between minSize and maxSize, so every chip gets the
        // computed height.
        val spec =
            InlinePresentationSpec.Builder(sizes.minSize, sizes.maxSize)
                .setStyle(stylesBundle)
                .build()
        // Only one spec is given; the platform applies the last spec to any further suggestions,
        // so all of them share this one.
        return InlineSuggestionsRequest.Builder(listOf(spec))
            .setMaxSuggestionCount(Int.MAX_VALUE) // Show most possible suggestions
            .build()
    }
}
