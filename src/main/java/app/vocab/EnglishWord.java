/*
 * A vocabulary entry for an English word, which is handed to VocabWord and also kept locally.
 */
package app.vocab;

public final class EnglishWord extends VocabWord {
    private final String wordEn;

    public EnglishWord(String wordEn) {
        super(wordEn);
        this.wordEn = wordEn;
    }

    public final String getWordEn() {
        return this.wordEn;
    }
}
