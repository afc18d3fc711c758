package com.ixtebex.suggestions.nativesuggestions.nativelayoutpredicitons

import android.content.Context
import android.content.res.AssetManager
import com.ixtebex.inputlayout.InputLayout
import app.perf.Experiments
import app.locale2.LanguageHelper
import app.feature.FeatureFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.core.AppServices
import nativelibs.NativeLibraries
import com.ixtebex.inputlayout.InputLayoutManager

class NativeLayoutPredictor(
  private val applicationContext: Context,
) {

  private var nativeHandle: Long = 0L

  private var loading = false
  private var loadFailed = false

  /**
   * Loads the native predictor model in the background if it is enabled and not already loaded.
   *
   * This runs only when:
   * - the current layout is native
   * - the native layout predictor is the selected predictor and its flag is on
   *
   * The resulting native handle is stored for later prefix lookups.
   */
  fun initializeIfRequiredAndNotDoneAlready() {
    // This check runs before launching so that most calls never start a coroutine; it is repeated
    // inside the coroutine because the state may change before the coroutine runs.
    if (shouldSkipInit()) return

    CoroutineScope(Dispatchers.Default).launch {
      if (shouldSkipInit()) return@launch

      val t = AppServices.getPerfTracker().newTrace("native_layout_predictor_load")
      t.start()
      // Setting this flag makes later calls skip init while the load is running.
      loading = true

      nativeHandle =
          loadNative(
              "native_words.db",
              "native_word_counts.db",
              "native_word_ids.db",
              applicationContext.assets,
          )
      t.stop()
      AppServices.getCrashReporter().log("Loaded native layout mode with ref $nativeHandle")
      Logger.log("Loaded model")

      // A zero handle means the load failed; loadFailed stays set, so no later call retries and
      // loading is never reset.
      if (nativeHandle == 0L) {
        loadFailed = true
        AppServices.getCrashReporter()
            .logNonFatal(Exception("Failed to load native layout model to memory."))
        return@launch
      }

      // This is only reached on success, when isLoaded() already holds, so clearing the flag
      // cannot trigger a second load.
      loading = false
    }
  }

  /**
   * Returns true when the native model is loaded into memory and the predictor flag is on.
   */
  fun isReady(): Boolean = isLoaded() && FeatureFlags.getOrCreate().isNativeLayoutReady()

  /**
   * Callers should check isReady() first, because before loading nativeHandle is 0 and that value
   * is passed straight to the native search.
   */
  fun searchPrefix(prefix: String, limit: Int): Array<String> {
    val t =
        if (Experiments.isSampled()) {
          AppServices.getPerfTracker().newTrace("native_layout_predictor_prefix_search").also {
            it.start()
          }
        } else {
          null
        }
    // The trace wraps only the native call, and it exists only when tracing is enabled.
    val results = prefixSearch(nativeHandle, prefix, limit)
    t?.stop()
    return results
  }

  @Suppress("KotlinJniMissingFunction")
  private external fun loadNative(
      wordsRes: String,
      countsRes: String,
      idsRes: String,
      assets: AssetManager,
  ): Long

  /**
   * Returns true after successful model initialisation.
   *
   * `isLoaded()` only means the native model data has been loaded into memory; it does not mean the
   * predictor is currently enabled for use.
   */
  private fun isLoaded(): Boolean = nativeHandle != 0L

  /**
   * Init is skipped when any guard holds: the flag is off, another predictor type is selected, the
   * model is already loaded, the load has failed or is in progress, or the input layout is not
   * native.
   */
  private fun shouldSkipInit(): Boolean =
      !FeatureFlags.getOrCreate().isNativeLayoutReady() ||
          LanguageHelper.getLayoutEngine() !=
              LanguageHelper.LayoutEngine.NATIVE_LAYOUT_PREDICTOR ||
          isLoaded() ||
          loadFailed ||
          loading ||
          InputLayoutManager.getCurrentLayout() != InputLayout.NATIVE_LAYOUT

  @Suppress("KotlinJniMissingFunction")
  private external fun prefixSearch(handle: Long, prefix: String, limit: Int): Array<String>

  companion object {
    @Volatile private var instance: NativeLayoutPredictor? = null

    // The native library is loaded only for the native predictor type on a supported device;
    // otherwise the external functions are never bound.
    init {
      if (LanguageHelper.getLayoutEngine() ==
          LanguageHelper.LayoutEngine.NATIVE_LAYOUT_PREDICTOR &&
          NativeLibraries.isSupported(NativeLibraries.Library.NATIVE_LAYOUT)) {
        System.loadLibrary("nativelayoutpredicitons")
      }
    }

    /**
     * Returns the singleton instance, creating it on first use.
     */
    @JvmStatic
    fun getInstance(context: Context): NativeLayoutPredictor {
      // Double-checked locking: the volatile field avoids taking the lock after the first call.
      // The application context is kept so no Activity is retained.
      if (instance == null) {
        synchronized(NativeLayoutPredictor::class.java) {
          if (instance == null) {
            instance = NativeLayoutPredictor(context.applicationContext)
          }
        }
      }
      return instance!!
    }
  }
}
