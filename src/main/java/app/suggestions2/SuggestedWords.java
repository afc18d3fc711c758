/*
 * Bundles the candidate words for one suggestion round with the typed word, and decides once, at
 * construction, which candidate is the auto-correction. SuggestedWord carries each candidate: its
 * text, score, a packed kind-and-flags int, the source Dictionary, an optional Prediction, and
 * state flags that callers set after construction. Prediction.typeOf reads a SuggestedWord's
 * sourceDict and next-word flag, and toDictionaryType maps a PredictionType back to an
 * EmptyDictionary sentinel. setGestureActive later pushes a gesture state into every word and may
 * replace the chosen auto-correction, so the value read afterwards can differ from the
 * constructor's pick.
 */
package app.suggestions2;

import app.common.StringUtils;

import java.util.HashMap;

import com.ixtebex.suggestions.englishsuggestions.dict.Dictionary;
import com.ixtebex.suggestions.englishsuggestions.dict.EmptyDictionary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/*
 * This class encapsulates the results of a suggestion, as well as instructions for
 * what to do with this suggestion.
 */
public class SuggestedWords {
    /**
     * Must stay declared above EMPTY, because static fields initialise in textual order; moved
     * below, it would still be null when EMPTY is built. Collections.emptyMap() is immutable, so a
     * put into it throws UnsupportedOperationException.
     */
    public static final Map<Integer, Integer> lookup = Collections.emptyMap();
    /**
     * Words for suggestions.
     */
    public List<SuggestedWord> words;
    /**
     * Whether the first word is to be used as the auto-correction.
     */
    public final boolean mWillAutoCorrect;
    /**
     * Information about the typed word itself.
     */
    public final SuggestedWord mTypedWordInfo;
    public final Map<Integer, Integer> map;
    /**
     * One shared instance returned by every call to empty(). Its list is Collections.emptyList(),
     * so isEmpty is true and autoCorrection starts null. Its gesture and commit flags belong to
     * this one object, so setting them changes what every holder of empty() sees.
     */
    private static final SuggestedWords EMPTY = new SuggestedWords(Collections.<SuggestedWord>emptyList(),
            null /* typedWord */, false /* willAutoCorrect */,
            lookup);
    private boolean inGesture;
    private boolean commitPending;
    private SuggestedWord autoCorrection;

    public SuggestedWords(List<SuggestedWord> words,
                          SuggestedWord typedWordInfo, boolean willAutoCorrect,
                          Map<Integer, Integer> map) {
        this.words = words;
        mWillAutoCorrect = willAutoCorrect;
        mTypedWordInfo = typedWordInfo;
        // Must run after words, mWillAutoCorrect and mTypedWordInfo are assigned, because
        // pickAutoCorrection reads all three. It is not recomputed if the public words list is
        // replaced later.
        autoCorrection = pickAutoCorrection();
        this.map = map;
    }

    /**
     * An empty list wins over everything: with no words, willAutoCorrect true and a typed word
     * present, the result is still null. Otherwise it is the first word when auto-correcting, else
     * the typed word, which may itself be null.
     */
    private SuggestedWord pickAutoCorrection() {
        if (isEmpty()) {
            return null;
        }
        else if (mWillAutoCorrect) {
            return words.get(0);
        }
        else {
            return mTypedWordInfo;
        }
    }

    public static SuggestedWords empty() {
        return EMPTY;
    }

    public SuggestedWord getAutoCorrection() {
        return autoCorrection;
    }

    public SuggestedWord getWord(int index) {
        return words.get(index);
    }

    /**
     * Bounds-checked, unlike getWord: with three words, indexes 0 to 2 return text, while -1 and 3
     * return null. A word whose text is null also yields null.
     */
    public String getWordText(int index) {
        if (index >= 0 && index < words.size()) {
            return words.get(index).word;
        }
        return null;
    }

    public boolean isEmpty() {
        return words.isEmpty();
    }

    public boolean isGestureInProgress() {
        return inGesture;
    }

    public boolean isCommitPending() {
        return commitPending;
    }

