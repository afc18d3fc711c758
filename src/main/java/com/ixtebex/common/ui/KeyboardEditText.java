/*
 * EditText with suggestions off that reports cursor and selection moves to one optional
 * UpdateSelectionCallback. Each move is reported with both the previous and the new range, and
 * setText reports a separate sync of the current range. The stored previous range is only updated
 * while a callback is set.
 */
package com.ixtebex.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixtebex.common.ui.AppEditText;

public class KeyboardEditText extends AppEditText {
    private UpdateSelectionCallback updateSelectionCallback;
    /**
     * The last range reported to the callback, used as the old values next time; both start at 0.
     */
    int selectionEnd;
    int selectionStart;

    public interface UpdateSelectionCallback {
        void onSelectionChanged2(int oldStart, int oldEnd, int newStart, int newEnd);

        void onSelectionSynced(int selStart, int selEnd);
    }

    public KeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.selectionStart = 0;
        this.selectionEnd = 0;
    }

    public void setUpdateSelectionCallback(UpdateSelectionCallback callback) {
        this.updateSelectionCallback = callback;
    }

    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }

    /**
     * Example: with stored range 2..2 and a move to 5..8, the callback gets (2, 2, 5, 8) and the
     * fields become 5 and 8.
     */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (this.updateSelectionCallback != null) {
            this.updateSelectionCallback.onSelectionChanged2(this.selectionStart, this.selectionEnd, selStart, selEnd);
            this.selectionEnd = selEnd;
            this.selectionStart = selStart;
        }
    }

    /**
     * After the text is replaced, the current selection is reported as a sync and becomes the new
     * previous range.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        if (this.updateSelectionCallback != null) {
            this.updateSelectionCallback.onSelectionSynced(getSelectionStart(), getSelectionEnd());
            this.selectionEnd = getSelectionEnd();
            this.selectionStart = getSelectionStart();
        }
    }
}
