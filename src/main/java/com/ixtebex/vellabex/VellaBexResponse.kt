package com.ixtebex.vellabex

import app.extensions.ForceTheme
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tiles.DataType

/**
 * A promoted-tiles response: an error code (0 when fine), an optional section title, how the tiles
 * are laid out and the tiles themselves, plus display options: a forced light or dark theme,
 * responses cached per query, URLs to call when the strip is closed, a light background colour and
 * large static icons. [Banner] and [TilesList] are the two shapes a "data_type" selects.
 */
@JsonClass(generateAdapter = true)
open class VellaBexResponse(
    @Json(name = "error") val error: Int,
    @Json(name = "section_title") val sectionTitle: String?,
    @Json(name = "data_type") val _dataType: DataType? = DataType.HORIZONTAL,
    @Json(name = "data") val data: List<AppSuggestionModel>,
    @Json(name = "force_theme") val forceTheme: ForceTheme? = null,
    @Json(name = "cache_data") val cacheData: Map<String, VellaBexResponse>?,
    @Json(name = "close_click_url") val closeClickUrls: List<String>? = null,
    @Json(name = "force_light_bg_color") val forceLightBgColor: String? = null,
    @Json(name = "rounded_large_icon") val showLargeStaticIcons: Boolean = false,
) {
    /** The layout as received; null when the server sent an explicit null. */
    val rawDataType: DataType?
        get() = _dataType

    /** The layout to draw: a missing one means horizontal tiles. */
    val dataType: DataType
        get() = _dataType ?: DataType.HORIZONTAL

    /**
     * Only error 0 means success. Any other code, including a negative one, fails, and maybeShow
     * then shows nothing. The "data_type" default of HORIZONTAL applies only when the key is
     * absent. An explicit null stays null in rawDataType.
     */
    val isSuccess: Boolean
        get() = error == 0

    /** One banner in place of the tiles. */
    @JsonClass(generateAdapter = true)
    class Banner(
        error: Int,
        sectionTitle: String?,
        data: AppSuggestionModel,
    ) : VellaBexResponse(error, sectionTitle, DataType.BANNER, listOf(data), cacheData = null) {
        /**
         * This is the same object as data[0]. The subclasses pass no cache data and leave the
         * other display options at their defaults.
         */
        val banner: AppSuggestionModel = data
    }

    /** A list of tiles in the given layout. */
    @JsonClass(generateAdapter = true)
    class TilesList(
        error: Int,
        sectionTitle: String?,
        _dataType: DataType? = DataType.HORIZONTAL,
        data: List<AppSuggestionModel>,
    ) : VellaBexResponse(error, sectionTitle, _dataType, data, cacheData = null)
}
