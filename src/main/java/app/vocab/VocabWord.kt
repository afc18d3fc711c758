package app.vocab

/**
 * Subclasses are the Java word kinds of this package (Java cannot extend a sealed class).
 */
abstract class VocabWord(val name: String) {
}
