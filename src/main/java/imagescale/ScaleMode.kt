package imagescale

import com.google.gson.annotations.SerializedName

enum class ScaleMode(val value: String) {
    @SerializedName("center_inside")
    CENTER_INSIDE("center_inside"),

    @SerializedName("center_crop")
    CENTER_CROP("center_crop")
    ;

    companion object {
        /**
         * Lookup is keyed on the same strings as the SerializedName annotations, so parsed JSON
         * and fromValue agree.
         */
        private val map = entries.associateBy(ScaleMode::value)

        /**
         * Returns the [ScaleMode] instance matching the provided [value].
         * @return matching scale mode or [CENTER_CROP] as default/fallback.
         */
        fun fromValue(value: String?): ScaleMode = map[value] ?: CENTER_CROP
    }
}
