/*
 * Maps each theme choice to an integer code and a Moshi JSON name, and converts stored codes back.
 */
package app.extensions

import com.squareup.moshi.Json as JsonName

enum class ForceTheme(
    val value: Int,
) {
    @JsonName(name = "light")
    LIGHT(0),

    @JsonName(name = "dark")
    DARK(1),

    @JsonName(name = "follow_system")
    FOLLOW_SYSTEM(2),

    @JsonName(name = "follow_keyboard")
    FOLLOW_KEYBOARD(3),
    ;

    companion object {
        /**
         * A null or unmatched code, such as 7, falls back to FOLLOW_SYSTEM.
         */
        fun fromValue(value: Int?) =
            entries.find { it.value == value } ?: FOLLOW_SYSTEM
    }
}
