package app.speech

import com.google.gson.annotations.SerializedName

/**
 * One message of the cloud speech recogniser: either a partial transcript while speech goes on, or
 * the final candidates, best first.
 */
internal data class DeshSrResponse(
    @SerializedName("partial") val partial: String? = null,
    @SerializedName("candidates") val candidates: List<Candidate>? = null,
) {
    data class Candidate(
        @SerializedName("text") val text: String? = null,
        @SerializedName("confidence") val confidence: Double? = null,
    )

    fun hasPartial(): Boolean = partial != null

    /** The partial text alone, or the non-empty candidate texts, at most [limit] of them. */
    fun collectTexts(limit: Int = Int.MAX_VALUE): List<String> =
        if (hasPartial()) {
            listOf(partial!!)
        } else {
            candidates.orEmpty().mapNotNull { it.text }.filter { it.isNotEmpty() }.take(limit)
        }
}
