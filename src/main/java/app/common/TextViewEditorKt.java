/*
 * Installs an editor action listener on a TextView through DebouncedEditorActionListener, using a
 * fixed 300 ms interval.
 */
package app.common;

import kotlin.jvm.internal.Intrinsics;

import android.widget.TextView;

public final class TextViewEditorKt {
    public static final void setSafeEditorActionListener(TextView textView, TextView.OnEditorActionListener onEditorActionListener) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        DebouncedEditorActionListener.Companion.install(textView, onEditorActionListener, 300L);
    }
}
