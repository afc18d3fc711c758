package com.ixtebex.keyboard.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Root of the keyboard's input view. Holds the top bar, the panels and the keyboard; the space
 * above the keys can be widened for layouts that need room above their top row.
 */
public class InputView extends ConstraintLayout {
    /**
     * Starts at 0, so a first call with 0 does nothing even when the view already has a different
     * top padding of its own.
     */
    private int keyboardTopPadding;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Extra space above the keyboard, in pixels. */
    public void setKeyboardTopPadding(int topPadding) {
        // The same value again leaves the padding as it is.
        if (topPadding == keyboardTopPadding) {
            return;
        }
        keyboardTopPadding = topPadding;
        // Only the top is replaced; left, right and bottom keep the padding the view already has.
        setPadding(getPaddingLeft(), topPadding, getPaddingRight(), getPaddingBottom());
    }

    public int getKeyboardTopPadding() {
        return keyboardTopPadding;
    }
}
