/*
 * Holds one app entry. Moshi reads and writes only the brand, package, component and last-opened
 * time; priority, popularity and isDefaultLaunchActivity take their defaults when parsed.
 */
package com.ixtebex.vellabex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Popularity is the only var, so it can be changed after parsing.
 */
@JsonClass(generateAdapter = true)
data class LocalAppModel(
    @Json(name = "brand") val name: String,
    @Json(name = "package_name") val packageName: String,
    @Json(name = "component_name") val componentName: String,
    @Json(name = "last_opened_time") val lastOpenedTime: Long,
    @Json(ignore = true) val priority: Int = 1,
    @Json(ignore = true)
    var popularity: Int = 0,
    @Json(ignore = true) val isDefaultLaunchActivity: Boolean = false
) {
    override fun toString(): String {
        return "LocalAppModel(" +
            "name=$name, " +
            "packageName=$packageName, " +
            "componentName=$componentName, " +
            "lastOpenedTime=$lastOpenedTime, " +
            "priority=$priority, popularity=$popularity, " +
            "isDefaultLaunchActivity=$isDefaultLaunchActivity)"
    }
}
