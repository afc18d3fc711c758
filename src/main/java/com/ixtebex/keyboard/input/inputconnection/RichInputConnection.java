package com.ixtebex.keyboard.input.inputconnection;

import android.text.TextUtils;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import inputlogic.InputLogic;

/**
 * Wraps the editor's InputConnection. Keeps the selection and a cache of the text before the
 * cursor up to date with what the keyboard writes, so reading them does not cost an IPC each time.
 * While paused (a keyboard-owned field has the input), nothing is written to the editor.
 */
public class RichInputConnection implements TextConnection {
    /**
     * Characters read before the cursor. In a longer field the cache holds only this tail.
     */
    private static final int CONTEXT_LENGTH = 1024;
    /**
     * Selection unknown; the first successful reload then places it at the end of the text read.
     */
    private static final int INVALID_CURSOR = -1;

    private final ConnectionProvider provider;
    private final InputLogic owner;
    private final StringBuilder textBeforeCursor = new StringBuilder();
    private final StringBuilder composingText = new StringBuilder();
    private int selectionStart = INVALID_CURSOR;
    private int selectionEnd = INVALID_CURSOR;
    private int batchDepth;
    private boolean paused;

    public RichInputConnection(ConnectionProvider provider, InputLogic owner) {
        this.provider = provider;
        this.owner = owner;
    }

    private InputConnection ic() {
        // While paused this is null, so reads and writes skip the editor but the caches still
        // change.
        return paused ? null : provider.getConnection();
    }

    public InputLogic getOwner() {
        return owner;
    }

