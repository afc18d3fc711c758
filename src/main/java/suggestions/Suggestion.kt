package suggestions

import com.ixtebex.writingassistant.WritingAssistantOption

/**
 * One writing-assistant suggestion: the rewritten [text] the server returned for [sentence] under
 * option [kind], at position [index] of its reply, with the request it answered.
 */
data class Suggestion(
    val requestId: String,
    val group: String?,
    val index: Int,
    val sentence: String,
    val text: String,
    val kind: WritingAssistantOption,
    val isLongOutput: Boolean,
) {
    /** A suggestion with nothing but whitespace in it shows no card. */
    fun isVisible(): Boolean = text.isNotBlank()
}
