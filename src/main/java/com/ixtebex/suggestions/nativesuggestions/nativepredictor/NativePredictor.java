/*
 * Wraps a native word model behind a lazily created singleton and offers three lookups on it: the
 * top exact match for a string, a layout prefix search, and a transliteration prefix search that
 * is paired into Prediction objects. loadModelAsync marks the instance as loading and runs
 * loadModel on a background executor. A non-zero nativeHandle means the model is loaded. A failed
 * load sets loadFailed, which stops later load attempts. The lookup methods pass the current
 * handle to native code without checking it, while isReady combines the feature flag with a loaded
 * handle. Sampled calls are timed with a perf trace.
 */
package com.ixtebex.suggestions.nativesuggestions.nativepredictor;

import app.core.AppServices;
import app.feature.FeatureFlags;

import app.perf.Experiments;

import app.suggestions2.Prediction;

import app.zalvozo.AnalyticsParams;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class NativePredictor {

  /**
   * Created on the first getInstance call and reused afterwards, so it keeps the asset manager of
   * the first context it was given.
   */
  private static NativePredictor instance;

  /**
   * Zero means no model. Any other value is the handle from load that every native lookup and
   * unload receives.
   */
  private long nativeHandle = 0;
  /**
   * Set when a load yields handle 0. This class never clears it, so loadModelAsync returns early
   * from then on.
   */
  public boolean loadFailed = false;
  /**
   * Set before the background load is scheduled and cleared only when load returns a non-zero
   * handle.
   */
  public boolean loading = false;

  private final AssetManager assets;

  private NativePredictor(Context context) {
    assets = context.getAssets();
  }

  private native long load(String model, Object obj);

  private native String getTopExactMatch(long marisa, String word);

  private native String[] transliterationPrefixSearch(long marisa, String keys, int limit);

  private native String[] nativeLayoutPrefixSearch(long marisa, String keys, int limit);

  private native void unload(long marisa);

  public static NativePredictor getInstance(Context context) {
    if (instance == null) {
      instance = new NativePredictor(context);
    }
    return instance;
  }

  private void loadModel() {
    AnalyticsParams trace = AppServices.getPerfTracker().newTrace("marisa_load");
    trace.start();
    // When the native library is not loaded, the handle is forced to 0, so the failure branch
    // below records the exception.
    nativeHandle = com.android.inputmethod.latin.utils.JniUtils.isNativeLibraryLoaded() ? load("native_words.db", assets) : 0;
    if (nativeHandle == 0) {
      loadFailed = true;
      AppServices.getCrashReporter().recordException(new Exception("Failed to load marisa model to memory."));
    } else {
      loading = false;
    }
    trace.stop();
  }

  private void unloadModel() {
    try {
      if (nativeHandle != 0) {
        unload(nativeHandle);
        // Resetting to 0 makes isLoaded false, which lets loadModelAsync schedule a new load.
        nativeHandle = 0;
      }
    } catch (Exception ignored) {
      // Unable to unload the model; the failure is ignored.
    }
  }

  public void unloadModelAsync() {
    if (!isLoaded()) {
      return;
    }
    // Runs on AsyncTask's shared executor, and only when a handle exists.
    AsyncTask.execute(this::unloadModel);
  }

  public String topExactMatch(String device) {
    AnalyticsParams trace = null;
    if (Experiments.isSampled()) {
      trace = AppServices.getPerfTracker()
          .newTrace("spell_correct_native_exact_match");
      trace.start();
      trace.putAttribute("len", String.valueOf(device.length()));
    }
    String match = getTopExactMatch(nativeHandle, device);
    if (trace != null) trace.stop();
    return match;
  }

  @Override
  protected void finalize() throws Throwable {
    // Frees the native model when the instance is garbage collected.
    unloadModel();
    super.finalize();
  }

  public void loadModelAsync() {
    // Returns without loading when the flag is off, a model is already loaded, a load failed, or a
    // load is in progress.
    if (!FeatureFlags.getOrCreate().isNativeLayoutReady() || nativeHandle != 0 || loadFailed || loading)
      return;
    loading = true;
    AsyncTask.execute(this::loadModel);
  }

  public boolean isLoaded() {
    return nativeHandle != 0;
  }

  public boolean isReady() {
    return FeatureFlags.getOrCreate().isNativeLayoutReady() && isLoaded();
  }

  public List<String> layoutPrefixSearch(String key_seq, int limit) {
    AnalyticsParams trace = null;
    if (Experiments.isSampled()) {
      trace = AppServices.getPerfTracker().newTrace("native_layout_predictor_prefix_search");
      trace.start();
      trace.putAttribute("len", String.valueOf(key_seq.length()));
    }
    String[] preds = nativeLayoutPrefixSearch(nativeHandle, key_seq, limit);
    // A null array from native code becomes an empty list, so callers never get null.
    if (preds == null) {
      if (trace != null) trace.stop();
      return Collections.emptyList();
    }

    List<String> result = new ArrayList<>(preds.length);
    for (String pred : preds) {
      // Null entries are dropped, so the list can be shorter than the native array.
      if (pred != null) result.add(pred);
    }
    if (trace != null) trace.stop();
    return result;
  }

  public Pair<List<Prediction>, Boolean> transliterationSearch(String word, int limit) {
    AnalyticsParams trace = null;
    if (Experiments.isSampled()) {
      trace = AppServices.getPerfTracker()
              .newTrace("marisa_prefix_search");
      trace.start();
      trace.putAttribute("len", String.valueOf(word.length()));
    }
    String[] predictions = transliterationPrefixSearch(nativeHandle, word.toLowerCase(), limit); // [w1, w1en, w2, w2en]
    if (predictions == null) {
      if (trace != null) trace.stop();
      return new Pair<>(Collections.emptyList(), false);
    }
    List<String> predictionArray = new ArrayList<>(Arrays.asList(predictions));

    List<Prediction> offlinePredictions = new ArrayList<>();
    // True when the first returned word equals the lowercased input, for example input "Ab" with
    // first entry "ab".
    boolean isP0 = !predictionArray.isEmpty() && word.toLowerCase().equals(predictionArray.get(0));

    // Indices 0,2,4,.. are words and 1,3,5,.. are en(w)'s, up to 2 * limit entries
    int max_results = Math.min(predictionArray.size(), 2 * limit);
    // The cap is min(size, 2 * limit). For 6 entries and limit 2 it is 4, so pairs start at i=0
    // and i=2, which gives at most limit predictions.
    for (int i = 0; i < max_results; i += 2) {
      String transliteration = predictionArray.get(i);
      String word_en = predictionArray.get(i + 1);
      // Pairs where either side is null or empty are skipped, so fewer than limit predictions can
      // be returned.
      if (word_en == null || transliteration == null || transliteration.isEmpty() || word_en.isEmpty())
        continue;

      // The typed word is kept in its original case, while the search itself used the lowercased
      // form.
      Prediction prediction = new Prediction(Prediction.PredictionType.OFFLINE, word, transliteration, word_en);
      offlinePredictions.add(prediction);
    }
    if (trace != null) trace.stop();
    return new Pair<>(offlinePredictions, isP0);
  }
}