    public boolean isConnected() {
        return ic() != null;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    // ----- batch edits -----

    public void beginBatchEdit() {
        // Counted even without a connection, so isInBatchEdit follows the caller's nesting.
        batchDepth++;
        InputConnection ic = ic();
        if (ic != null) {
            ic.beginBatchEdit();
        }
    }

    public void endBatchEdit() {
        // An unmatched end does not go below zero, and the editor is still told.
        if (batchDepth > 0) {
            batchDepth--;
        }
        InputConnection ic = ic();
        if (ic != null) {
            ic.endBatchEdit();
        }
    }

    public boolean isInBatchEdit() {
        return batchDepth > 0;
    }

    // ----- cache -----

    /** Reloads the cache from the editor at the given selection. Returns false when it could not read. */
    public boolean reloadTextCache(int newSelStart, int newSelEnd, boolean keepComposing) {
        selectionStart = newSelStart;
        selectionEnd = newSelEnd;
        if (!keepComposing) {
            composingText.setLength(0);
        }
        return reloadText();
    }

    /** Reads the text before the cursor again. Returns false when there is no connection. */
    public boolean reloadText() {
        // Cleared first, so a failed read leaves an empty cache rather than old text.
        textBeforeCursor.setLength(0);
        InputConnection ic = ic();
        if (ic == null) {
            return false;
        }
        CharSequence before = ic.getTextBeforeCursor(CONTEXT_LENGTH, 0);
        if (before == null) {
            return false;
        }
        textBeforeCursor.append(before);
        if (selectionStart == INVALID_CURSOR) {
            // With no known selection the cursor is placed after what was read, e.g. 12 characters
            // read puts both ends at 12.
            selectionStart = selectionEnd = before.length();
        }
        return true;
    }

    /** The committed text before the cursor, without the composing word. */
    public String getTextBeforeCursorCache() {
        return textBeforeCursor.toString();
    }

    public String getComposingText() {
        return composingText.toString();
    }

    public void updateSelection(int newSelStart, int newSelEnd) {
        selectionStart = newSelStart;
        selectionEnd = newSelEnd;
    }

    // ----- reading -----

    @Override
    public CharSequence getTextBeforeCursor(int n, int flags) {
        InputConnection ic = ic();
        if (ic != null) {
            CharSequence text = ic.getTextBeforeCursor(n, flags);
            if (text != null) {
                return text;
            }
        }
        // Fallback with no editor or a null answer: the last n characters of cache plus composing
        // word, e.g. n 3 over "hello" gives "llo".
        String cached = textBeforeCursor.toString() + composingText;
        return cached.length() <= n ? cached : cached.substring(cached.length() - n);
    }

    /** Up to CONTEXT_LENGTH characters before the cursor. */
    public CharSequence getTextBeforeCursor() {
        return getTextBeforeCursor(CONTEXT_LENGTH, 0);
    }

    public CharSequence textBeforeCursor(int n, int flags) {
        return getTextBeforeCursor(n, flags);
    }

    @Override
    public CharSequence getTextAfterCursor(int n, int flags) {
        InputConnection ic = ic();
        return ic == null ? null : ic.getTextAfterCursor(n, flags);
    }

    public CharSequence textAfterCursor(int n, int flags) {
        return getTextAfterCursor(n, flags);
    }

    @Override
    public CharSequence getSelectedText(int flags) {
        InputConnection ic = ic();
        return ic == null ? null : ic.getSelectedText(flags);
    }

    public CharSequence selectedText(int flags) {
        return getSelectedText(flags);
    }

    public ExtractedText getExtractedText() {
        InputConnection ic = ic();
        return ic == null ? null : ic.getExtractedText(new ExtractedTextRequest(), 0);
    }

    /** The whole text of the field, or the cached text when the editor does not give it. */
    public String getFullText() {
        ExtractedText extracted = getExtractedText();
        if (extracted != null && extracted.text != null) {
            return extracted.text.toString();
        }
        return getText();
    }

    @Override
    public String getText() {
        CharSequence after = getTextAfterCursor(CONTEXT_LENGTH, 0);
        CharSequence selected = hasSelection() ? getSelectedText(0) : null;
        // Pieces go in field order: committed text, composing word, selection, then text after.
        return textBeforeCursor.toString() + composingText
                + (selected == null ? "" : selected) + (after == null ? "" : after);
    }

    /** The committed text before the cursor that suggestions use as context. */
    public String getContextText() {
        return textBeforeCursor.toString();
    }

    public int getSelectionStart() {
        return selectionStart;
    }

    public int getSelectionEnd() {
        return selectionEnd;
    }

    public int selectionStart() {
        return selectionStart;
    }

    public int selectionEnd() {
        return selectionEnd;
    }

    public int cursorStart() {
        return selectionStart;
    }

    public int cursorEnd() {
        return selectionEnd;
    }

    public int getCursorPosition() {
        return selectionEnd;
    }

    public boolean hasSelection() {
        return selectionEnd != selectionStart;
    }

    public boolean hasCursorPosition() {
        return selectionStart != INVALID_CURSOR;
    }

    public boolean isEmptyField() {
        // Cached text answers first. Only when it is empty is the editor asked, and no connection
        // counts as empty.
        if (textBeforeCursor.length() > 0 || composingText.length() > 0) {
            return false;
        }
        CharSequence after = getTextAfterCursor(1, 0);
        return TextUtils.isEmpty(after);
    }

    public boolean hasTextToDelete() {
        return hasSelection() || composingText.length() > 0 || textBeforeCursor.length() > 0
                || !TextUtils.isEmpty(getTextBeforeCursor(1, 0));
    }

    // ----- writing -----

    public void setComposingText(CharSequence text, int newCursorPosition) {
        int oldLength = composingText.length();
        composingText.setLength(0);
        composingText.append(text);
        // The old word is taken off the cursor and the new one added, e.g. cursor 10, old word 3,
        // new word 5 gives 12.
        selectionStart = selectionEnd = Math.max(0, selectionEnd - oldLength) + text.length();
        InputConnection ic = ic();
        if (ic != null) {
            ic.setComposingText(text, newCursorPosition);
        }
    }

    public void finishComposingText() {
        // The composing word moves into the committed cache, and the cursor stays.
        textBeforeCursor.append(composingText);
        composingText.setLength(0);
        InputConnection ic = ic();
        if (ic != null) {
            ic.finishComposingText();
        }
    }

    @Override
    public void commitText(CharSequence text) {
        commitText(text, 1);
    }

    public void commitText(CharSequence text, int newCursorPosition) {
        // Null changes nothing, not even the composing word.
        if (text == null) {
            return;
        }
        int oldComposingLength = composingText.length();
        composingText.setLength(0);
        textBeforeCursor.append(text);
        // The text replaces the composing word, counted from the selection's lower end, e.g. start
        // 10, composing 3, text 4 gives 11. With no known cursor the count starts at 0.
        int base = selectionStart == INVALID_CURSOR ? 0 : Math.min(selectionStart, selectionEnd) - oldComposingLength;
        selectionStart = selectionEnd = Math.max(0, base) + text.length();
        InputConnection ic = ic();
        if (ic != null) {
            ic.commitText(text, newCursorPosition);
        }
    }

    /** Commits text after finishing any composing word. */
    public void insertText(CharSequence text) {
        if (composingText.length() > 0) {
            finishComposingText();
        }
        commitText(text, 1);
    }

    /** Commits an emoji straight into the editor (used for a paused host field too). */
    public void commitEmoji(CharSequence emoji) {
        // Read from the provider, not ic(), so the emoji reaches the editor while paused.
        InputConnection ic = provider.getConnection();
        if (ic != null) {
            ic.commitText(emoji, 1);
        }
        textBeforeCursor.append(emoji);
        // An unknown cursor (-1) counts as 0.
        selectionStart = selectionEnd = Math.max(0, selectionEnd) + emoji.length();
    }

    public void deleteSurroundingText(int beforeLength, int afterLength) {
        // Deletes from the composing word first, then from the cache, e.g. 5 with 2 composing
        // takes 2 and then 3. afterLength only reaches the editor.
        int fromComposing = Math.min(beforeLength, composingText.length());
        composingText.setLength(composingText.length() - fromComposing);
        int fromCache = Math.min(beforeLength - fromComposing, textBeforeCursor.length());
        textBeforeCursor.setLength(textBeforeCursor.length() - fromCache);
        if (selectionStart != INVALID_CURSOR) {
            // The cursor collapses to the start, never below 0.
            selectionStart = Math.max(0, selectionStart - beforeLength);
            selectionEnd = selectionStart;
        }
        InputConnection ic = ic();
        if (ic != null) {
            ic.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    /** Deletes the selection, or the code point before the cursor. */
    public void deleteBackward() {
        if (hasSelection()) {
            int length = Math.abs(selectionEnd - selectionStart);
            InputConnection ic = ic();
            if (ic != null) {
                // Committing an empty string removes the selected text.
                ic.commitText("", 1);
            }
            selectionEnd = selectionStart = Math.min(selectionStart, selectionEnd);
            if (length > 0) {
                return;
            }
        }
        // Two characters are read so a surrogate pair, such as many emoji, is removed whole.
        CharSequence before = getTextBeforeCursor(2, 0);
        int length = 1;
        if (before != null && before.length() == 2 && Character.isSurrogatePair(before.charAt(0), before.charAt(1))) {
            length = 2;
        }
        deleteSurroundingText(length, 0);
    }

    public void setSelection(int start, int end) {
        InputConnection ic = ic();
        if (ic != null) {
            ic.setSelection(start, end);
        }
        selectionStart = start;
        selectionEnd = end;
        // The cache no longer matches the text before the new cursor, so it is read again.
        reloadText();
    }

    public boolean sendKeyEvent(android.view.KeyEvent event) {
        InputConnection ic = ic();
        // False with no connection or while paused.
        return ic != null && ic.sendKeyEvent(event);
    }

    public boolean performEditorAction(int actionId) {
        InputConnection ic = ic();
        return ic != null && ic.performEditorAction(actionId);
    }
}
