/*
 * Holds a native next-word and prefix-completion model, loaded from four asset files, together
 * with a set of abusive words filled from a string resource when a remote config flag is on.
 * loadModelAsync runs loadModel in the background, and cannotPredict blocks loading when
 * prediction is disabled or the model is already loaded, failed or loading. predictNextWords
 * tokenizes the text before the cursor, calls the model, and turns its flat string array into a
 * PredictionResult. The first entry is a debug string and the second is the prefix's en form,
 * followed by triples of word, probability and en form. releaseModel, lookupTransliteration and
 * predictNextWords are synchronized on the instance, so a release cannot run during a lookup.
 */
package com.ixtebex.suggestions.nativesuggestions.smartpredictor;

import app.core.AppServices;
import app.feature.FeatureFlagSet;
import app.flags.RemoteConfig;
import res.StringArrays;
import app.settings.KeyboardSettings;

import app.perf.Experiments;

import nextword.ContextTokenizer;
import nextword.PredictionResult;

import app.suggestions2.Prediction;

import app.zalvozo.AnalyticsParams;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/*
SmartPredictor is a layer on top of the native predictor
Processes the response into Prediction objects
*/
public class SmartPredictor {

  /**
   * Created once, so the flags and context passed to later getInstance calls are ignored.
   */
  private static SmartPredictor instance;
  /**
   * Filled only after a successful load, and only when the remote flag is on. releaseModel empties
   * it.
   */
  private final HashSet<String> abusiveWords = new HashSet<>();
  private long nativeHandle = 0;
  /**
   * Set when a load returns 0. It is reset only by releaseModel, and only when a handle was
   * present.
   */
  private boolean loadFailed = false;
  private boolean loading = false;
  /**
   * When false, predictNextWords uses an empty set, so neither the tokenizer nor the result loop
   * filters anything.
   */
  private boolean considerAbusiveWords = true;

  private final FeatureFlagSet featureFlags;
  private final AssetManager assets;
  private final Context appContext;

  private SmartPredictor(Context context, FeatureFlagSet flags) {
    featureFlags = flags;
    assets = context.getAssets();
    // The application context is kept for resource lookups that happen after construction.
    appContext = context.getApplicationContext();
  }

  public static SmartPredictor getInstance(Context context, FeatureFlagSet flags) {
    if (instance == null) {
      instance = new SmartPredictor(context, flags);
    }
    return instance;
  }

  /**
   * Native methods
   */

  private native long loadModelNative(String model, String map, String ncounts, String fst, AssetManager obj);

  private native String[] predictNative(long handle, String[] contexts, String prefix, int limit);

  private native void releaseNative(long handle);

  private native String spellCorrect(long handle, String word);

  /**
   * Initialise the model and load the abusive word filter
   */
  private void loadModel() {
    // Checked again on the background thread, because loadModelAsync does not set loading before
    // scheduling. A run scheduled later returns once an earlier run has set loading or a handle.
    if (cannotPredict()) return;

    AnalyticsParams trace = AppServices.getPerfTracker()
            .newTrace("marisa_precache_load");
    trace.start();
    loading = true;
    nativeHandle = loadModelNative("smart.db", "smart.db.map", "smart.db.counts", "next_word_lm.fst", assets);
    fe.a_2.b("Loaded model");
    if (nativeHandle == 0) {
      loadFailed = true;
      AppServices.getCrashReporter().recordException(new Exception("Failed to load next word model to memory."));
    } else {
      // The abusive list is loaded only after the native model succeeds.
      loadAbusiveWords();
      loading = false;
    }
    trace.stop();
  }

  private void loadAbusiveWords() {
    try {
      abusiveWords.clear();
      // With the flag off, the set stays empty after the clear above.
      if (RemoteConfig.getBoolean("next_word_abusive_filter")) {
        String[] words = appContext.getResources().getStringArray(StringArrays.abusiveWords);
        abusiveWords.addAll(Arrays.asList(words));
      }
    } catch (Exception ignored) {
      // Loading words failed for any reason.
    }
  }

  /**
   * Cleanup function to unload the model
   */
  public synchronized void releaseModel() {
    try {
      // The words are cleared even when no model is loaded.
      abusiveWords.clear();
      if (nativeHandle != 0) {
        fe.a_2.b("Cleared model");
        releaseNative(nativeHandle);
        nativeHandle = 0;
        // Clearing both flags lets a later loadModelAsync load the model again.
        loadFailed = false;
        loading = false;
      }
    } catch (Exception e) {
      fe.a_2.b("onDestroy %s", e);
    }
  }

  /**
   * Wrapper function to release model asynchronously
   */
  public void releaseModelAsync() {
    if (!isLoaded()) return;

    AsyncTask.execute(this::releaseModel);
  }

  public void loadModelAsync() {
    if (cannotPredict()) return;

    AsyncTask.execute(this::loadModel);
  }

  public boolean isLoaded() {
    return nativeHandle != 0;
  }

  @Override
  protected void finalize() throws Throwable {
    releaseModel();
    super.finalize();
  }

  public boolean isReady() {
    return featureFlags.isPredictionEnabled() && isLoaded();
  }

  public synchronized String lookupTransliteration(String word) {
    AnalyticsParams trace = null;
    if (Experiments.isSampled()) {
      trace = AppServices.getPerfTracker()
              .newTrace("smart_predictor_lookup_transliteration");
      trace.start();
    }
    String result = spellCorrect(nativeHandle, word);
    if(trace != null) trace.stop();
    return result;
  }