    /**
     * Flags every listed word and the high-priority suggestion with the gesture state; while that
     * state is true, isAutoCorrectable returns false for them. Turning the gesture on replaces
     * autoCorrection with highPrioritySuggestion, even when that is null. Turning it off keeps the
     * current autoCorrection rather than restoring the constructor's choice.
     */
    public void setGestureActive(boolean inGesture, SuggestedWord highPrioritySuggestion) {
        this.inGesture = inGesture;
        for (SuggestedWord word : words) {
            word.setFromInplaceTransliteration(inGesture);
        }
        if (highPrioritySuggestion != null) {
            highPrioritySuggestion.setFromInplaceTransliteration(inGesture);
        }
        if (this.inGesture) {
            this.autoCorrection = highPrioritySuggestion;
        }
    }

    public void setCommitPending(boolean commitPending) {
        this.commitPending = commitPending;
    }

    @Override
    public String toString() {
        return "SuggestedWords:" +
                " mWillAutoCorrect=" + mWillAutoCorrect +
                " mTypedWordInfo=" + mTypedWordInfo +
                " mAutoCorrection=" + autoCorrection +
                " words=" + Arrays.toString(words.toArray());
    }

    /**
     * The constructor and setWord keep word and codePointCount in step. Both fields are public, so
     * assigning word directly does not update the count.
     */
    public static class SuggestedWord {

        /**
         * The word to display.
         */
        public String word;
        public final int score;
        public Prediction manglishPrediction;
        // Kind in the low 8 bits, flag bits above.
        public int kindAndFlags;
        /**
         * Compared by identity against EmptyDictionary sentinels in Prediction.typeOf, and by
         * mDictType string in the is... checks. markAsShortcut replaces it.
         */
        public Dictionary sourceDict;
        public int codePointCount;
        public int suggestionIndex = 0;
        /**
         * The representation of the suggested word in the Dictionary.
         */
        public String wordFromDictionary;
        private String overrideWord = null;
        private boolean learned = false;
        private boolean inplaceTransliteration = false;
        private boolean offensive = false;
        private boolean trusted = false;
        private boolean nextWordSuggestion = false;
        private boolean fromNextWordPrefixSearch = false;
        /**
         * Set by the constructor and setShouldLearn. Independent of learned: neither setter
         * touches the other flag.
         */
        private boolean shouldLearn;

        public SuggestedWord(String word, int score, int kindAndFlags, Dictionary sourceDict,
                      Prediction manglishPrediction, String wordFromDictionary, boolean shouldLearn) {
            this.word = word;
            this.wordFromDictionary = wordFromDictionary;
            this.score = score;
            this.kindAndFlags = kindAndFlags;
            this.sourceDict = sourceDict;
            // Counts Unicode code points, not chars: a word made of one character outside the
            // Basic Multilingual Plane has length 2 but count 1. A null word counts 0.
            codePointCount = word == null ? 0 : word.codePointCount(0, word.length());
            this.manglishPrediction = manglishPrediction;
            this.shouldLearn = shouldLearn;
        }

        public SuggestedWord(String word, int score, int kindAndFlags, Dictionary sourceDict,
                      String wordFromDictionary, boolean shouldLearn) {
            this(word, score, kindAndFlags, sourceDict, null, wordFromDictionary, shouldLearn);
        }

        public SuggestedWord(String word, int score, int kindAndFlags, Dictionary sourceDict,
                      boolean shouldLearn) {
            this(word, score, kindAndFlags, sourceDict, word, shouldLearn);
        }

