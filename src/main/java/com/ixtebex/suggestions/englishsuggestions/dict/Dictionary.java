package com.ixtebex.suggestions.englishsuggestions.dict;

import request.SuggestionRequest;
import app.suggestions2.SuggestedWords;

import dictionary.WordProperty;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Base of every word source the suggestions come from. mDictType names the kind of source
 * ("main", "history", ...); mLocale is the language it serves (null when it serves any).
 */
public abstract class Dictionary {
    /**
     * Both -1: returned by the defaults below when a word has no frequency or id here.
     */
    public static final int NOT_A_PROBABILITY = -1;
    public static final int NOT_A_WORD_ID = -1;

    /** Marks suggestions that come from clipboard shortcuts. */
    public static final Dictionary DICTIONARY_CLIPBOARD = new PhonyDictionary("clipboard");
    /** Marks suggestions that come from a speech or handwriting recognizer. */
    public static final Dictionary DICTIONARY_RECOGNIZER = new PhonyDictionary("recognizer");

    public final String mDictType;
    public final Locale mLocale;

    protected Dictionary(String dictType, Locale locale) {
        mDictType = dictType;
        mLocale = locale;
    }

    /** Candidates for the request's typed word and context; may return null when there are none. */
    public abstract List<SuggestedWords.SuggestedWord> getSuggestions(SuggestionRequest request);

    public abstract boolean isInDictionary(String word);

    /**
     * By default the same as isInDictionary.
     */
    public boolean isValidWord(String word) {
        return isInDictionary(word);
    }

    /**
     * No property data by default.
     */
    public WordProperty getWordProperty(String word, boolean isBeginningOfSentence) {
        return null;
    }

    /** The frequency of word, or NOT_A_PROBABILITY when it is not in this dictionary. */
    public int getFrequency(String word) {
        return NOT_A_PROBABILITY;
    }

    /** The id the language model knows word by, or NOT_A_WORD_ID. */
    public int getWordId(String word) {
        return NOT_A_WORD_ID;
    }

    /** Turns the language model's next-word ids into suggestions. */
    public List<SuggestedWords.SuggestedWord> getSuggestedWordInfoFromIDs(SuggestionRequest request,
            int[] nextWordIds, int[] nextWordScores, int[] suggestedWordFlags) {
        // The default gives an empty list, never null, unlike getSuggestions, which may return
        // null.
        return Collections.emptyList();
    }

    /**
     * Defaults for sources with nothing to load or release.
     */
    public boolean isInitialized() {
        return true;
    }

    public void close() {
    }

    @Override
    public String toString() {
        // E.g. "main:en_US", or just "clipboard" for a source with no locale.
        return mDictType + (mLocale == null ? "" : ":" + mLocale);
    }

    /** A dictionary with no words that only labels where a suggestion came from. */
    static final class PhonyDictionary extends Dictionary {
        PhonyDictionary(String type) {
            // No locale: these serve any language.
            super(type, null);
        }

        @Override
        public List<SuggestedWords.SuggestedWord> getSuggestions(SuggestionRequest request) {
            // Empty, never null.
            return Collections.emptyList();
        }

        @Override
        public boolean isInDictionary(String word) {
            return false;
        }
    }
}
