/*
 * Moshi model of a config: asset URLs and update time have defaults, the theme is required.
 */
package com.ixtebex.livecricketscore

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigJson(
    @Json(name = "assets") val assetsUrls: List<String> = listOf(),
    @Json(name = "theme") val themeJson: ThemeJson,
    @Json(name = "last_updated_time") val lastUpdatedTime: Long = 0L,
)
