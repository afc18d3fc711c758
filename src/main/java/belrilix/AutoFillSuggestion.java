/*
 * Pairs an inline suggestion's metadata with the View that shows it, as an immutable value whose
 * equality, hash and text form all come from both fields.
 */
package belrilix;

import android.view.View;
import android.view.inputmethod.InlineSuggestionInfo;

import kotlin.jvm.internal.Intrinsics;

public final class AutoFillSuggestion {
    private final InlineSuggestionInfo info;
    private final View view;

    /**
     * Both arguments are checked first, so a null throws NullPointerException here and the fields
     * are never null afterwards, which lets hashCode call them without guards.
     */
    public AutoFillSuggestion(InlineSuggestionInfo info, View view) {
        Intrinsics.checkNotNullParameter(info, "info");
        Intrinsics.checkNotNullParameter(view, "view");
        this.info = info;
        this.view = view;
    }

    public final InlineSuggestionInfo getInfo() {
        return this.info;
    }

    public final View getView() {
        return this.view;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof AutoFillSuggestion)) return false;
        AutoFillSuggestion other = (AutoFillSuggestion) object;
        if (!Intrinsics.areEqual(this.info, other.info)) return false;
        if (!Intrinsics.areEqual(this.view, other.view)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Computes 31 times the info hash plus the view hash, which matches equals comparing both
        // fields, so equal pairs hash alike.
        int result = this.info.hashCode();
        result = 31 * result + this.view.hashCode();
        return result;
    }

    @Override
    public String toString() {
        InlineSuggestionInfo inlineSuggestionInfo = this.info;
        View view = this.view;
        return "AutoFillSuggestion(info=" + inlineSuggestionInfo + ", view=" + view + ")";
    }
}
