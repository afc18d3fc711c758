/*
 * Collects per-input-field typing statistics for a keyboard and posts them as one analytics report
 * when the field's session ends. onStartInput sends any previous report and then may open a new
 * PerformanceSession with a TypingTracker. It only does so for plain-text, non-sensitive fields
 * whose package passes at least one remote or default sampling config. The on* callbacks then
 * update the shared currentSession and currentTracker fields; each one returns early while no
 * session exists. sendSessionReport, reached from onStartInput or finishInputView, derives the
 * final typing mode and sampling buckets, clears the session and queues a Volley POST with the
 * collected parameters.
 */
package com.ixtebex.analytics.performance

import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.view.inputmethod.EditorInfo
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.ixtebex.inputlayout.InputLayout
import com.ixtebex.inputlayout.InputLayoutManager
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapter
import app.ime.util.EditorInfoUtils
import app.flags.ExperimentManager
import app.flags.RemoteConfig
import app.font.FeatureFlags
import com.ixtebex.keyboard.input.inputconnection.RichInputConnection
import common.AppMoshi as MoshiProvider
import app.common.JsonCache as RemoteValue
import logging.Logger
import app.network.volley.JsonObjectRequest
import app.network.volley.RequestManager
import app.network.volley.RetryPolicy
import app.network.json.RetentionSync
import app.analytics.Sampler
import app.settings.KeyboardSettings
import app.voice.input.VoiceLanguage

object PerformanceAnalytics {

  @JvmStatic
  fun finishInputView(context: Context): Map<String, Any?>? {
    Logger.v("Finish input view")
    return sendSessionReport(context)
  }

  @JvmStatic
  fun reset() {
    currentSession = null
    currentTracker = null
  }

  /**
   * -5 is the code onBackspace passes in; these codes pass the non-positive filter in onCodeInput
   * and, like separators, leave a voice or gesture typing mode unchanged.
   */
  private val specialCodePoints = setOf(-5, 10, -12)

  // Data collection
  @JvmStatic
  fun onBackspace(richInputConnection: RichInputConnection) {
    // Routes backspace through the normal code path so it is counted as a keystroke and as a
    // backspace.
    onCodeInput(-5, richInputConnection)
  }

  // Data collection
  @JvmStatic
  fun onCodeInput(codePoint: Int, richInputConnection: RichInputConnection) {
    // Bail out when performance analytics object is not set.
    if (!hasSession()) return

    // Ignore non-positive code points other than the special ones.
    if (codePoint <= 0 && !specialCodePoints.contains(codePoint)) return
    Logger.v("Code input: $codePoint")
    // Runs before the counters are bumped; it may also discard the tracker, in which case the
    // backspace text below is not recorded.
    onTypeAction(richInputConnection, TypingSource.CodeInput(codePoint))
    currentSession?.keystrokeCount += 1

    if (codePoint == -5) {
      currentSession?.backspaceCount += 1

      // Include backspaces in sentence typed
      val text = richInputConnection.text
      if (text.isNotEmpty()) {
        currentTracker?.recordBackspaceText(text)
      }
    }

    if (FeatureFlags.hasSelectedStyle()) {
      // A null mapping ends the method here; otherwise the first emoji character found in the
      // styled output marks the session and stops the scan.
      val mappedString = FeatureFlags.applySelectedStyle(codePoint.toChar().toString()) ?: return

      for (char in mappedString) {
        if (TypingAnalyzer.INSTANCE.isEmojiChar(char)) {
          currentSession?.emojiTyped = true
          return
        }
      }
    }
  }

  @JvmStatic
  fun onTextChanged(richInputConnection: RichInputConnection) {
    // Bail out when performance analytics object is not set.
    if (!hasSession()) return
    val text = richInputConnection.text
    if (text.isNotEmpty()) {
      // An empty text is skipped so the tracker never records an empty snapshot.
      currentTracker?.recordTextChanged(text)
    }
  }

  @JvmStatic
  fun onTouch() {
    // Bail out when performance analytics object is not set.
    if (!hasSession()) return
    // Return early if we already tracked first touch event.
    if (currentSession?.firstTouchTime != -1L) return
    Logger.v("First touch")
    // firstTouchTime stays -1 until this runs, so only the earliest touch in a session is kept;
    // sendSessionReport uses the -1 sentinel to label the session UNTOUCHED.
    currentSession?.firstTouchTime = SystemClock.elapsedRealtime()
  }

