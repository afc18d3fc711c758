package nudges;

/** The language being typed: English or the native language. */
public enum TypingLanguage {
    ENGLISH,
    NATIVE
}
