/*
 * A vocabulary entry for a word to be handwritten, which is passed to VocabWord and also returned
 * by getWordToHandwrite.
 */
package app.vocab;

public final class HandwritingWord extends VocabWord {
    private final String wordToHandwrite;

    public HandwritingWord(String wordToHandwrite) {
        super(wordToHandwrite);
        this.wordToHandwrite = wordToHandwrite;
    }

    public final String getWordToHandwrite() {
        return this.wordToHandwrite;
    }
}
