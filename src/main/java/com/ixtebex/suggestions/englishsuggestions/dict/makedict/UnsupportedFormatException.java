package com.ixtebex.suggestions.englishsuggestions.dict.makedict;

/**
 * Thrown to report an unsupported dictionary format.
 */
public final class UnsupportedFormatException extends Exception {
    /**
     * Checked exception, so callers must catch or declare it.
     */
    public UnsupportedFormatException(String message) {
        super(message);
    }
}
