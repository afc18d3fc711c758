/*
 * Runs a handwriting input panel: it shows and hides the panel views, downloads the recognition
 * model through the shared ModelManager while switching among progress, helper-animation and error
 * views, and turns drawn strokes into recognition candidates. Each stroke is added to one growing
 * Ink, and the whole ink is sent to HandwritingHandler; results come back on the main thread, are
 * filtered and stripped of spaces if needed, and go to HandwritingCallbacks. bindView and
 * bindOverlayViews must run before showHandwriting, because both fill lateinit views it uses.
 * Until showHandwriting runs without the helper animation, handler stays null, so recognition and
 * job cancelling do nothing. A space key in the handwriting layout commits the last word through
 * WordCommitHelper.
 */
package app.handwriting

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import analytics.AnalyticsEvent
import app.analytics2.EventLogger
import app.common.AppUtils
import app.common.ViewUtils
import app.alphabet.Alphabets
import app.core.AppServices
import app.logging.DebugLog
import app.res.R
import app.settings.KeyboardSettings
import app.tracking.WordUsageTracker
import app.ui.binding.HandwritingPanelBinding
import app.voice.input.VoiceInputScreen
import com.ixtebex.inputlayout.InputLayout
import com.ixtebex.inputlayout.InputLayoutManager
import com.ixtebex.keyboard.input.inputconnection.TextConnection
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView
import com.google.mlkit.vision.digitalink.Ink
import com.google.mlkit.vision.digitalink.WritingArea
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class HandwritingController(private val callbacks: HandwritingCallbacks) {

    /**
     * Holds every stroke since the last resetInk, so each recognition request carries the whole
     * drawing, not just the newest stroke.
     */
    private var inkBuilder = Ink.builder()
    /**
     * Created only by showHandwriting when no helper animation is asked for; while null, every
     * handler?. call is skipped.
     */
    private var handler: HandwritingHandler? = null
    /**
     * Stays -1 until setWritingAreaSize runs; recognizeStrokes passes these values to WritingArea
     * unchanged.
     */
    private var writingAreaWidth = -1f
    private var writingAreaHeight = -1f
    /**
     * Read when results arrive, not when a job is sent; false makes onRecognitionResults strip
     * spaces from every candidate. resetInk and showHandwriting set it back to true.
     */
    private var wordSplitEnabled = true
    private lateinit var vHandwritingExtraHeight: View
    private lateinit var vHandwritingOverlay: View
    private lateinit var binding: HandwritingPanelBinding

    /**
     * Must run before any method that touches binding; it also hands this controller to the
     * canvas.
     */
    fun bindView(view: View, mainKeyboardView: MainKeyboardView) {
        binding = HandwritingPanelBinding.bind(view)
        binding.canvas.attach(this, mainKeyboardView)
    }

    /**
     * Cancels pending recognition before releasing the shared model instance, so no queued job is
     * still waiting for it.
     */
    fun releaseRecognizer() {
        handler?.cancelJob()
        ModelManager.getInstance(appContext).release()
    }

    fun cancelPendingJob() {
        handler?.cancelJob()
    }

    fun stopPendingJob() {
        handler?.cancelJob()
    }

    private val appContext: Context
        get() = AppServices.getAppContext()

    fun onStartDrawing() {
        DebugLog.log("onStartDrawing")
        hideHelperAnimation()
        callbacks.onDrawingStarted()
        KeyboardSettings.getInstance().markHandwritingUsed()
    }

    private fun hideHelperAnimation() {
        // Cancel the animation loop before hiding it.
        binding.animation.cancelAnimation()
        binding.handwritingHelperAnimationLl.isVisible = false
    }

    private fun enableWordSplit() {
        wordSplitEnabled = true
    }

    fun disableWordSplit() {
        wordSplitEnabled = false
    }

    /**
     * Every key cancels pending recognition, so results for the old ink are dropped even if
     * recognition is already running. Only a space in the handwriting layout commits a word, and
     * every key press then closes handwriting through the callbacks.
     */
    fun onKeyPressed(keyCode: Int) {
        handler?.cancelJob()
        when {
            // 32 is the code of the space character
            keyCode == 32 &&
                InputLayoutManager.getCurrentLayout() == InputLayout.HANDWRITING ->
                commitLastWord()
        }
        callbacks.onHandwritingClosed()
    }

    private fun commitLastWord() {
        // Takes the text after the last space in up to 100 characters before the cursor: "hello
        // wor" gives "wor". Text ending in a space gives "", which hasSpaceBoundary rejects, so
        // nothing is committed.
        val latestWord = callbacks.inputConnection.getTextBeforeCursor(100, 0)?.toString().orEmpty().substringAfterLast(' ')
        val didCommit = handleWordCommit(latestWord, callbacks.inputConnection)
        // Both true (local word) and false (Latin word) count as a commit here; only null skips
        // the callback.
        if (didCommit != null) {
            callbacks.onWordCommitted()
        }
    }

    /**
     * Calls showHandwriting without the helper animation, so it also creates the handler and
     * starts the model download.
     */
    fun setHandwritingHeight(height: Int) {
        showHandwriting(height)
    }

    fun resetInk() {
        EventLogger.logSimpleEvent(AnalyticsEvent.HANDWRITING_DRAWN)
        inkBuilder = Ink.builder()
        enableWordSplit()
    }

    /**
     * Each pair is an (x, y) point of one stroke. The committed text is read once here and used
     * both as recognition pre-context and, later, to filter the results. submitJob cancels the
     * earlier job, so only results for the newest ink reach the callback.
     */
    fun recognizeStrokes(points: List<Pair<Float, Float>>) {
        val stroke = Ink.Stroke.builder()
        points.forEach { stroke.addPoint(Ink.Point.create(it.first, it.second)) }
        inkBuilder.addStroke(stroke.build())
        val committedTextBeforeCursor = callbacks.getCommittedText(100)
        val ink = inkBuilder.build()
        handler?.submitJob(
            HandwritingHandler.HandwritingJob(
                ink,
                committedTextBeforeCursor,
                WritingArea(writingAreaWidth, writingAreaHeight),
            ) {
                onRecognitionResults(committedTextBeforeCursor, this, it)
            }
        )
    }

    /**
     * Runs on the main thread, posted by HandwritingHandler once recognition is done.
     */
    private fun onRecognitionResults(
        committedTextBeforeCursor: String,
        handwritingController: HandwritingController,
        currentResult: List<String>
    ) {
        val candidateFromResult = SuggestionFilter.instance.filterCandidates(
            currentResult,
            committedTextBeforeCursor
        )
        val activeText = handwritingController.callbacks.currentText ?: ""
        // Spaces are stripped from suggestions when word split is disabled or the current text
        // starts with a Latin letter
        val shouldRemoveSpaces = !handwritingController.wordSplitEnabled ||
            (activeText.isNotEmpty() &&
                Alphabets.isLetterOf(activeText[0].code, LATIN_SCRIPT))
        val updatedSuggestions = if (shouldRemoveSpaces) {
            candidateFromResult.map { it.replace(" ", "") }.toSet().toMutableList().apply { remove("") }
        } else {
            candidateFromResult
        }
        handwritingController.callbacks.onCandidates(updatedSuggestions)
    }

    private fun showInternalError() {
        resetStatusViews()
        binding.handwritingErrorInternal.isVisible = true
    }

    private fun showProgressBar() {
        resetStatusViews()
        binding.handwritingProgressBarLl.isVisible = true
    }

    /**
     * Height comes first in the parameter list, unlike the WritingArea constructor, which gets
     * width first.
     */
    fun setWritingAreaSize(height: Float, width: Float) {
        writingAreaHeight = height
        writingAreaWidth = width
    }

    fun bindOverlayViews(vHandwritingExtraHeight: View, vHandwritingOverlay: View) {
        this.vHandwritingExtraHeight = vHandwritingExtraHeight
        this.vHandwritingOverlay = vHandwritingOverlay
    }

    /**
     * The extra-height view gets three times the panel height, so 200 gives an overlay of 200 and
     * an extra view of 600. With the helper animation, the panel shows it at mid progress and
     * skips creating the handler and downloading the model.
     */
    fun showHandwriting(height: Int, showHelperAnimation: Boolean = false) {
        val extraHeightViewHeight = height * 3
        binding.overlay.layoutParams.height = height
        vHandwritingExtraHeight.layoutParams.height = extraHeightViewHeight
        binding.root.visibility = View.VISIBLE
        vHandwritingExtraHeight.visibility = View.VISIBLE
        vHandwritingOverlay.visibility = View.VISIBLE
        resetStatusViews()
        if (showHelperAnimation) {
            resetStatusViews()
            binding.handwritingHelperAnimationLl.isVisible = true
            binding.animation.progress = .5f
        } else {
            if (handler == null) {
                handler = HandwritingHandler(ModelManager.getInstance(appContext))
            }
            downloadModel()
        }
        enableWordSplit()
        // On the first call this also creates the handler's thread, since cancelJob touches the
        // lazy Handler.
        handler?.cancelJob()
        ViewUtils.setSafeClickListener(binding.btnRetry) { downloadModel() }
    }

    /**
     * Only hides the overlay views. When binding is set, bindOverlayViews must also have run, or
     * the lateinit views throw.
     */
    fun hideHandwriting() {
        // A keyboard without the handwriting panel bound has nothing to hide.
        if (!::binding.isInitialized) return
        hideHelperAnimation()
        vHandwritingExtraHeight.visibility = View.GONE
        vHandwritingOverlay.visibility = View.GONE
    }

    /**
     * When the voice input screen is active, the animation jumps to its last frame instead of
     * playing.
     */
    private fun showHelperAnimation() {
        binding.handwritingHelperAnimationLl.isVisible = true
        if (VoiceInputScreen.active) {
            // Show the final frame instead of playing the animation
            finishProgressAnimation()
        } else {
            binding.animation.playAnimation()
        }
    }

    private fun showLowStorageError() {
        resetStatusViews()
        binding.handwritingErrorLowStorage.isVisible = true
    }

    private fun showNetworkError() {
        resetStatusViews()
        binding.handwritingErrorNetwork.isVisible = true
    }

    /**
     * The progress bar appears only when the model is missing. The slow-internet timer is
     * cancelled on success or failure but not on progress, so a download still running after 60
     * seconds changes the status text.
     */
    private fun downloadModel() {
        val timer = startSlowInternetTimer()
        val modelManager = ModelManager.getInstance(appContext)
        if (!modelManager.isModelDownloaded()) {
            showProgressBar()
        }
        modelManager.setListener(
            object : ModelManager.DownloadListener {
                override fun onSuccess() {
                    timer.cancel()
                    resetStatusViews()
                    showHelperAnimation()
                }

                override fun onProgress(value: Int) {
                    updateProgress(value)
                }

                override fun onFailure(error: ModelManager.FailureReason) {
                    timer.cancel()
                    // Internet and storage failures have their own views; any other reason shows
                    // the internal error.
                    when (error) {
                        ModelManager.FailureReason.FAILED_INTERNET -> showNetworkError()
                        ModelManager.FailureReason.FAILED_STORAGE -> showLowStorageError()
                        else -> showInternalError()
                    }
                }
            }
        )
        modelManager.initRecognizer()
        modelManager.download()
    }

    /**
     * The value is shown both on the bar and as text, so 42 gives "42%".
     */
    private fun updateProgress(progress: Int) {
        binding.progressBar.progress = progress
        binding.footerText.text = "$progress%"
    }

    private fun finishProgressAnimation() {
        binding.animation.cancelAnimation()
        binding.animation.progress = 1f
    }

    /**
     * Only notifies the callbacks; the ink built so far stays until resetInk.
     */
    fun clearInk() {
        callbacks.onHandwritingClosed()
    }

    /**
     * Asks the shared ModelManager on every read; nothing is cached here.
     */
    val isModelDownloaded: Boolean
        get() = ModelManager.getInstance(appContext).isModelDownloaded()

    // Hides all status views and restores the default status text
    private fun resetStatusViews() {
        hideHelperAnimation()
        binding.handwritingProgressBarLl.isVisible = false
        binding.handwritingErrorInternal.isVisible = false
        binding.handwritingErrorLowStorage.isVisible = false
        binding.handwritingErrorNetwork.isVisible = false
        // Also undoes the slow-internet text set by showPromptText.
        binding.labelFour.setText(R.string.handwriting_model_download_status)
    }

    /**
     * Does nothing when bindView has not run yet, so it can be called at any time.
     */
    fun finishProgressIfBound() {
        if (!::binding.isInitialized) {
            return
        }
        finishProgressAnimation()
    }

    /**
     * Starts a new main-thread coroutine each call; if nobody cancels it within 60 seconds, the
     * status label switches to the slow-internet prompt.
     */
    private fun startSlowInternetTimer(): Job {
        return CoroutineScope(Dispatchers.Main).launch {
            delay(60_000L)
            if (isActive) {
                showPromptText()
            }
        }
    }

    private fun showPromptText() {
        binding.labelFour.setText(R.string.handwriting_slow_internet)
    }

    companion object WordCommitHelper {
        /** Script code of Latin letters for Alphabets.isLetterOf. */
        private const val LATIN_SCRIPT = 11


        /**
         * Checks whether the word appears to have been committed together with a space.
         *
         * @param word The word to check
         * @param inputConnection The connection whose text before the cursor is inspected
         * @return true if a space boundary was found
         */
        private fun hasSpaceBoundary(word: String, inputConnection: TextConnection): Boolean {
            val wordLength = word.length
            if (wordLength == 0) return false
            // Reads one character more than the word, so the character before the word comes first.
            // With word "cat" and text "a cat", the four characters read are " cat".
            val beforeText = inputConnection.getTextBeforeCursor(wordLength + 1, 0)?.toString().orEmpty()
            val isSpaceBeforeWord = beforeText.firstOrNull() == ' '
            // Empty only when the connection returns no text or null; a word at the very start of
            // the text, with characters before the cursor, does not make this true.
            val isFirstWordInText = beforeText.isEmpty()
            // Despite its name, this tests whether the word itself starts with a space; words from
            // commitLastWord never do, since they follow the last space.
            val isSpaceAfterWord = word.firstOrNull() == ' '
            return isSpaceBeforeWord || isFirstWordInText || isSpaceAfterWord
        }

        /**
         * Handles the commit logic for a given word.
         *
         * @return true if a local word is committed, false if a Latin word is committed, null
         * otherwise
         */
        @JvmStatic
        fun handleWordCommit(word: String, inputConnection: TextConnection): Boolean? {
            // Local words are checked before Latin ones, so a word counted as both is recorded as
            // accepted and returns true.
            if (!hasSpaceBoundary(word, inputConnection)) return null
            if (AppUtils.countLocalizedWords(word) > 0) {
                WordUsageTracker.getInstance().recordAccepted()
                return true
            }
            if (AppUtils.countLatinWords(word) > 0) {
                WordUsageTracker.getInstance().recordRejected()
                return false
            }
            return null
        }
    }

    /**
     * The host supplies text access and receives candidates and state changes. inputConnection and
     * currentText are read afresh each time they are used.
     */
    interface HandwritingCallbacks {
        fun onCandidates(data: List<String>)

        fun onWordCommitted()

        val inputConnection: TextConnection
        val currentText: CharSequence?

        fun getCommittedText(limit: Int): String

        fun onDrawingStarted()

        fun onHandwritingClosed()
    }
}
