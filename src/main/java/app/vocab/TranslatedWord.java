/*
 * A vocabulary entry whose VocabWord gets the native word, while the English form is kept
 * separately.
 */
package app.vocab;

public final class TranslatedWord extends VocabWord {
    private final String wordEn;

    public TranslatedWord(String wordEn, String wordNative) {
        super(wordNative);
        this.wordEn = wordEn;
    }

    public final String getWordEn() {
        return this.wordEn;
    }
}
