package app.common;

import Vc.Intrinsics;

import android.widget.TextView;

public final class TextViewEditorKt {
    public static final void setSafeEditorActionListener(TextView textView, TextView.OnEditorActionListener onEditorActionListener) {
        Intrinsics.f(textView, "<this>");
        // Passes 0L with mask 4, so the delay argument takes its default.
        DebouncedEditorActionListener.Companion.install$default(DebouncedEditorActionListener.Companion, textView, onEditorActionListener, 0L, 4, null);
    }
}
