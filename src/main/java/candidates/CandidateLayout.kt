package candidates

/**
 * How the suggestion strip lays out its candidates: PROD scrolls a row of words sized to their
 * text; FIXED_WIDTH shows three equal slots that do not scroll.
 */
enum class CandidateLayout(
    val isScrollable: Boolean,
    val isFixedWidth: Boolean,
) {
    PROD(isScrollable = true, isFixedWidth = false),
    FIXED_WIDTH(isScrollable = false, isFixedWidth = true);

    /**
     * Of the current constants, only FIXED_WIDTH is true here. PROD scrolls and is not
     * fixed-width.
     */
    val isFixedWidthNoScroll: Boolean
        get() = isFixedWidth && !isScrollable
}
