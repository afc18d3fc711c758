package app.keyboard.state;

import app.suggestions2.SuggestedWords;

/**
 * Receives the results of a suggestion lookup: the suggestions (from the cache or not, and
 * whether this is the final batch), none at all, or the news that a lookup started. The keyboard
 * service implements it; SuggestionsController.SuggestionListener is the same contract.
 */
public interface SuggestionResultListener {
    /**
     * fromCache tells whether the words came from the cache.
     */
    void onSuggestions(SuggestedWords suggestedWords, boolean fromCache, boolean hasRewind);

    void onNoSuggestions();

    /**
     * Called when a lookup starts, before any of its results.
     */
    void onSearchStarted();
}