  // Data collection for code input as well as non-code input methods like
  // handwriting, voice, etc.
  @JvmStatic
  fun onTypeAction(richInputConnection: RichInputConnection, source: TypingSource) {
    // Bail out when performance analytics object is not set.
    if (!hasSession()) return
    Logger.v("Type action: $source")
    // Set for every source, so any typed action moves the report out of TOUCHED_BUT_NOT_TYPED.
    currentSession?.typed = true

    // The mode is updated before the tracker check below, so voice, gesture and handwriting
    // actions still affect typing_mode.
    updateTypingMode(source)

    // Once the tracker is set to null it stays null for the rest of the session, because only
    // onStartInput creates a new one; the typo counts in the report are then null.
    if (source !is TypingSource.CodeInput || !InputLayoutManager.isLatinOnlyMode()) {
      // Remove tracker if not in 'latin-only' mode.
      currentTracker = null
      return
    }

    // Otherwise, record typed text for anything other than backspace.
    if (source.codePoint != -5) {
      // Backspaces are left out here because onCodeInput records their text separately through
      // recordBackspaceText.
      val text = richInputConnection.text
      if (text.isNotEmpty()) {
        currentTracker?.recordTypedText(text)
      }
    }
  }

  @JvmStatic
  fun onTextBeforeCursorChanged(isBelated: Boolean, textBefore: String) {
    // Bail out when performance analytics object is not set.
    if (!hasSession()) return
    // A change that is not belated is counted and ends typo tracking for the session; textBefore
    // is stored in both cases.
    if (!isBelated) {
      currentSession?.notBelatedCount += 1
      currentTracker = null
    }

    currentSession?.textBefore = textBefore
  }

  private fun updateTypingMode(source: TypingSource) {
    val previousTypingMode = currentSession?.typingMode
    // After voice or gesture input, a backspace, special code or separator does not count as
    // switching modes. For example, VOICE_ENGLISH followed by -5 keeps VOICE_ENGLISH rather than
    // becoming MIXED.
    if (
        source is TypingSource.CodeInput &&
            (specialCodePoints.contains(source.codePoint) ||
                KeyboardSettings.instance.stateHolder.isSeparator(source.codePoint)) &&
            previousTypingMode != null &&
            previousTypingMode.doesNotHaveDedicatedLayout
    ) {
      // Such keys don't change the mode of an input method without a dedicated layout.
      return
    }

    // Maps the source to a mode: a code input's mode depends on the active layout, with custom
    // font checked before transliteration on the Latin layout; voice input uses the configured
    // voice language.
    var currentTypingMode: TypingMode =
        when (source) {
          is TypingSource.CodeInput -> {
            // Determine layout based on input layout.
            when (InputLayoutManager.getCurrentLayout()) {
              InputLayout.LATIN -> {
                // Special-case custom font and transliteration modes.
                if (FeatureFlags.hasSelectedStyle()) {
                  TypingMode.CUSTOM_FONT
                } else if (InputLayoutManager.isTransliterationActive()) {
                  TypingMode.LATIN_NATIVE
                } else {
                  TypingMode.LATIN_ENGLISH
                }
              }
              InputLayout.NATIVE_LAYOUT -> TypingMode.NATIVE_LAYOUT
              InputLayout.HANDWRITING -> TypingMode.HANDWRITING
            }
          }
          TypingSource.GestureInput -> TypingMode.GESTURE_TYPING
          TypingSource.HandwritingInput -> TypingMode.HANDWRITING
          TypingSource.VoiceInput -> {
            when (KeyboardSettings.instance.voiceMode) {
              VoiceLanguage.ENGLISH -> TypingMode.VOICE_ENGLISH
              VoiceLanguage.NATIVE -> TypingMode.VOICE_NATIVE
              VoiceLanguage.ROMANIZED -> TypingMode.VOICE_ROMANIZED
            }
          }
        }

    // Exclude 'untouched' or 'touched but not typed' from mixed mode detection.
    if (
        previousTypingMode == null ||
            previousTypingMode == TypingMode.UNTOUCHED ||
            currentTypingMode == TypingMode.TOUCHED_BUT_NOT_TYPED
    ) {
      // The first real mode of a session replaces the null or UNTOUCHED value directly, so it is
      // never merged into a mixed label.
      currentSession?.typingMode = currentTypingMode
      Logger.v("Typing mode updated to : ${currentSession?.typingMode}")
      return
    }

    Logger.v("previousTypingMode : $previousTypingMode currentTypingMode : $currentTypingMode")
    if (previousTypingMode == currentTypingMode) {
      // Return, there is nothing to update.
      return
    }

    // Folds two different modes into one label. LATIN_ENGLISH then LATIN_NATIVE gives LATIN_MIXED,
    // VOICE_ENGLISH then VOICE_NATIVE gives VOICE_MIXED, and VOICE_ENGLISH then HANDWRITING gives
    // MIXED. Later switches away from a mixed label stay mixed because the mixed labels pass the
    // same checks.
    currentTypingMode =
        if (previousTypingMode.isLatin() && currentTypingMode.isLatin()) {
          TypingMode.LATIN_MIXED
        } else if (previousTypingMode.isVoice() && currentTypingMode.isVoice()) {
          TypingMode.VOICE_MIXED
        } else {
          // All other combinations are overall labeled mixed.
          TypingMode.MIXED
        }

    currentSession?.typingMode = currentTypingMode
    Logger.v("Typing mode updated to : ${currentSession?.typingMode}")
  }

