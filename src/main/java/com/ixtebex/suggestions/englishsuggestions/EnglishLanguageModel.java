package com.ixtebex.suggestions.englishsuggestions;

import app.suggestions2.SuggestedWords;
import request.SuggestionRequest;
import app.core.AppServices;
import app.toggles.FeatureToggles;
import app.zalvozo.AnalyticsParams;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ixtebex.keyboard.input.inputconnection.NgramContext;
import com.ixtebex.suggestions.englishsuggestions.dict.Dictionary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * An English Dictionary API to access Native English Language Model.
 */
public class EnglishLanguageModel {

    /**
     * Single shared instance, created on the first getInstance call and kept for the rest of the
     * process.
     */
    private static EnglishLanguageModel instance;

    /**
     * 0 means no model is loaded. Every native call needs a nonzero handle from load.
     */
    private long nativeHandle;
    // Represents if loading the model failed.
    public boolean loadFailed = false;
    // Represents if the model is still loading.
    public boolean loading = false;

    /**
     * Frees the memory used by the model
     */
    private void unloadModel() {
        try {
            // Resetting to 0 after unloading stops the handle from being freed twice or used
            // again.
            if (nativeHandle != 0) {
                unload(nativeHandle);
                nativeHandle = 0;
            }
        } catch (Exception e) {
            // Failing to unload is okay. Let GC clear up the model.
        }
    }

    public static EnglishLanguageModel getInstance() {
        if (instance == null) {
            instance = new EnglishLanguageModel();
        }
        return instance;
    }

    /**
     * Load model file into memory. This is heavy process. Hence use this method wisely.
     * Should not be called from UI thread and should always be followed after a check if the model
     * is already loaded or not.
     */
    private native long load(String fileName, Object assetManager);

    /**
     * Frees the memory used by the model.
     *
     * @param model_handle Returned by load
     */
    private native void unload(long model_handle);

    /**
     * Returns possible ID of next words mapped with a score denoting likelihood of being the next
     * word.
     *
     * @param previousWordIds IDs of the previous words.
     * @param k               Expected number of results.
     * @return Array of results in a triplet format with next word's ID, score, and flag enabling
     * whether to treat it as an auto commit candidate.
     */
    private native int[] getNextWordIdsAndScores(long model_handle, int[] previousWordIds, int k);

    /**
     * Load model and store its handle to Memory.
     */
    private void loadModel(Context context) {
        // Load model into memory
        AnalyticsParams trace = AppServices.getPerfTracker().newTrace("english_lm_load");
        trace.start();
        // The native loader returns 0 on failure.
        nativeHandle = load("english_lm.db", context.getAssets());
        // Cleared whether or not the load worked, so startLoading can decide again.
        loading = false;
        if (nativeHandle == 0) {
            // Stays true, so startLoading never retries a model that failed once.
            loadFailed = true;
            AppServices.getCrashReporter()
                    .logNonFatal(new Exception(
                            "Failed to load english lm model to memory."));
        }
        trace.stop();
    }

    /**
     * Provides suggestion about the next word which could come off after current word(s).
     */
    public List<SuggestedWords.SuggestedWord> getNextWordSuggestions(Dictionary dictionary,
                                                                     SuggestionRequest request) {
        if (nativeHandle == 0 || !isLoaded()) {
            return Collections.emptyList();
        }
        // Reverse the order of the previous word(s)
        NgramContext.NgramWord[] prevWords = request.ngramContext.getPrevWords();
        // Arrays.asList is a view, so this reverses the array from getPrevWords in place.
        Collections.reverse(Arrays.asList(prevWords));
        // Convert previous words to IDs to be consumed by LM.
        ArrayList<Integer> prevWordIds = new ArrayList<>();
        for (NgramContext.NgramWord prevWord : prevWords) {
            // Skip missing words
            if (prevWord == null || !prevWord.isPresent()) {
                continue;
            }
            // Ignore BoS
            if (prevWord.beginningOfSentence) {
                continue;
            }
            String word = prevWord.word.toString();
            if (TextUtils.isEmpty(word)) {
                continue;
            }
            int wordId = dictionary.getWordId(word);
            // Drop the collected context if a word is not found in the dictionary.
            if (wordId < 0) {
                // Only the words after the last unknown word are kept. For example, [a, X, b, c]
                // with X unknown leaves [b, c].
                prevWordIds.clear();
                continue;
            }
            prevWordIds.add(wordId);
        }
        // With no usable context, the native model is not queried.
        if (prevWordIds.isEmpty()) {
            return Collections.emptyList();
        }

        int[] prevWordsIdsArray = new int[prevWordIds.size()];
        for (int i = 0; i < prevWordIds.size(); i++) {
            prevWordsIdsArray[i] = prevWordIds.get(i);
        }
        int[] results = getNextWordIdsAndScores(nativeHandle, prevWordsIdsArray,
                request.maxResults);
        // Empty or invalid results.
        if (results == null || results.length < 3 || results.length % 3 != 0) {
            return Collections.emptyList();
        }
        // Convert into data that can be used to create SuggestedWords
        int[] nextWordIds = new int[results.length / 3];
        int[] nextWordScores = new int[results.length / 3];
        int[] nextWordFlags = new int[results.length / 3];
        for (int i = 0; i < results.length / 3; i++) {
            nextWordIds[i] = results[i * 3];
            nextWordScores[i] = results[i * 3 + 1];
            // Prediction kind
            nextWordFlags[i] = 8;
            if (isFlagSet(results[i * 3 + 2])) {
                // Mark as appropriate for auto commit
                nextWordFlags[i] |= 0x80000000;
            }
        }
        return dictionary.getSuggestedWordInfoFromIDs(request, nextWordIds, nextWordScores,
                nextWordFlags);
    }

    /**
     * Start loading the model if needed. Loading is a heavy process and should not be
     * done on
     * the UI thread.
     */
    public void startLoading(Context context) {
        if (!FeatureToggles.isEnglishSuggestionsEnabled()) {
            return;
        }

        // Starts one load at a time and never retries after a failure.
        if (nativeHandle == 0 && !loadFailed && !loading) {
            loading = true;
            // Runs on AsyncTask's background executor, which keeps the heavy load off the UI
            // thread.
            AsyncTask.execute(() -> loadModel(context));
        }
    }

    public boolean isLoaded() {
        return nativeHandle != 0;
    }

    @Override
    protected void finalize() throws Throwable {
        // Frees the native model memory when this instance is garbage collected.
        unloadModel();
        super.finalize();
    }

    /**
     * Whether the auto-commit bit (0x1) is set in the given native flag.
     */
    public boolean isFlagSet(int flag) {
        // Only bit 0 is read. Any other bits from the native flag are ignored.
        return (flag & 0x1) != 0;
    }

    public boolean isAvailable() {
        // True only when the feature is enabled and the model has loaded.
        return FeatureToggles.isEnglishSuggestionsEnabled() && isLoaded();
    }
}
