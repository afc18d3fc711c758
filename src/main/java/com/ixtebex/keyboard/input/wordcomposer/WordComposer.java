package com.ixtebex.keyboard.input.wordcomposer;

import app.suggestions2.SuggestedWords;
import app.util.FallbackBlockingValue;

import app.input.composer.KeyAction;

import predictions.TypedWord;

import java.util.ArrayList;

/**
 * The word being composed: the events typed for it and the resulting text, plus where it stands
 * (being typed, committed, resumed from text at the cursor, or waiting for a next-word prediction).
 */
public class WordComposer {
    /**
     * Only COMPOSING and RESUMED expose the word through getComposingText; COMMITTED and
     * PREDICTION keep it hidden.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_COMPOSING = 1;
    public static final int STATE_COMMITTED = 2;
    public static final int STATE_RESUMED = 3;
    public static final int STATE_PREDICTION = 4;

    /** Flag bits of mPrimaryFlag. */
    public static final int FLAG_FIRST_WORD = 1;
    public static final int FLAG_SECOND_WORD = 1 << 1;
    public static final int FLAG_PRECEDED_BY_WORD = 1 << 2;
    public static final int FLAG_FROM_PREDICTIONS = 1 << 3;
    public static final int FLAG_NEXT_WORD_AVAILABLE = 1 << 4;

    public final ArrayList<KeyAction> mInputData;
    public int mPrimaryFlag;
    public int mSecondaryFlag;
    public String mTypedWord;
    private int state = STATE_NONE;
    private TypedWord wordInfo;
    private FallbackBlockingValue<SuggestedWords> suggestionsHolder;
    private String committedSuggestion = "";

    public WordComposer() {
        this(new ArrayList<>(), 0, 0, "");
    }

    public WordComposer(ArrayList<KeyAction> inputData, int primaryFlag, int secondaryFlag,
                        String typedWord) {
        mInputData = inputData;
        mPrimaryFlag = primaryFlag;
        mSecondaryFlag = secondaryFlag;
        // A null word is stored as empty. A non-empty word always starts in COMPOSING, so a copy
        // from composedData is COMPOSING even when this composer was RESUMED or COMMITTED.
        mTypedWord = typedWord == null ? "" : typedWord;
        if (!mTypedWord.isEmpty()) {
            state = STATE_COMPOSING;
        }
    }

    /** Adds one typed event to the word. */
    public void add(KeyAction event) {
        mInputData.add(event);
        // One event may add several code points, while deleteLast removes one code point and one
        // event. The two stay in step only for single-code-point events.
        mTypedWord = mTypedWord + event.getOutputText();
        state = STATE_COMPOSING;
    }

    /** Removes the last code point. */
    public void deleteLast() {
        if (mTypedWord.isEmpty()) {
            return;
        }
        // Steps back a whole code point so a surrogate pair is never split. For example, "a😀" has
        // length 3 and end 1.
        int end = mTypedWord.offsetByCodePoints(mTypedWord.length(), -1);
        mTypedWord = mTypedWord.substring(0, end);
        if (!mInputData.isEmpty()) {
            mInputData.remove(mInputData.size() - 1);
        }
        // An emptied word drops to NONE from any state, and isPrediction then reports true.
        if (mTypedWord.isEmpty()) {
            state = STATE_NONE;
        }
    }

    /** Starts composing again on a word that is already in the text (cursor moved onto it). */
    public void resume(String word) {
        // reset clears events, flags, word info and the suggestions holder, so a resumed word
        // carries none of them.
        reset();
        mTypedWord = word == null ? "" : word;
        state = mTypedWord.isEmpty() ? STATE_NONE : STATE_RESUMED;
    }

    /** Marks the word committed, with the text that went into the field for it. */
    public void commit(String committed) {
        // A null committed text records the typed word. reset never clears committedSuggestion.
        committedSuggestion = committed == null ? mTypedWord : committed;
        state = STATE_COMMITTED;
    }

    public void reset() {
        mInputData.clear();
        mTypedWord = "";
        mPrimaryFlag = 0;
        mSecondaryFlag = 0;
        state = STATE_NONE;
        wordInfo = null;
        suggestionsHolder = null;
    }

    /** A copy of the typed data (events, flags and text) for a suggestions request. */
    public WordComposer composedData() {
        // The events list is copied, but the KeyAction objects are shared. State comes from the
        // constructor, and word info and the suggestions holder are not copied.
        return new WordComposer(new ArrayList<>(mInputData), mPrimaryFlag, mSecondaryFlag, mTypedWord);
    }

    public ComposerSnapshot snapshot(boolean isBatchMode) {
        return new ComposerSnapshot(mTypedWord, isBatchMode, isResumed());
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public String getTypedWord() {
        return mTypedWord;
    }

    public String getComposingText() {
        return state == STATE_COMPOSING || state == STATE_RESUMED ? mTypedWord : "";
    }

    public boolean hasTypedWord() {
        return !mTypedWord.isEmpty();
    }

    public boolean hasComposing() {
        return !getComposingText().isEmpty();
    }

    public boolean isComposingWord() {
        return hasComposing();
    }

    public boolean hasComposingText() {
        return hasComposing();
    }

    public boolean isResumed() {
        return state == STATE_RESUMED;
    }

    public boolean isCommitted() {
        return state == STATE_COMMITTED;
    }

    public boolean isPrediction() {
        // A reset composer (NONE, empty word) also counts as waiting for a prediction.
        return state == STATE_PREDICTION || (state == STATE_NONE && mTypedWord.isEmpty());
    }

    public String getCommittedSuggestion() {
        return committedSuggestion;
    }

    public boolean isFirstWord() {
        return (mPrimaryFlag & FLAG_FIRST_WORD) != 0;
    }

    public boolean isSecondWord() {
        return (mPrimaryFlag & FLAG_SECOND_WORD) != 0;
    }

    public boolean isPrecededByWord() {
        return (mPrimaryFlag & FLAG_PRECEDED_BY_WORD) != 0;
    }

    public boolean isFromPredictions() {
        return (mPrimaryFlag & FLAG_FROM_PREDICTIONS) != 0;
    }

    public boolean isNextWordAvailable() {
        return (mPrimaryFlag & FLAG_NEXT_WORD_AVAILABLE) != 0;
    }

    public void setFlag(int flag, boolean on) {
        // flag may hold several bits, which are all set or all cleared together.
        mPrimaryFlag = on ? (mPrimaryFlag | flag) : (mPrimaryFlag & ~flag);
    }

    public void setWordInfo(TypedWord wordInfo) {
        this.wordInfo = wordInfo;
    }

    public TypedWord getWordInfo() {
        return wordInfo;
    }

    public void setSuggestionsHolder(FallbackBlockingValue<SuggestedWords> holder) {
        this.suggestionsHolder = holder;
    }

    public FallbackBlockingValue<SuggestedWords> getSuggestionsHolder() {
        return suggestionsHolder;
    }
}
