package com.ixtebex.vellabex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A promoted-tile campaign from remote config: the host apps and installed apps it is limited to,
 * whether it also shows in web fields, its name (sent with every tile request), and whether local
 * app suggestions and remote search are on. Absent lists read as empty, an absent web flag as false.
 */
@JsonClass(generateAdapter = true)
data class PromotedTileCampaignModel(
    @Json(name = "show_in_apps") val _showInApps: List<String>? = null,
    @Json(name = "campaign_name") val _campaignName: String?,
    @Json(name = "installed_apps") val _installedApps: List<String>? = null,
    @Json(name = "enable_local_suggestions") val _isLocalSuggestionsEnabled: Boolean,
    @Json(name = "enable_remote_search") val _isRemoteSearchEnabled: Boolean,
    @Json(name = "show_on_web_edit_text") val _showOnWebEditText: Boolean? = null,
) {
    /**
     * The underscore fields hold the raw JSON. Read these getters instead, which turn absent lists
     * into empty ones.
     */
    val showInApps: List<String>
        get() = _showInApps ?: emptyList()

    val campaignName: String?
        get() = _campaignName

    val installedApps: List<String>
        get() = _installedApps ?: emptyList()

    /**
     * enable_local_suggestions and enable_remote_search are non-null with no default, so a
     * campaign missing either one fails the parse of the whole list.
     */
    val isLocalSuggestionsEnabled: Boolean
        get() = _isLocalSuggestionsEnabled

    val isRemoteSearchEnabled: Boolean
        get() = _isRemoteSearchEnabled

    val showOnWebEditText: Boolean
        get() = _showOnWebEditText ?: false
}
