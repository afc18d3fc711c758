/*
 * A vocabulary entry for a sentence to type, which is passed to VocabWord and also kept for
 * getSentence.
 */
package app.vocab;

public final class SentenceToType extends VocabWord {
    private final String sentence;

    public SentenceToType(String sentenceToType) {
        super(sentenceToType);
        sentence = sentenceToType;
    }

    public final String getSentence() {
        return this.sentence;
    }
}
