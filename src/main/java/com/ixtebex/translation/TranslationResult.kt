/*
 * Outcome of one translation: the text, or an error message.
 */
package com.ixtebex.translation

sealed class TranslationResult {
    data class Success(val text: String) : TranslationResult()
    data class Error(val message: String = "Translation failed") : TranslationResult()
}
