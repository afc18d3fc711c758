package request;

import com.ixtebex.keyboard.input.inputconnection.NgramContext;
import com.ixtebex.keyboard.input.wordcomposer.WordComposer;

/**
 * One lookup in one dictionary: the word being composed, the words before it, the keyboard's
 * proximity handle, whether English suggestions are on, and how many results to return at most.
 */
public final class SuggestionRequest {
    public final WordComposer composer;
    public final NgramContext ngramContext;
    public final long proximityInfoHandle;
    public final boolean isEnglishSuggestionsEnabled;
    /**
     * Stored as given, with no range check, so a zero or negative limit reaches the lookup
     * unchanged.
     */
    public final int maxResults;

    public SuggestionRequest(WordComposer composer, NgramContext ngramContext, long proximityInfoHandle,
                             boolean isEnglishSuggestionsEnabled, int maxResults) {
        this.composer = composer;
        this.ngramContext = ngramContext;
        this.proximityInfoHandle = proximityInfoHandle;
        this.isEnglishSuggestionsEnabled = isEnglishSuggestionsEnabled;
        this.maxResults = maxResults;
    }

    /** The word typed so far ("" when predicting the next word). */
    public String getTypedWord() {
        return composer == null ? "" : composer.getTypedWord();
    }

    /**
     * True when there is no composer, and also when the composer holds no word in progress.
     */
    public boolean isPrediction() {
        return composer == null || !composer.isComposingWord();
    }
}
