/*
 * A Dictionary whose lookups always come back empty: getWordProperty and getSuggestions return
 * null, getSuggestedWordInfoFromIDs returns an empty list, and isInDictionary returns false. The
 * class also exposes public static instances, each built with a distinct type string and a null
 * locale. These instances are created when the class is initialised and are shared by every
 * caller.
 */
package com.ixtebex.suggestions.englishsuggestions.dict;

import dictionary.WordProperty;

import request.SuggestionRequest;
import app.suggestions2.SuggestedWords;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class EmptyDictionary extends Dictionary {
    public EmptyDictionary(String dictType) {
        // Passes a null locale on, so each shared instance below has no locale.
        this(dictType, /* locale */ null);
    }

    public EmptyDictionary(String dictType, Locale locale) {
        super(dictType, locale);
    }

    @Override
    public WordProperty getWordProperty(String word, boolean isBeginningOfSentence) {
        return null;
    }

    @Override
    public List<SuggestedWords.SuggestedWord> getSuggestedWordInfoFromIDs(SuggestionRequest request
            , int[] nextWordIds, int[] nextWordScores, int[] suggestedWordFlags) {
        // Returns an empty list, not null, so EnglishLanguageModel.getNextWordSuggestions can hand
        // the result straight back to its caller.
        return Collections.emptyList();
    }

    @Override
    public boolean isInDictionary(String word) {
        return false;
    }

    @Override
    public List<SuggestedWords.SuggestedWord> getSuggestions(SuggestionRequest request) {
        // Unlike getSuggestedWordInfoFromIDs, this returns null rather than an empty list, so
        // callers must check for null before iterating.
        return null;
    }

    /**
     * The type strings are used exactly as written here. For example, CLIPBOARD_SHORTCUT is built
     * with "user_shortcut".
     */
    public static final EmptyDictionary USER_TYPED = new EmptyDictionary("user_typed");

    public static final EmptyDictionary OFFLINE =
            new EmptyDictionary("manglish_offline");

    public static final EmptyDictionary ONLINE =
            new EmptyDictionary("manglish_online");

    public static final EmptyDictionary FST =
            new EmptyDictionary("manglish_fst");

    public static final EmptyDictionary NEXT_WORD_NATIVE =
            new EmptyDictionary("next_word_native");

    public static final EmptyDictionary CONTEXT_PREFIX_SEARCH_NATIVE =
            new EmptyDictionary("context_prefix_search_native");

    public static final EmptyDictionary USER_NATIVE_WORD =
            new EmptyDictionary("user_native");

    public static final EmptyDictionary GESTURE_INPUT =
            new EmptyDictionary("gesture");

    public static final EmptyDictionary HANDWRITING =
            new EmptyDictionary("handwriting");

    public static final EmptyDictionary CUSTOM_OVERRIDE =
            new EmptyDictionary("custom_override");

    public static final EmptyDictionary NATIVE_LAYOUT_PREDICTIONS =
            new EmptyDictionary("native_layout_predictions");

    public static final EmptyDictionary CLIPBOARD_SHORTCUT =
            new EmptyDictionary("user_shortcut");

    public static final EmptyDictionary DEFAULT = new EmptyDictionary("default");

    public static final EmptyDictionary ENGLISH = new EmptyDictionary("english");

    public static final EmptyDictionary TRANSLITERATION = new EmptyDictionary("transliteration");

    public static final EmptyDictionary NATIVE_LAYOUT = new EmptyDictionary("native_layout");
}
