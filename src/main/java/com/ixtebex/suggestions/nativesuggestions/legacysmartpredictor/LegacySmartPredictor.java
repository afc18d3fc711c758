package com.ixtebex.suggestions.nativesuggestions.legacysmartpredictor;

import app.core.AppServices;

import app.settings.KeyboardSettings;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.util.Pair;

import app.zalvozo.AnalyticsParams;

import java.util.ArrayList;
import java.util.Arrays;

import app.feature.FeatureFlags;
import suggestion.Suggestion;
import app.perf.Experiments;

/**
 * Singleton over a native session; a handle of zero means no model is loaded.
 */
public class LegacySmartPredictor {

  private static LegacySmartPredictor instance;
  public boolean loadFailed = false;
  public boolean precacheLoaded = false;
  public boolean loading = false;
  private final AssetManager assetManager;
  private long sessionHandle;

  private LegacySmartPredictor(Context context) {
    assetManager = context.getAssets();
  }

  private void loadPrecache() {
    AnalyticsParams loadPrecacheTrace = AppServices.getPerfTracker().newTrace("marisa_precache_load");
    loadPrecacheTrace.start();
    // Holds the instance lock while setting up the precache; precacheLoaded becomes true even when
    // setup throws.
    synchronized (this) {
      try {
        setupPrecache(sessionHandle, assetManager, "smart.cargo");
      } catch (Exception exception) {
        AppServices.getCrashReporter().recordException(exception);
      }
      precacheLoaded = true;
    }
    loadPrecacheTrace.stop();
  }

  public static LegacySmartPredictor getInstance(Context context) {
    // Not synchronized, so concurrent first calls could each create an instance.
    if (instance == null) {
      instance = new LegacySmartPredictor(context);
    }
    return instance;
  }

  private void loadModel() {
    AnalyticsParams loadModelTrace = AppServices.getPerfTracker().newTrace("marisa_load");
    loadModelTrace.start();
    sessionHandle = createSession("smart.db", "smart.db.map", "smart.db.counts", assetManager);
    // A zero handle marks failure; loadFailed then stops every later loadModelAsync from retrying.
    if (sessionHandle == 0) {
      loadFailed = true;
      AppServices.getCrashReporter()
          .recordException(
              new Exception(
                      "Failed to load marisa model to memory.")
                  );
    } else {
      loadPrecache();
      // loading is cleared only on success, so after a failure it stays true.
      loading = false;
    }
    loadModelTrace.stop();
  }

  public void releaseModel() {
    try {
      if (sessionHandle != 0) {
        AnalyticsParams clearModelTrace =
            AppServices.getPerfTracker().newTrace("marisa_clear_model");
        clearModelTrace.start();
        deleteSession(sessionHandle);
        // Reset to zero so a second release skips deleteSession.
        sessionHandle = 0;
        clearModelTrace.stop();
      }
    } catch (Exception ignored) {
    }
  }

  public void releaseModelAsync() {
    AsyncTask.execute(this::releaseModel);
  }

  public Pair<ArrayList<Suggestion>, Boolean> prefixSearch(String s, int count) {
    AnalyticsParams prefixSearchTrace = null;
    if (Experiments.isSampled()) {
      prefixSearchTrace = AppServices.getPerfTracker().newTrace("marisa_prefix_search");
      prefixSearchTrace.start();
    }
    // The native result starts with a debug string, followed by (prediction, rank) pairs.
    ArrayList<String> predsList = new ArrayList<>(Arrays.asList(getPrediction(sessionHandle, s.toLowerCase())));

    ArrayList<Suggestion> generateCorrections = new ArrayList<>();

    String debugString = predsList.get(0);
    // After dropping the debug entry, pairs sit at even and odd indexes.
    predsList.remove(0);

    // True when the top prediction equals the lowercased input.
    boolean equalsExists = predsList.size() > 0 && predsList.get(0).equals(s.toLowerCase());
    int i = 0;
    // Each suggestion takes two entries, so count 1 reads at most indexes 0 and 1; an odd-length
    // list would make index i + 1 overflow.
    int maxIndex = Math.min(predsList.size(), count * 2);
    while (i < maxIndex) {
      String pred = predsList.get(i); // pred
      String rank = predsList.get(i + 1); // rank
      // Pairs with an empty prediction or rank are skipped but still consume the slot.
      if (!pred.isEmpty() && !rank.isEmpty()) {
        generateCorrections.add(new Suggestion(Suggestion.Source.OFFLINE, s, pred, rank));
      }
      i = i + 2;
    }

    if (debugString != null && !debugString.isEmpty()
        && !KeyboardSettings.getInstance().isFlagVersionCurrent("marisa_debug_string")) {
      AppServices.getCrashReporter().log("Preds :" + predsList);
      AppServices.getCrashReporter().log("Word en :" + s);
      AppServices.getCrashReporter().log("Debug string : " + debugString);
      AppServices.getCrashReporter().recordException(new Exception("MarisaInvalidState"));
      KeyboardSettings.getInstance().setFlagVersion("marisa_debug_string");
    }
    if (prefixSearchTrace != null) prefixSearchTrace.stop();
    return new Pair<>(generateCorrections, equalsExists);
  }

  @Override
  protected void finalize() throws Throwable {
    releaseModel();
    super.finalize();
  }

  public void loadModelAsync() {
    if (!FeatureFlags.getOrCreate().isPredictionEnabled()) return;
    // Skips loading when a session already exists, loading failed, or a load is in progress.
    if (sessionHandle != 0) return;
    if (loadFailed) return;
    if (loading) return;
    loading = true;
    AsyncTask.execute(this::loadModel);
  }

  public boolean isModelLoaded() {
    return sessionHandle != 0;
  }

  public boolean isReady() {
    return FeatureFlags.getOrCreate().isPredictionEnabled() && isModelLoaded();
  }

  public Pair<ArrayList<Suggestion>, Boolean> search(String s) {
    return prefixSearch(s, 1);
  }

  private native long createSession(
      String marisaTrieFile, String marisaMapFile, String labelsFile, Object assetManager);

  private native void deleteSession(long sessionHandle);

  private native String[] getPrediction(long sessionHandle, String str);

  private native boolean setupPrecache(long sessionHandle, Object assetManager,
      String precacheFile);
}
