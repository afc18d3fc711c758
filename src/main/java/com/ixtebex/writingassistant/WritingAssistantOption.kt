package com.ixtebex.writingassistant

import analytics.AnalyticsEvent
import com.squareup.moshi.Json

/**
 * The ways the writing assistant can rewrite a sentence. The JSON name is what the server reads in
 * "options" and returns in each result's "option"; the example texts fill the examples carousel.
 */
enum class WritingAssistantOption(
    val rawEventSuffix: String,
    val suggestionUsedEvent: AnalyticsEvent,
    val exampleTitle: String,
    val exampleFrom: String,
    val exampleTo: String,
) {
    @Json(name = "proofread")
    ProofRead(
        "proofread",
        AnalyticsEvent.AI_PROOFREAD_SUGGESTION_USED,
        "Fix grammar and spelling",
        "i has went to market yesterday",
        "I went to the market yesterday.",
    ),

    @Json(name = "rephrase")
    Rephrase(
        "rephrase",
        AnalyticsEvent.AI_REPHRASE_SUGGESTION_USED,
        "Say it another way",
        "Can you send me the file?",
        "Could you share the file with me?",
    ),

    @Json(name = "professional")
    Professional(
        "professional",
        AnalyticsEvent.AI_PROFESSIONAL_SUGGESTION_USED,
        "Make it professional",
        "cant come today, sick",
        "I am unwell and will not be able to come in today.",
    ),

    @Json(name = "friendly")
    Friendly(
        "friendly",
        AnalyticsEvent.AI_FRIENDLY_SUGGESTION_USED,
        "Make it friendly",
        "Send the report by evening.",
        "Hey, could you send the report by this evening? Thanks!",
    ),

    @Json(name = "expand")
    Expand(
        "expand",
        AnalyticsEvent.AI_EXPAND_SUGGESTION_USED,
        "Say more",
        "Meeting moved to Monday.",
        "The meeting has been moved to Monday; please update your calendars.",
    ),

    @Json(name = "shorten")
    Shorten(
        "shorten",
        AnalyticsEvent.AI_SHORTEN_SUGGESTION_USED,
        "Make it shorter",
        "I wanted to let you know that I will be a little late today.",
        "I'll be a little late today.",
    );

    /**
     * Both lists are entries in declaration order, so reordering the constants reorders the
     * carousel and the options sent on each request.
     */
    companion object {
        /** Every option, in the order the examples carousel shows them. */
        fun all(): List<WritingAssistantOption> = entries

        /** The options asked for on each request. */
        fun defaultOptions(): List<WritingAssistantOption> = entries
    }
}
