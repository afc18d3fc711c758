package predictions;

/** The word being typed, as the suggestions see it (empty when nothing is typed). */
public final class TypedWord {
    public final String word;

    private TypedWord(String word) {
        this.word = word == null ? "" : word;
    }

    public static TypedWord from(String word) {
        return new TypedWord(word);
    }

    public boolean isEmpty() {
        return word.isEmpty();
    }

    @Override
    public String toString() {
        return word;
    }
}