  /**
   * If prefix is empty, it predicts the next word from the context, otherwise it completes the prefix
   * This function calls the model and does heavy lifting to process the result into Predictions
   * Returns empty list of predictions in case the model returns nothing for any reason.
   */

  public synchronized PredictionResult predictNextWords(String CHB, String prefix, int limit) {
    HashSet<String> currentAbusiveWords = this.considerAbusiveWords ? abusiveWords : new HashSet<>();

    List<String> context = ContextTokenizer.tokenize(CHB, currentAbusiveWords, "russian");
    fe.a_2.b("Context : \"%s\"", context.toString());

    /* This is the case when we dont need any predictions */
    boolean predictNWP = prefix.isEmpty();
    // When the prefix is empty and the context has no tokens, an empty result is returned without
    // calling native code.
    if (predictNWP && !ContextTokenizer.hasTokens(context))
      return new PredictionResult(new ArrayList<>(), new ArrayList<>(), false, "");

    AnalyticsParams trace = null;
    if (Experiments.isSampled()) {
      trace = AppServices.getPerfTracker()
              .newTrace(predictNWP ? "smart_predictor_next_word" : "smart_predictor_prefix_search");
      trace.start();
    }

    // The English locale keeps lowercasing the same whatever the device locale is.
    String[] predictions = predictNative(nativeHandle, context.toArray(new String[0]), prefix.toLowerCase(Locale.ENGLISH), limit);
    if (predictions == null || predictions.length == 0) {
      if (trace != null) trace.stop();
      return new PredictionResult(new ArrayList<>(), new ArrayList<>(), false, "");
    }

    List<String> predictionArray = new ArrayList<>(Arrays.asList(predictions));
    fe.a_2.b("Returned : \"%s\"", predictionArray.toString());
    // The array is expected to hold at least two leading entries, the debug string and the
    // prefix's en form, which are removed before the triples are parsed.
    String debugStr = predictionArray.get(0);
    predictionArray.remove(0);

    String word_en = predictionArray.get(0);
    predictionArray.remove(0);

    List<Prediction> nextWordPredictions = new ArrayList<>();
    List<Float> nextWordProbabilities = new ArrayList<>();
    int p0Index = -1;

    // Indices 0,3,6,.. are predictions, 1,4,7,.. are probabilities and
    // 2,5,8,.. (i % 3 = 2) are prefix_search_en
    for (int i = 0; i < predictionArray.size(); i += 3) {
      String prediction = predictionArray.get(i);
      String prob = predictionArray.get(i + 1);
      String word_en_full = predictionArray.get(i + 2);

      if (prediction == null || prediction.isEmpty()) {
        // A malformed triple throws instead of being skipped. The en form may be empty but not
        // null.
        throw new RuntimeException("Prediction null for prefix : " + word_en);
      }

      if (prob == null || prob.isEmpty()) {
        throw new RuntimeException("Probability null for prefix : " + word_en);
      }

      if (word_en_full == null) {
        throw new RuntimeException("Word en full null for prefix : " + word_en);
      }

      if (currentAbusiveWords.contains(prediction)) {
        // In next-word mode only the abusive word is skipped. In prefix mode the loop stops, which
        // drops every later candidate as well.
        if (predictNWP) continue; else break;
      }

      // Float.parseFloat throws NumberFormatException if the model sends a non-numeric
      // probability.
      nextWordProbabilities.add(Float.parseFloat(prob));
      nextWordPredictions.add(new Prediction(
              predictNWP ? Prediction.PredictionType.NEXT_WORD_NATIVE : Prediction.PredictionType.CONTEXT_PREFIX_SEARCH_NATIVE,
              word_en,
              word_en_full,
              prediction));

      // p0 is the first prediction whose en form equals the prefix's en form.
      if (!word_en.isEmpty() && word_en_full.equals(word_en) && p0Index == -1) {
        // If prefix is empty, nothing can be a p0
        p0Index = nextWordPredictions.size() - 1;
      }
    }

    // Moves p0 to the front, so predictions [x, y, z] with p0Index 2 become [z, x, y].
    if (p0Index != -1 && p0Index != 0) {
      Prediction p0 = nextWordPredictions.remove(p0Index);
      nextWordPredictions.add(0, p0);
    }

    // A non-empty debug string logs the state and records an exception, then stores the flag
    // version so the isFlagVersionCurrent check can suppress repeat reports.
    if (debugStr != null && !debugStr.isEmpty() && !KeyboardSettings.getInstance().isFlagVersionCurrent("smartpredictor_debug_string")) {
      AppServices.getCrashReporter().log("Preds :" + nextWordPredictions);
      AppServices.getCrashReporter().log("Probs :" + nextWordProbabilities);
      AppServices.getCrashReporter().log("Word en :" + word_en);
      AppServices.getCrashReporter().log("Debug string : " + debugStr);
      AppServices.getCrashReporter().recordException(new Exception("SmartPredictorInvalidState"));
      KeyboardSettings.getInstance().setFlagVersion("smartpredictor_debug_string");
    }
    if (trace != null) trace.stop();

    // The boolean reports whether a p0 was found, and word_en is returned for the caller.
    return new PredictionResult(nextWordPredictions, nextWordProbabilities, p0Index != -1, word_en);
  }

  public void setShouldConsiderAbusiveWords(boolean consider) {
    // Takes effect on the next predictNextWords call.
    considerAbusiveWords = consider;
  }

  private boolean cannotPredict() {
    // Used both before scheduling a load and again inside loadModel.
    return !featureFlags.isPredictionEnabled()
            || isLoaded()
            || loadFailed
            || loading;
  }
}