  @JvmStatic
  fun onStartInput(context: Context, info: EditorInfo?) {
    // null check first
    info ?: return

    // Returning before sendSessionReport means a null info or package name leaves the previous
    // session open and unreported.
    val packageName = info.packageName ?: return

    // Always submit the previous session.
    sendSessionReport(context)

    // Don't care for non-text fields.
    if (!EditorInfoUtils.isPlainText(info)) {
      Logger.v("Not a text input field")
      return
    }

    // Make sure we don't send password data.
    val isSensitiveInput = EditorInfoUtils.isSensitiveInput(info.inputType)
    if (isSensitiveInput) {
      Logger.v("Password field")
      return
    }

    val sampling = getSamplingConfigs(packageName)
    Logger.v("Part of configs: $sampling")

    // Without a surviving config no session starts, and the field produces no report.
    if (sampling.isNotEmpty()) {
      // Create a new session at the end of previous one.
      currentSession = PerformanceSession(packageName, sampling, SystemClock.elapsedRealtime())

      // Set up typing tracker; this will be instantiated and disposed of as necessary.
      currentTracker = TypingTracker()
    }
  }

  /**
   * Collects candidate configs for this package, with remote entries first and the default last. A
   * failed read or parse of either source simply contributes nothing. Each config then must allow
   * the package and pass installation sampling. For example, a remote entry limited to another
   * package is dropped while the default may remain.
   */
  private fun getSamplingConfigs(packageName: String): List<SamplingConfig> {
    // Use most specific sampling config first; fall back to default.
    val defaultSamplingConfig =
        runCatching {
              SamplingConfig(
                  RemoteConfig.getDouble("performance_analytics_default_sampling_rate"),
                  "default",
              )
            }
            .getOrNull()

    val remoteSamplingRates =
        runCatching {
              samplingConfigsRemote.fromJsonCached(
                  RemoteConfig.getString("performance_analytics_custom_sampling_rate_v2")
              )
            }
            .getOrNull() ?: emptyList()

    return (remoteSamplingRates + listOfNotNull(defaultSamplingConfig)).filter {
      it.allowsPackage(packageName)
    }
  }