        /**
         * OFFLINE and SPELL_CORRECTION share one sentinel. Every type not tested here, such as
         * LOCAL, USER_HISTORY, ENGLISH_DICTIONARY or a null type, becomes DEFAULT, so mapping a
         * type to a sentinel and back through Prediction.typeOf does not always give the same
         * type.
         */
        public static EmptyDictionary toDictionaryType(Prediction.PredictionType type) {
            if (type == Prediction.PredictionType.ONLINE) {
                return EmptyDictionary.ONLINE;

            }

            if (type == Prediction.PredictionType.OFFLINE || type == Prediction.PredictionType.SPELL_CORRECTION) {
                return EmptyDictionary.OFFLINE;
            }

            if (type == Prediction.PredictionType.FST) {
                return EmptyDictionary.FST;
            }

            if (type == Prediction.PredictionType.NEXT_WORD_NATIVE) {
                return EmptyDictionary.NEXT_WORD_NATIVE;
            }
            if (type == Prediction.PredictionType.CONTEXT_PREFIX_SEARCH_NATIVE) {
                return EmptyDictionary.CONTEXT_PREFIX_SEARCH_NATIVE;
            }
            if (type == Prediction.PredictionType.USER_NATIVE_WORD) {
                return EmptyDictionary.USER_NATIVE_WORD;
            }

            if (type == Prediction.PredictionType.GESTURE_INPUT) {
                return EmptyDictionary.GESTURE_INPUT;
            }

            if (type == Prediction.PredictionType.HANDWRITING) {
                return EmptyDictionary.HANDWRITING;
            }

            if (type == Prediction.PredictionType.CLIPBOARD_SHORTCUT) {
                return EmptyDictionary.CLIPBOARD_SHORTCUT;
            }

            if (type == Prediction.PredictionType.CUSTOM_OVERRIDE) {
                return EmptyDictionary.CUSTOM_OVERRIDE;
            }

            if (type == Prediction.PredictionType.NATIVE_LAYOUT_PREDICTIONS) {
                return EmptyDictionary.NATIVE_LAYOUT_PREDICTIONS;
            }

            return EmptyDictionary.DEFAULT;

        }

        /**
         * Keeps the first occurrence of each exact, case-sensitive word, in list order. For [a, b,
         * a, c, b], pass 0 removes the second a, giving [a, b, c, b], and pass 1 removes the
         * trailing b, giving [a, b, c]. The loop re-reads size each pass because the list shrinks,
         * and the cost grows with the square of the list length.
         */
        public static void removeDuplicates(final ArrayList<SuggestedWord> suggestions) {
            if (suggestions.isEmpty()) {
                return;
            }
            for (int i = 0; i < suggestions.size(); ++i) {
                final String currentWordString = suggestions.get(i).word;
                removeDuplicatesAfter(currentWordString, suggestions, i);
            }
        }

        /**
         * Compares only entries after index; entries at or before index are left in place.
         */
        public static void removeDuplicatesAfter(String currentWordString, ArrayList<SuggestedWord> suggestions, int index) {
            if (suggestions.isEmpty()) {
                return;
            }
            for (int j = index + 1; j < suggestions.size(); ++j) {
                final String rivalString = suggestions.get(j).word;
                if (currentWordString.equals(rivalString)) {
                    suggestions.remove(j);
                    // Steps back so the element that shifted into slot j is checked too. Without
                    // this, of two adjacent duplicates one would be skipped and survive.
                    --j;
                }
            }
        }

        public boolean isOffensive() {
            return offensive;
        }

        public boolean isTrusted() {
            return trusted;
        }

        /**
         * Retrieves the kind of this word.
         *
         * @return the kind of this word.
         */
        public int getKind() {
            // Keeps the low 8 bits: kindAndFlags 0x10000007 gives kind 7, and that value also has
            // the bit 28 flag that hasDictionaryFlag tests.
            return kindAndFlags & 0xff;
        }

        public String getDisplayWord() {
            if (overrideWord != null)
                return overrideWord;
            return word;
        }

        public String getWord() {
            return word;
        }

        public boolean hasDictionaryFlag() {
            return (kindAndFlags & 0x10000000) != 0;
        }

        public boolean isUserShortcut() {
            return sourceDict.mDictType.equals("user_shortcut");
        }

        /** A shortcut from the clipboard (or one the user saved). */
        public boolean isClipboardShortcut() {
            // Either identity with Dictionary.DICTIONARY_CLIPBOARD, or a source whose type is
            // "user_shortcut"; the null check guards only the type comparison.
            return sourceDict == Dictionary.DICTIONARY_CLIPBOARD
                    || (sourceDict != null && sourceDict.mDictType.equals("user_shortcut"));
        }

        /** A word from an English dictionary (the main word list or the user's history). */
        public boolean isEnglishWord() {
            return sourceDict != null
                    && (sourceDict.mDictType.equals("main") || sourceDict.mDictType.equals("history"));
        }

