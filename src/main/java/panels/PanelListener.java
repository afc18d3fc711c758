package panels;

import app.suggestions2.SuggestedWords;

import com.ixtebex.keyboard.input.wordcomposer.WordComposer;

import java.util.List;

/**
 * What the typing panels (composer, suggestions, recognisers, emoji palette, translation) report
 * to the service.
 */
public interface PanelListener extends common.SuggestionListener {
    void onWordCommitted();

    void onWordUpdated(WordComposer composer);

    void onWordComposerCommitted(WordComposer composer);

    void onSessionReset();

    /** Words from a speech or handwriting recogniser, best first. */
    void onRecognitionResults(List<String> results);

    void onHandwritingStarted();

    /** Returns true when the candidates are in use (highlighted on the keyboard). */
    boolean onCandidatesUpdated();

    void onNativeSuggestionsReady();

    void onSuggestionsUpdated(SuggestedWords suggestedWords, boolean isCorrectionEnabled, boolean typedWordValid);

    /** The translation panel's languages or text changed. */
    void refreshTranslation();

    /** A panel (handwriting, voice) shows or hides the top bar. */
    void setTopViewVisible(boolean visible);
}
