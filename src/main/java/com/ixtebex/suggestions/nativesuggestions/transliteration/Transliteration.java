/*
 * Holds a native transliteration model loaded from one asset file, gated by the transliteration
 * feature flag and reached through a lazily created singleton. loadModelAsync runs loadModel in
 * the background, with cannotPredict blocking it when the flag is off or a model is loaded, failed
 * or loading. A failed load sets loadFailed, which blocks later attempts. transliterate lowercases
 * the input and returns the native result array. releaseModel runs from finalize.
 */
package com.ixtebex.suggestions.nativesuggestions.transliteration;

import app.core.AppServices;
import app.feature.FeatureFlagSet;

import app.perf.Experiments;

import app.zalvozo.AnalyticsParams;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;

public class Transliteration {
  /**
   * Zero means no model is loaded. Any other value is the native handle passed to predictNative.
   */
  private long nativeHandle = 0;
  /**
   * Never cleared in this class, so one failed load stops every later load.
   */
  private boolean loadFailed = false;
  private boolean loading = false;

  /**
   * Created on the first getInstance call and reused afterwards, so later flags and contexts are
   * ignored.
   */
  private static Transliteration instance;

  private final FeatureFlagSet featureFlags;
  private final AssetManager assets;

  private Transliteration(Context context, FeatureFlagSet flags) {
    featureFlags = flags;
    assets = context.getAssets();
  }

  private native long loadModelNative(String model, AssetManager obj);

  private native String[] predictNative(long handle, String input, int limit);

  private native void releaseNative(long handle);

  /**
   * Private and called only from finalize, so the model stays in memory while the instance is
   * reachable.
   */
  private void releaseModel() {
    try {
      if (nativeHandle != 0) {
        AnalyticsParams trace = AppServices.getPerfTracker()
            .newTrace("fst_clear_model");
        trace.start();
        releaseNative(nativeHandle);
        nativeHandle = 0;
        trace.stop();
      }
    } catch (Exception ignored) {
      // Unable to release the model; the failure is ignored.
    }
  }

  public static Transliteration getInstance(Context context, FeatureFlagSet flags) {
    if (instance == null) {
      instance = new Transliteration(context, flags);
    }
    return instance;
  }

  private void loadModel() {
    // Checked again on the background thread, because several loadModelAsync calls may have been
    // scheduled before loading was set.
    if (cannotPredict()) return;

    AnalyticsParams trace = AppServices.getPerfTracker()
        .newTrace("fst_load");
    trace.start();
    loading = true;
    nativeHandle = loadModelNative("themes.db", assets);
    // The trace stops before the result is checked, so it measures only the native load.
    trace.stop();
    if (nativeHandle == 0) {
      loadFailed = true;
      AppServices.getCrashReporter().recordException(new Exception("Failed to load fst model to memory."));
    } else {
      loading = false;
    }
  }

  private boolean cannotPredict() {
    return !featureFlags.isTransliterationFlagOn()
        || nativeHandle != 0
        || loadFailed
        || loading;
  }

  public void loadModelAsync() {
    if (cannotPredict()) return;

    AsyncTask.execute(this::loadModel);
  }

  public boolean isReady() {
    // Requires both the flag and a loaded handle, so turning the flag off makes it report not
    // ready even though the model stays loaded.
    return featureFlags.isTransliterationFlagOn() && nativeHandle != 0;
  }

  @Override
  protected void finalize() throws Throwable {
    releaseModel();
    super.finalize();
  }

  public String[] transliterate(String word, int limit) {
    AnalyticsParams trace = null;
    if (Experiments.isSampled()) {
      trace = AppServices.getPerfTracker()
          .newTrace("fst_lookup_transliteration");
      trace.start();
    }

    // Lowercases with the default locale before the lookup.
    String[] result = predictNative(nativeHandle, word.toLowerCase(), limit);
    if (result == null) {
      // A null native result becomes a NullPointerException that includes the word, and in that
      // case the trace is left unstopped.
      throw new NullPointerException("Predict returned null for word: " + word);
    }
    if (trace != null) trace.stop();
    return result;
  }
}
