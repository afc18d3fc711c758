/*
 * Wraps a native transliteration model that is loaded from the app asset
 * "reverse_transliteration.db" and shared as one instance per process.
 * initializeIfRequiredAndNotDoneAlready starts the load on a background coroutine, but only when
 * the romanized voice typing feature is available and the voice mode is ROMANIZED. The native
 * handle, loadFailed and loading flags record the load state that shouldSkipLoading reads.
 * predictTransliterations passes lowercased words to the loaded model, and finalize frees the
 * model through releaseModel.
 */
package com.ixtebex.suggestions.nativesuggestions.reversetransliteration

import android.content.Context
import android.content.res.AssetManager
import app.core.AppServices
import app.settings.KeyboardSettings
import app.voice.input.VoiceLanguage
import talrerel.TalreRel
import app.perf.Experiments
import app.zalvozo.AnalyticsParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class ReverseTransliteration private constructor(context: Context) {
  /**
   * Zero means no model is loaded. A nonzero value is the native model this instance owns until
   * releaseModel frees it.
   */
  private var modelHandle: Long = 0
  private val assets = context.assets

  private external fun loadModelNative(modelPath: String, assetManager: AssetManager?): Long
  private external fun releaseNative(handle: Long)
  private external fun predictNative(handle: Long, word: String?, limit: Int): Array<String>

  // Whether we have tried loading the model but failed.
  private var loadFailed = false // Initialized to false by default
  private var loading = false // Initialized to false by default

  /**
   * Frees the model only when the handle is nonzero, then resets it to 0, so repeated calls do
   * nothing. Any exception is swallowed.
   */
  private fun releaseModel() {
    try {
      if (modelHandle != 0L) {
        val zalvoZo = AppServices.perfTracker.newTrace("reverse_fst_clear_model")
        zalvoZo.start()
        releaseNative(modelHandle)
        modelHandle = 0
        zalvoZo.stop()
      }
    } catch (_: Exception) {}
  }

  protected fun finalize() {
    releaseModel()
  }

  /**
   * Returns true if any one condition holds: the feature is unavailable, a model is already
   * loaded, an earlier load failed, a load is in progress, or the voice mode is not ROMANIZED.
   */
  private fun shouldSkipLoading(): Boolean {
    return !TalreRel.isAvailable(TalreRel.Feature.ROMANIZED_VOICE_TYPING) ||
      modelHandle != 0L ||
      loadFailed ||
      loading ||
      KeyboardSettings.getInstance().voiceModeFromLegacy != VoiceLanguage.ROMANIZED
  }

  fun initializeIfRequiredAndNotDoneAlready() {
    if (shouldSkipLoading()) return

    CoroutineScope(Dispatchers.Default).launch {
      // The check runs again here because the state can change between the caller's check and the
      // moment the coroutine starts.
      if (shouldSkipLoading()) {
        return@launch
      }
      val zalvoZo = AppServices.perfTracker.newTrace("reverse_fst_load")
      zalvoZo.start()
      loading = true
      modelHandle = loadModelNative("reverse_transliteration.db", assets)
      zalvoZo.stop()
      // The native loader returns 0 on failure. Setting loadFailed then makes every later
      // shouldSkipLoading call return true, so the load is not retried.
      if (modelHandle == 0L) {
        loadFailed = true
        AppServices.crashReporter.recordException(Exception("Failed to load fst model to memory."))
      } else {
        loading = false
      }
    }
  }

  fun isModelReady(): Boolean {
    return TalreRel.isAvailable(TalreRel.Feature.ROMANIZED_VOICE_TYPING) && modelHandle != 0L
  }

  /**
   * Does not check readiness itself and passes modelHandle to the native call as it is. The trace
   * is created and stopped only for sampled sessions.
   */
  fun predictTransliterations(wordNative: String, count: Int): Array<String> {
    var zalvoZo: AnalyticsParams? = null

    if (Experiments.isSampled()) {
      zalvoZo = AppServices.perfTracker.newTrace("reverse_fst_lookup_transliteration")
      zalvoZo?.start()
    }

    val transliterations =
      predictNative(modelHandle, wordNative.lowercase(Locale.getDefault()), count)

    zalvoZo?.stop()

    return transliterations
  }

  companion object {
    /**
     * A Singleton instance of the dictionary model. This prevents loading the dictionaries multiple
     * times across the app.
     */
    private var instance: ReverseTransliteration? = null

    /**
     * The instance is built from the first context passed in. Contexts given on later calls are
     * ignored.
     */
    @JvmStatic
    fun getInstance(context: Context): ReverseTransliteration {
      if (instance == null) {
        instance = ReverseTransliteration(context)
      }
      return instance!!
    }
  }
}
