/*
 * An emoji-capable edit field that passes cursor and selection moves on to an attached InputLogic,
 * which then resets its whole input state. A move is only recorded, with no reset, when the
 * remembered selection is 0..0 or when the input connection calls it a belated expected update.
 */
package com.example.android.softkeyboard.clipboard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.emoji.widget.EmojiEditText;

import com.android.inputmethod.latin.inputlogic.InputLogic;

public class AddNewEditText extends EmojiEditText {

    private InputLogic inputLogic;
    int lastSelectionStart = 0, lastSelectionEnd = 0;
    public AddNewEditText(Context context,AttributeSet attrs) {
        super(context,attrs);
    }


    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        if (inputLogic != null) {
            // A remembered 0..0 selection is the initial value, so the first change after creation
            // counts as the starting point rather than a user move.
            if ((lastSelectionStart == 0 && lastSelectionEnd == 0) || inputLogic.mConnection.isBelatedExpectedUpdate(lastSelectionStart, selStart, lastSelectionEnd, selEnd)) {
                lastSelectionStart = selStart;
                lastSelectionEnd = selEnd;
                return;
            }
            lastSelectionStart = selStart;
            lastSelectionEnd = selEnd;
            inputLogic.resetEntireInputState(selStart, selEnd, true);
        }
    }

    public void setInputLogic(final InputLogic inputLogic) {
        this.inputLogic = inputLogic;
    }

}
