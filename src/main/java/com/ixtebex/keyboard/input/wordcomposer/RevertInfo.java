package com.ixtebex.keyboard.input.wordcomposer;

/** An auto-correction that the user can undo: the word typed and the word committed for it. */
public final class RevertInfo {
    public final String originalWord;
    /**
     * Kept as the CharSequence given, unlike originalWord, which is a String.
     */
    public final CharSequence committedWord;

    public RevertInfo(String originalWord, CharSequence committedWord) {
        this.originalWord = originalWord;
        this.committedWord = committedWord;
    }
}