  private fun sendSessionReport(context: Context): Map<String, Any?>? {
    // The tracker is read before the session is cleared; this method clears only the session, so
    // the tracker object lingers until onStartInput or reset replaces it.
    val typoStats = currentTracker?.typoStats
    val historicalSession = currentSession ?: return null
    // The report is built from a copy, and currentSession is nulled immediately so callbacks
    // arriving during reporting see no session.
    val session = historicalSession.copy()

    // Reset the session at the end of report.
    currentSession = null

    // Compute session measurements.
    val startTime = historicalSession.startTime
    val elapsedRealtime = SystemClock.elapsedRealtime()
    val sessionDurationMs = elapsedRealtime - startTime
    // Offset of the first touch from the session start, e.g. start 1000 and touch 1800 give 800;
    // -1 means no touch.
    val firstTouchSessionOffset =
        when {
          session.firstTouchTime == -1L -> -1L
          else -> session.firstTouchTime - startTime
        }

    // Priority is: untouched first, then typed (MIXED if the session's mixed flag is set, else the
    // tracked mode), and otherwise touched but not typed.
    val typingMode =
        when {
          firstTouchSessionOffset == -1L -> TypingMode.UNTOUCHED
          session.typed -> {
            if (session.mixed) {
              TypingMode.MIXED
            } else {
              session.typingMode!!
            }
          }
          else -> TypingMode.TOUCHED_BUT_NOT_TYPED
        }

    // A set, so configs sharing a sampling key produce one bucket. A config limited to
    // VOICE_NATIVE adds nothing for a LATIN_ENGLISH session; if no config matches, nothing is
    // sent.
    val samplingBuckets = hashSetOf<String>()
    session.samplingConfigs.forEach { config ->
      if (config.allowsMode(typingMode)) {
        samplingBuckets.add(config.samplingKey)
      }
    }

    if (samplingBuckets.isEmpty()) return null

    val wordData = TypingAnalyzer.INSTANCE.analyze(session.typedText)
    val urlParamMap = mutableMapOf<String, Any?>()
    urlParamMap["language"] = "russian"
    urlParamMap["experiment_group"] = RemoteConfig.getString("group")
    urlParamMap["exp1_group"] = RemoteConfig.getString("group")
    urlParamMap["exp2_group"] = RemoteConfig.getString("exp2_group")
    urlParamMap["exp3_group"] = RemoteConfig.getString("exp3_group")
    urlParamMap["exp4_group"] = RemoteConfig.getString("exp4_group")
    urlParamMap["sampling_buckets"] = samplingBuckets
    urlParamMap["package_name"] = session.packageName
    urlParamMap["backspace_count"] = session.backspaceCount
    urlParamMap["single_key_typo_backspace_count"] = typoStats?.singleKeyTypoBackspaceCount
    urlParamMap["sentence_typo_backspace_count"] = typoStats?.sentenceTypoBackspaceCount
    urlParamMap["keystroke_count"] = session.keystrokeCount
    urlParamMap["word_count"] = wordData.wordCount
    urlParamMap["native_word_count"] = wordData.nativeWordCount
    urlParamMap["sentence_length"] = wordData.sentenceLength
    urlParamMap["not_belated_count"] = session.notBelatedCount
    // Tags are flattened into one comma-separated string, for example "a,b".
    urlParamMap["tags"] = session.tags.joinToString(",")
    urlParamMap["session_duration_ms"] = sessionDurationMs
    urlParamMap["session_first_touch_offset_ms"] = firstTouchSessionOffset
    urlParamMap["typing_mode"] = typingMode.value
    urlParamMap["android_sdk"] = Build.VERSION.SDK_INT
    urlParamMap["installation_id"] = KeyboardSettings.instance.installationId
    urlParamMap["user_uuid"] = KeyboardSettings.instance.uniqueId
    urlParamMap["first_open_ms"] = KeyboardSettings.instance.retentionStartTime
    urlParamMap["user_now_ms"] = System.currentTimeMillis()
    urlParamMap["day_from_first_open"] = RetentionSync.daysSinceRetentionStart()
    urlParamMap["current_app_version_code"] = 11719
    urlParamMap["first_app_version_code"] = KeyboardSettings.instance.getFirstAppVersionCode(0)

    val urlParams = urlParamMap.toMap()
    // POST with the parameter map as body and no success listener; failures are only logged
    // through logVolleyError.
    val jsonObjectRequest =
        JsonObjectRequest(
            Request.Method.POST,
            getAnalyticsUrl(),
            urlParams,
            null,
            Response.ErrorListener { error: VolleyError -> logVolleyError(error) },
        )
    jsonObjectRequest.setRetryPolicy(RetryPolicy(20000))
    jsonObjectRequest.setTag("TypingAnalytics")
    // The application context is used so the queue lookup does not depend on the caller's context.
    RequestManager.fromContext(context.applicationContext).addToRequestQueue(jsonObjectRequest)

    // Returned as soon as the request is queued, independent of whether delivery succeeds.
    return urlParams
  }