        /** Words the user can remove: their own native words, learned history and shortcuts. */
        public boolean isRemovable() {
            // Reuses isClipboardShortcut, so a clipboard or "user_shortcut" source also counts as
            // removable.
            return sourceDict != null
                    && (sourceDict.mDictType.equals("user_native") || sourceDict.mDictType.equals("history")
                    || isClipboardShortcut());
        }

        public void markAsShortcut() {
            // Swaps in the EmptyDictionary.CLIPBOARD_SHORTCUT sentinel, which Prediction.typeOf
            // maps to CLIPBOARD_SHORTCUT. isClipboardShortcut tests
            // Dictionary.DICTIONARY_CLIPBOARD and the type string, not this sentinel.
            sourceDict = EmptyDictionary.CLIPBOARD_SHORTCUT;
        }

        public boolean isFromNextWordPrefixSearch() {
            return fromNextWordPrefixSearch;
        }

        public boolean isFromInplaceTransliteration() {
            return inplaceTransliteration;
        }

        /**
         * Matches on the low-8-bit kind only, so flag bits never affect the result.
         */
        public boolean hasKind(int kind) {
            return getKind() == kind;
        }

        public boolean isLearned() {
            return learned;
        }

        public boolean isNextWordSuggestion() {
            return nextWordSuggestion;
        }

        public boolean hasOffensiveFlag() {
            // Bit 31 is the int's sign bit, so this is true exactly when kindAndFlags is negative.
            // It is independent of the offensive field, which markOffensive sets without touching
            // these bits.
            return (kindAndFlags & 0x80000000) != 0;
        }

        public void markOffensive() {
            offensive = true;
        }

        public void markTrusted() {
            trusted = true;
        }

        public void setDisplayWord(final String overrideWord) {
            this.overrideWord = overrideWord;
        }

        public void setFromInplaceTransliteration(boolean value) {
            // Set across a whole list by SuggestedWords.setGestureActive. While true,
            // isAutoCorrectable returns false.
            this.inplaceTransliteration = value;
        }

        public void setFromNextWordPrefixSearch(boolean value) {
            this.fromNextWordPrefixSearch = value;
        }

        @Override
        public String toString() {
            // Reports hasOffensiveFlag rather than the offensive field, and omits trusted and the
            // display override.
            return "SuggestedWordInfo{" +
                    "mWord='" + word + '\'' +
                    ", mWordFromDictionary='" + wordFromDictionary + '\'' +
                    ", mScore=" + score +
                    ", mKindAndFlags=" + kindAndFlags +
                    ", mCodePointCount=" + codePointCount +
                    ", mSourceDict=" + sourceDict +
                    ", indexOfSuggestion=" + suggestionIndex +
                    ", mManglishPrediction=" + manglishPrediction +
                    ", shouldLearn=" + shouldLearn +
                    ", isLearnedWord=" + learned +
                    ", isFromInplaceTransliteration=" + inplaceTransliteration +
                    ", isNextWordSuggestion=" + nextWordSuggestion +
                    ", isFromNextWordPrefixSearch=" + fromNextWordPrefixSearch +
                    ", isPossiblyOffensive=" + hasOffensiveFlag() +
                    '}';
        }

        public void setLearned(boolean learned) {
            this.learned = learned;
        }

        public void setNextWordSuggestion(boolean nextWordSuggestion) {
            this.nextWordSuggestion = nextWordSuggestion;
        }

        public void setShouldLearn(boolean shouldLearn) {
            this.shouldLearn = shouldLearn;
        }

        public void setWord(String word) {
            this.word = word;
            this.codePointCount = word == null ? 0 : word.codePointCount(0, word.length());
        }

        public boolean shouldLearn() {
            return shouldLearn;
        }

        /**
         * Any one of three conditions rules a word out: a NEXT_WORD_NATIVE Prediction, an in-place
         * transliteration, or a next-word suggestion. A word with none of these, including one
         * without a Prediction, is auto-correctable.
         */
        public boolean isAutoCorrectable() {
            Prediction pred = manglishPrediction;
            if (pred != null) {
                final boolean isNextWordNativeSuggestion = pred.getType() == Prediction.PredictionType.NEXT_WORD_NATIVE;
                if (isNextWordNativeSuggestion) {
                    return false;
                }
            }

            if (isFromInplaceTransliteration()) {
                return false;
            }

            return !isNextWordSuggestion();
        }
    }

}
