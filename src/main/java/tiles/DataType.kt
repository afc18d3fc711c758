package tiles

import com.squareup.moshi.Json

/**
 * How a promoted-tiles response is laid out ("data_type" in the server's JSON). [value] is the
 * RecyclerView view type of the tiles of that layout; BANNER is a single banner, never a list row.
 */
enum class DataType(val value: Int) {
    @Json(name = "horizontal") HORIZONTAL(0),
    @Json(name = "vertical") VERTICAL(1),
    @Json(name = "vertical_compact") VERTICAL_COMPACT(2),
    @Json(name = "vertical_install_card") VERTICAL_INSTALL_CARD(3),
    @Json(name = "horizontal_scrollable_sm") HORIZONTAL_SCROLLABLE_SM(4),
    @Json(name = "horizontal_scrollable_l") HORIZONTAL_SCROLLABLE_L(5),
    @Json(name = "product_tile") PRODUCT_TILE(6),
    @Json(name = "product_tiles_v3") PRODUCT_TILES_V3(7),
    @Json(name = "banner") BANNER(8);

    fun isVertical(): Boolean =
        this == VERTICAL || this == VERTICAL_COMPACT || this == VERTICAL_INSTALL_CARD

    companion object {
        /** The layout of a view type; an unknown value reads as HORIZONTAL. */
        @JvmStatic
        fun fromValue(value: Int): DataType = entries.firstOrNull { it.value == value } ?: HORIZONTAL
    }
}