  private fun logVolleyError(e: VolleyError) {
    Logger.logDebugThrowable(e)
  }

  private fun getAnalyticsUrl(): String {
    // Read on every report, so a changed remote value applies to the next request.
    return RemoteConfig.getString("performance_analytics_url")
  }

  private fun hasSession() = currentSession != null

  @JsonClass(generateAdapter = true)
  data class SamplingConfig(
      @Json(name = "sampling") val sampling: Double,
      @Json(name = "sampling_key") val samplingKey: String,
      @Json(name = "exp_id") val expId: String? = null,
      @Json(name = "apps_allowed") val appsAllowed: List<String>? = null,
      @Json(name = "modes_allowed") val modesAllowed: List<TypingMode>? = null
  ) {
    /**
     * An experiment-bound config counts only while that experiment is active; a null modesAllowed
     * accepts every mode.
     */
    fun allowsMode(mode: TypingMode): Boolean {
      if (expId != null && !ExperimentManager.isActive(expId)) {
        // Discard config as it doesn't fall in the expId bucket
        return false
      }

      if (modesAllowed != null) {
        return modesAllowed.contains(mode)
      }
      return true
    }

    /**
     * A null appsAllowed accepts every package; otherwise the package must be listed. Sampling is
     * decided per installation through Sampler rather than per session.
     */
    fun allowsPackage(packageName: String): Boolean {
      if (appsAllowed != null && !appsAllowed.contains(packageName)) {
        return false
      }

      if (!Sampler.isInstallationSampled(sampling)) {
        return false
      }

      return true
    }
  }

  @JsonClass(generateAdapter = false)
  enum class TypingMode(val value: String) {
    @Json(name = "latin_native") LATIN_NATIVE("latin_native"),
    @Json(name = "latin_english") LATIN_ENGLISH("latin_english"),
    @Json(name = "latin_mixed") LATIN_MIXED("latin_mixed"),
    @Json(name = "handwriting") HANDWRITING("handwriting"),
    @Json(name = "native_layout") NATIVE_LAYOUT("native_layout"),
    @Json(name = "voice_native") VOICE_NATIVE("voice_native"),
    @Json(name = "voice_english") VOICE_ENGLISH("voice_english"),
    @Json(name = "voice_romanized") VOICE_ROMANIZED("voice_romanized"),
    @Json(name = "voice_mixed") VOICE_MIXED("voice_mixed"),
    @Json(name = "gesture_typing") GESTURE_TYPING("gesture_typing"),
    @Json(name = "custom_font") CUSTOM_FONT("custom_font"),
    @Json(name = "mixed") MIXED("mixed"),
    @Json(name = "untouched") UNTOUCHED("untouched"),
    @Json(name = "touched_but_not_typed") TOUCHED_BUT_NOT_TYPED("touched_but_not_typed");

    /**
     * Voice and gesture modes are treated as having no dedicated layout, which lets
     * updateTypingMode ignore backspace and separator keys after them.
     */
    val doesNotHaveDedicatedLayout
      get() = isVoice() || this == GESTURE_TYPING

    fun isLatin() = this == LATIN_NATIVE || this == LATIN_ENGLISH || this == LATIN_MIXED

    fun isVoice() = this == VOICE_NATIVE || this == VOICE_ENGLISH || this == VOICE_MIXED
  }

  /**
   * Identifies where typed input came from; only CodeInput carries data and feeds the typo
   * tracker.
   */
  sealed class TypingSource {
    object VoiceInput : TypingSource()

    object GestureInput : TypingSource()

    object HandwritingInput : TypingSource()

    data class CodeInput(val codePoint: Int) : TypingSource()
  }

  @OptIn(ExperimentalStdlibApi::class)
  private val samplingConfigsRemote: RemoteValue<List<SamplingConfig>> =
      RemoteValue(MoshiProvider.moshi.adapter<List<SamplingConfig>>())

  /**
   * Shared mutable state for all callbacks: a non-null session gates all data collection, and the
   * tracker may be null independently while a session is open.
   */
  private var currentSession: PerformanceSession? = null
  private var currentTracker: TypingTracker? = null
}
