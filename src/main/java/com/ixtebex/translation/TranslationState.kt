/*
 * States of a translation, from idle and loading through retries to text, an error or dismissal.
 */
package com.ixtebex.translation

sealed class TranslationState {
    object Idle : TranslationState()
    object Empty : TranslationState()
    object Loading : TranslationState()
    data class Retry(val retryCount: Int) : TranslationState()
    data class Translated(val translatedText: String) : TranslationState()
    data class Error(val errorMessage: String) : TranslationState()
    object Dismissed : TranslationState()
}
