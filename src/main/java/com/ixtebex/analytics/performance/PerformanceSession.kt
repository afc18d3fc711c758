package com.ixtebex.analytics.performance

/**
 * What is measured while one text field is being typed into, from onStartInput until the report.
 * Every field is in the constructor, so copy() carries all of them into the report.
 */
data class PerformanceSession(
    val packageName: String,
    val samplingConfigs: List<PerformanceAnalytics.SamplingConfig>,
    val startTime: Long,
    var keystrokeCount: Int = 0,
    var backspaceCount: Int = 0,
    var notBelatedCount: Int = 0,
    var emojiTyped: Boolean = false,
    var typed: Boolean = false,
    var mixed: Boolean = false,
    var firstTouchTime: Long = -1L,
    var typingMode: PerformanceAnalytics.TypingMode? = null,
    var textBefore: String = "",
) {
    /** The text before the cursor when typing stopped, which the report analyses. */
    val typedText: String
        get() = textBefore

    /** Labels for the report: "emoji" when an emoji was typed through a custom font. */
    val tags: Set<String>
        get() = if (emojiTyped) setOf("emoji") else emptySet()
}
