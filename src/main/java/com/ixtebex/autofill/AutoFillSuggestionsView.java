/*
 * Shows a list of autofill suggestion views in a scrollable container and replaces them as a whole
 * each time a new list arrives. The constructor inflates the layout into this view and reads the
 * item margin once. setSuggestions clears the container, adds each suggestion's own view with
 * computed margins, then scrolls back to the start. The controller is stored through setController
 * and held for the view's lifetime.
 */
package com.ixtebex.autofill;

import app.res.Dimens;

import kotlin.collections.CollectionsKt;

import app.ui.binding.AutofillSuggestionsBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import belrilix.AutoFillSuggestion;
import belrilix.InlineSuggestionsHelper;

import kotlin.jvm.internal.Intrinsics;

public final class AutoFillSuggestionsView extends ConstraintLayout {
    /**
     * Inflated into this view in the constructor; its suggestionsContainer holds the suggestion
     * views and suggestionsScroll wraps that container.
     */
    private final AutofillSuggestionsBinding binding;

    /**
     * Pixel size read once from resources and reused as the start margin of every item and the end
     * margin of the last one.
     */
    private final int itemMargin;

    private InlineSuggestionsHelper controller;

    public AutoFillSuggestionsView(Context cxt, AttributeSet attrs) {
        super(cxt, attrs);

        AutofillSuggestionsBinding binding = AutofillSuggestionsBinding.inflate(LayoutInflater.from(getContext()), this);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        this.binding = binding;

        itemMargin = getResources().getDimensionPixelSize(Dimens.itemMargin);
    }

    /**
     * Puts the scroll position back at the origin so a freshly replaced list starts at its first
     * item rather than where the old list was scrolled.
     */
    private final void resetScroll() {
        binding.suggestionsScroll.scrollTo(0, 0);
    }

    public final void clearSuggestions() {
        // An empty container is left alone; the end state is the same either way.
        if (binding.suggestionsContainer.getChildCount() == 0) {
            return;
        }

        binding.suggestionsContainer.removeAllViews();
    }

    public final void setController(InlineSuggestionsHelper controller) {
        Intrinsics.checkNotNullParameter(controller, "controller");
        this.controller = controller;
    }

    /**
     * Replaces, never appends: an empty list just clears the container and resets the scroll. With
     * three items and margin m, each gets start m and only index 2 gets end m, so edges and gaps
     * are all m.
     */
    public final void setSuggestions(List<AutoFillSuggestion> autoFillSuggestions) {
        Intrinsics.checkNotNullParameter(autoFillSuggestions, "autoFillSuggestions");

        clearSuggestions();
        int counter = 0;

        for(Object item : autoFillSuggestions) {
            int index = counter++;
            // The index goes negative only if the counter overflows past Integer.MAX_VALUE, which
            // throws here instead of producing bad margins.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            AutoFillSuggestion suggestion = (AutoFillSuggestion) item;
            // -2 is WRAP_CONTENT for the width and -1 is MATCH_PARENT for the height.
            ViewGroup.MarginLayoutParams lp = (new LinearLayout.LayoutParams(-2, -1));
            int startMargin = this.itemMargin;
            int position = index;
            // Only the last suggestion gets a trailing margin.
            int endMargin = position == CollectionsKt.getLastIndex(autoFillSuggestions) ? this.itemMargin : 0;
            // Top and bottom margins are written back unchanged, so they stay at the fresh params'
            // default.
            int topMargin = lp.topMargin;
            int bottomMargin = lp.bottomMargin;
            lp.setMarginStart(startMargin);
            lp.topMargin = topMargin;
            lp.setMarginEnd(endMargin);
            lp.bottomMargin = bottomMargin;

            View view = suggestion.getView();

            binding.suggestionsContainer.addView(view, lp);
        }

        this.resetScroll();
    }
}
