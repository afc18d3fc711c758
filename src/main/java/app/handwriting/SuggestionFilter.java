/*
 * Passes handwriting candidates through unchanged: filterCandidates rejects null arguments and
 * then returns the very list it was given, with no copy and no use of prevText.
 */
package app.handwriting;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SuggestionFilter {
    public static final SuggestionFilter instance = new SuggestionFilter();

    private SuggestionFilter() {
    }

    public final List<String> filterCandidates(List<String> candidates, String prevText) {
        Intrinsics.checkNotNullParameter(candidates, "candidates");
        Intrinsics.checkNotNullParameter(prevText, "prevText");
        return candidates;
    }
}
