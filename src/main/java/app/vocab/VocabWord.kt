package app.vocab

/**
 * Direct subclasses must be declared in the same package and module.
 */
sealed class VocabWord(val name: String) {
}
