package app.speech.romanized

import analytics.AnalyticsEvent
import android.content.Context
import app.analytics2.EventLogger
import app.common.MainThreadHelper
import app.locale2.LanguageHelper
import app.voice.input.VoiceInputScreen.VoiceState
import com.ixtebex.suggestions.nativesuggestions.reversetransliteration.ReverseTransliteration
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import app.speech.api.SpeechEngine
import app.speech.api.SpeechListener
import app.speech.api.SpeechOptions
import app.alphabet.Alphabets

/**
 * SpeechRecognizer that wraps another SpeechEngine (sourceSr) and runs romanization on native
 * alphabet text before calling onPartialResults/onResults. Delegates start and
 * destroy to the wrapped recognizer and registers itself as its listener.
 */
class RomanizingSpeechRecognizer(private val context: Context, private val sourceSr: SpeechEngine) :
  SpeechEngine, SpeechListener {

  private var listener: SpeechListener? = null

  init {
    // Queued before any callback, so on this one shared thread every later task waits until the
    // model is ready. This applies to all instances.
    executor.execute { awaitRomanizerReady() }
    sourceSr.setListener(this)
  }

  private fun romanizer(): ReverseTransliteration =
    ReverseTransliteration.getInstance(context)

  private var pendingFuture: Future<*>? = null

  // Cache of romanized words to avoid re-processing same segments in partial results.
  private val romanizationCache = RomanizationCache()

  override fun start(speechOptions: SpeechOptions) {
    sourceSr.start(speechOptions)
  }

  override fun setListener(listener: SpeechListener) {
    this.listener = listener
  }

  override fun destroy() {
    // Drops this instance's cancelled partial from the shared queue; other instances keep theirs.
    // Nulling the listener also silences posts already queued on the main thread.
    pendingFuture?.cancel(false)
    executor.purge()
    pendingFuture = null
    listener = null
    sourceSr.destroy()
    // ThreadPoolExecutor(core=0, keepAlive=60s) has no core threads and will
    // self-expire after 60 seconds of idle; no explicit shutdown needed here.
  }

  override fun onResults(results: List<String>?) {
    // The single thread keeps final results ordered after any earlier partial.
    executor.execute { postFinalResults(romanizeAll(results)) }
  }

  override fun onPartialResults(results: List<String>?) {
    // cancel(false) skips a queued partial but lets one that is already running finish. Only the
    // newest partial is worth romanizing.
    pendingFuture?.cancel(false)
    pendingFuture = executor.submit { postPartialResults(results) }
  }

  override fun onReadyForSpeech() {
    executor.execute { postReadyForSpeech() }
  }

  override fun onBufferReceived(chunk: ByteArray) {
    executor.execute { postAudioChunk(chunk) }
  }

  override fun onSegmentEnd() {
    executor.execute { postFinished() }
  }

  override fun onBeginningOfSpeech() {
    executor.execute { postBeginningOfSpeech() }
  }

  override fun onEndOfSpeech(state: VoiceState) {
    executor.execute { postState(state) }
  }

  override fun onError(errorCode: Int) {
    executor.execute { postError(errorCode) }
  }

  private fun awaitRomanizerReady() {
    if (!romanizer().isModelReady()) {
      EventLogger.logSimpleEvent(AnalyticsEvent.VOICE_STARTED_BEFORE_ROMANIZED_READY)
    }
    // Polls every 100 ms with no timeout. The event above is logged once, only if the first check
    // finds the model not ready.
    while (!romanizer().isModelReady()) {
      Thread.sleep(100)
    }
  }

  private fun postReadyForSpeech() {
    MainThreadHelper.post { listener?.onReadyForSpeech() }
  }

  private fun postBeginningOfSpeech() {
    MainThreadHelper.post { listener?.onBeginningOfSpeech() }
  }

  private fun postState(state: VoiceState) {
    MainThreadHelper.post { listener?.onEndOfSpeech(state) }
  }

  private fun postError(errorCode: Int) {
    MainThreadHelper.post { listener?.onError(errorCode) }
  }

  private fun postPartialResults(partialResult: List<String>?) {
    val romanized = romanizeAll(partialResult)
    MainThreadHelper.post { listener?.onPartialResults(romanized) }
  }

  private fun postAudioChunk(chunk: ByteArray) {
    MainThreadHelper.post { listener?.onBufferReceived(chunk) }
  }

  private fun postFinished() {
    MainThreadHelper.post { listener?.onSegmentEnd() }
  }

  private fun postFinalResults(romanizedResults: List<String>?) {
    MainThreadHelper.post { listener?.onResults(romanizedResults) }
  }

  private fun romanizeAll(results: List<String>?): List<String>? {
    return results?.map { phrase ->
      val sb = StringBuilder()
      val wordBuffer = StringBuilder()

      fun flushWord() {
        if (wordBuffer.isEmpty()) return
        val original = wordBuffer.toString()
        val romanized = romanizeWord(original)
        sb.append(romanized)

        // The cache is not synchronized. It is only touched by the executor's one thread.
        romanizationCache.put(original, romanized)
        wordBuffer.clear()
      }

      for (char in phrase) {
        // Non-native characters such as spaces, digits and punctuation are copied unchanged and
        // end a word. So "<w1> <w2>" becomes "<r1> <r2>".
        if (Alphabets.isLetterOf(char.code, LanguageHelper.getCurrentFlavorCode())) {
          wordBuffer.append(char)
        } else {
          flushWord()
          sb.append(char)
        }
      }
      flushWord()
      sb.toString()
    }
  }

  private fun romanizeWord(word: String): String {
    romanizationCache[word]?.let {
      return it
    }

    // Asks for one candidate and keeps the original word if the result is null or blank.
    return romanizer().predictTransliterations(word, 1)?.let { it.firstOrNull() }?.takeIf(String::isNotBlank) ?: word
  }

  companion object {
    // Single background thread shared by all instances; the idle thread expires after 60 seconds.
    private val executor: ThreadPoolExecutor =
      @Suppress("FadeExecutorServiceMustShutdown") ThreadPoolExecutor(
        0,
        1,
        60L,
        TimeUnit.SECONDS,
        LinkedBlockingQueue(),
      )
  }

  /** Bounded word-to-romanized-word cache. Oldest insertion evicted past 150 entries. */
  class RomanizationCache : LinkedHashMap<String, String>() {
    /**
     * Insertion order: re-putting an existing key does not refresh it, so the 151st distinct word
     * evicts the first.
     */
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, String>?): Boolean =
      size > 150
  }
}
