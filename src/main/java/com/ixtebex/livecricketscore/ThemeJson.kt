package com.ixtebex.livecricketscore

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThemeJson(
    @Json(name = "backgroundColor") val backgroundColor: String? = null,
    @Json(name = "primaryColor") val primaryColor: String? = null,
    @Json(name = "secondaryColor") val secondaryColor: String? = null,
    @Json(name = "textColor") val textColor: String? = null
) {
    /**
     * Primary and secondary colors may carry an alpha byte; background and text must be plain
     * #RRGGBB, since the text color later gets its own alpha prefix.
     */
    fun isValid(): Boolean {
        return backgroundColor.matchesHexColor(false) &&
            primaryColor.matchesHexColor(true) &&
            secondaryColor.matchesHexColor(true) &&
            textColor.matchesHexColor(false)
    }

    /** Returns true when the string is a hex color in `#RRGGBB` form, or also `#RRGGBBAA` when [withAlpha] is set. */
    private fun String?.matchesHexColor(withAlpha: Boolean): Boolean {
        // A missing color fails validation, so any absent field makes the whole theme fall back.
        this ?: return false
        val pattern = if (withAlpha) "^#[0-9A-Fa-f]{6}([0-9A-Fa-f]{2})?$" else "^#[0-9A-Fa-f]{6}$"
        return pattern.toRegex().matches(this)
    }
}
