package com.ixtebex.keyboard.input.wordcomposer;

/** The composer's state at the moment a word was picked, for logging. */
public final class ComposerSnapshot {
    public final String typedWord;
    public final int codePointCount;
    public final boolean isBatchMode;
    public final boolean isResumed;

    public ComposerSnapshot(String typedWord, boolean isBatchMode, boolean isResumed) {
        this.typedWord = typedWord;
        // Counts code points, not chars, so a surrogate pair counts once; typedWord must not be
        // null.
        this.codePointCount = typedWord.codePointCount(0, typedWord.length());
        this.isBatchMode = isBatchMode;
        this.isResumed = isResumed;
    }
}
