package app.keyboard3;

import android.content.res.Resources;

/**
 * Classifies the characters that separate, join and end words and sentences (the spacing and
 * punctuation rules the text splitters and the n-gram context read).
 */
public final class VoiceInput {
    // Whitespace, brackets, maths and punctuation end a word.
    private static final String WORD_SEPARATORS = "\t \n\u00a0()[]{}*&<>+=|.,;:!?/_\"";
    // The apostrophe and the hyphen join the parts of one word.
    private static final String WORD_CONNECTORS = "'-";
    /**
     * Includes the danda U+0964 and the double danda U+0965 as sentence ends.
     */
    private static final String SENTENCE_TERMINATORS = ".?!\u0964\u0965";

    private final int[] wordSeparators;
    private final int[] wordConnectors;
    private final int[] sentenceTerminators;

    public VoiceInput(Resources resources) {
        // Sorted because Arrays.binarySearch needs ascending order; an unsorted array gives wrong
        // answers.
        wordSeparators = WORD_SEPARATORS.codePoints().sorted().toArray();
        wordConnectors = WORD_CONNECTORS.codePoints().sorted().toArray();
        sentenceTerminators = SENTENCE_TERMINATORS.codePoints().sorted().toArray();
    }

    public boolean isWordSeparator(int code) {
        // binarySearch returns a negative insertion point when the code is absent, so >= 0 means
        // found.
        return java.util.Arrays.binarySearch(wordSeparators, code) >= 0;
    }

    public boolean isWordConnector(int code) {
        return java.util.Arrays.binarySearch(wordConnectors, code) >= 0;
    }

    public boolean isSentenceTerminator(int code) {
        return java.util.Arrays.binarySearch(sentenceTerminators, code) >= 0;
    }
}
