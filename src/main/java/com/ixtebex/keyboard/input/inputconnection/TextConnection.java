package com.ixtebex.keyboard.input.inputconnection;

/** The text operations the keyboard's features use on the field being edited. */
public interface TextConnection {
    /**
     * Callers pass n and flags unchanged, and this interface sets no rule on them.
     */
    CharSequence getTextBeforeCursor(int n, int flags);

    CharSequence getTextAfterCursor(int n, int flags);

    CharSequence getSelectedText(int flags);

    void commitText(CharSequence text);

    /** Text before the cursor, selection and text after the cursor, as far as they are cached. */
    String getText();
}
