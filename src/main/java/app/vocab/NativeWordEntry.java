/*
 * A vocabulary entry for a native-language word, passed to VocabWord, with a starred flag.
 */
package app.vocab;

public final class NativeWordEntry extends VocabWord {
    private final boolean starred;

    public NativeWordEntry(String wordNative, boolean starred) {
        super(wordNative);
        this.starred = starred;
    }

    public final boolean isStarred() {
        return starred;
    }
}
