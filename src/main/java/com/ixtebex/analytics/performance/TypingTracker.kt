package com.ixtebex.analytics.performance

/**
 * Counts backspaces that corrected typos, from the text before the cursor after each key: a single
 * backspace followed by typing counts as a single-key typo fix; a run of several backspaces
 * followed by typing counts, with its length, as a sentence typo fix. A change of the text from
 * elsewhere ends the run without counting it.
 */
class TypingTracker {

    data class TypoStats(
        val singleKeyTypoBackspaceCount: Int,
        val sentenceTypoBackspaceCount: Int,
    )

    private var singleKeyTypoBackspaceCount = 0
    private var sentenceTypoBackspaceCount = 0
    private var pendingBackspaces = 0
    private var lastText: String? = null

    val typoStats: TypoStats
        get() = TypoStats(singleKeyTypoBackspaceCount, sentenceTypoBackspaceCount)

    fun recordBackspaceText(text: String) {
        // A backspace that deleted nothing corrects nothing.
        if (text != lastText) {
            pendingBackspaces += 1
        }
        lastText = text
    }

    fun recordTypedText(text: String) {
        when {
            // For example, one backspace then typing adds 1 to the single-key count; three
            // backspaces then typing add 3 to the sentence count.
            pendingBackspaces == 1 -> singleKeyTypoBackspaceCount += 1
            pendingBackspaces > 1 -> sentenceTypoBackspaceCount += pendingBackspaces
        }
        pendingBackspaces = 0
        // Kept so that the next backspace is compared against the text just typed.
        lastText = text
    }

    fun recordTextChanged(text: String) {
        // The run of backspaces is dropped uncounted.
        pendingBackspaces = 0
        lastText = text
    }
}
