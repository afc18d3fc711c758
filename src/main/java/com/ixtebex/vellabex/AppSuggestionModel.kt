/*
 * Holds one suggestion tile read from JSON by Moshi: raw nullable fields keep their JSON keys, and
 * getters turn nulls into "", false or empty lists so callers never see null. Flags such as
 * isSearchQuery, hasContent and isEmptyCard are derived from item_type, action_type, icon and the
 * URL and package fields. Colour strings are parsed on demand with a fallback supplied by the
 * caller. A tile can also be built from a LocalAppModel, which fills only the brand, package and
 * component. cachedHash is fixed at construction from selected getters.
 */
package com.ixtebex.vellabex

import android.text.TextUtils
import androidx.annotation.ColorInt
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.common.ColorUtils

/**
 * Moshi applies the constructor defaults only when a key is missing, so an explicit JSON null
 * still leaves a field null; the OrEmpty getters below cover that case.
 */
@JsonClass(generateAdapter = true)
data class AppSuggestionModel(
    @Json(name = "brand") var _name: String? = "",
    @Json(name = "subtitle") val _subTitle: String? = "",
    @Json(name = "subtitle_color") val _subTitleColor: String? = "",
    @Json(name = "description") val _description: String? = "",
    @Json(name = "open_in_chrome") val _openInChrome: Boolean? = false,
    // Static Url
    @Json(name = "iurl") val _imageUrl: String? = "",
    // Animated Url
    @Json(name = "lottie_url") val _lottieUrl: String? = "",
    @Json(name = "round_icon") val _roundIcon: Boolean? = false,
    // CTR Url
    @Json(name = "rurl") val _clickUrl: String? = "",
    // Impression Urls
    @Json(name = "impurl")
    val _impressionUrls: List<String>? = null,
    // Click Tracking Urls
    @Json(name = "dk_clickurl")
    val _clickTrackingUrls: List<String>? = null,
    // Url for app
    @Json(name = "dk_launch_app_url")
    val _preferredUrl: String? = null,
    // Packages that dk_launch_app_url is applicable to
    @Json(name = "dk_launch_app")
    val _preferredUrlApps: List<String>? = emptyList(),
    // Packages for which rurl is applicable
    @Json(name = "dk_rurl_app")
    val _clickUrlApps: List<String>? = emptyList(),
    // Color string for background
    @Json(name = "dk_bg_color")
    val _backgroundColor: String? = null,
    @Json(name = "package_name") val _packageName: String? = null,
    @Json(name = "component_name") val _componentName: String? = null,
    @Json(name = "icon") val _icon: String? = null,

    // Action type, "search" for search actions
    @Json(name = "action_type")
    val _actionType: String? = null,
    // Item type, such as "search_query", "install_card" or "blank"
    @Json(name = "item_type")
    val _itemType: String? = null,

    @Json(name = "card_cta") val _installButtonText: String? = null,
    @Json(name = "show_if_installed")
    val _showIfInstalled: List<String>? = emptyList(),
    @Json(name = "hide_if_installed")
    val _hideIfInstalled: List<String>? = emptyList(),
    @Json(name = "subtitle_icon")
    val subtitleIcon: String? = null,
    @Json(name = "subtitle_container_color")
    private val _subtitleContainerColor: String? = null,
    @Json(name = "is_bottom_aligned_subtitle")
    val isBottomAlignedSubtitle: Boolean? = false,
    @Json(name = "name_container_color")
    val _nameContainerColor: String? = null,
    @Json(name = "name_color") val _nameColor: String? = null,
    @Json(name = "enable_subtitle_container_border")
    val enableSubtitleContainerBorder: Boolean? = false,
    @Json(name = "enable_brand_auto_resize")
    val enableBrandAutoResize: Boolean? = false,
    @Json(name = "show_padding")
    val showPadding: String? = "none"
) {
    // Each OrEmpty getter reads its field on every call, so it shows later changes made through
    // setBrand.
    val brandOrEmpty: String
        get() = this._name ?: ""

    // Of all the constructor fields, only _name is a var, and this is the method that changes it.
    fun setBrand(brand: String) {
        this._name = brand
    }

    val subtitleOrEmpty: String
        get() = this._subTitle ?: ""

    val descriptionOrEmpty: String
        get() = this._description ?: ""

    val isOpenInChrome: Boolean
        get() = this._openInChrome ?: false

    val imageUrlOrEmpty: String
        get() = this._imageUrl ?: ""

    val lottieUrlOrEmpty: String
        get() = this._lottieUrl ?: ""

    val isRoundIcon: Boolean
        get() = this._roundIcon ?: false

    val clickUrlOrEmpty: String
        get() = this._clickUrl ?: ""

    val impressionUrlsOrEmpty: List<String>
        get() = this._impressionUrls ?: emptyList()

    val clickTrackingUrlsOrEmpty: List<String>
        get() = this._clickTrackingUrls ?: emptyList()

    val preferredUrlOrEmpty: String
        get() = this._preferredUrl ?: ""

    val preferredUrlAppsOrEmpty: List<String>
        get() = this._preferredUrlApps ?: emptyList()

    val clickUrlAppsOrEmpty: List<String>
        get() = this._clickUrlApps ?: emptyList()

    val backgroundColorOrEmpty: String
        get() = this._backgroundColor ?: ""

    val packageNameOrEmpty: String
        get() = this._packageName ?: ""

    val componentNameOrEmpty: String
        get() = this._componentName ?: ""

    // Hash of selected fields, computed once at construction
    val cachedHash: Int =
        arrayOf(
            brandOrEmpty,
            lottieUrlOrEmpty,
            imageUrlOrEmpty,
            subtitleOrEmpty,
            packageNameOrEmpty,
            componentNameOrEmpty,
            installButtonTextOrEmpty,
            isRoundIcon,
            descriptionOrEmpty,
            _itemType,
            showPadding
        )
            .contentHashCode()

    // The match is exact and case-sensitive, so "Install_Card" or " install_card" does not count.
    val isInstallCard: Boolean
        get() = _itemType == "install_card"

    // The icon is checked only for null, not for emptiness, so an icon of "" counts as present.
    // For example, a tile with only a brand and a click URL is empty.
    val isEmptyCard: Boolean
        get() =
            (_icon == null &&
                imageUrlOrEmpty.isEmpty() &&
                packageNameOrEmpty.isEmpty() &&
                lottieUrlOrEmpty.isEmpty())

    /** Whether the current app suggestion represents a search action */
    val isSearchAction: Boolean
        get() = _actionType == "search" || isSearchQuery

    // A search query also makes isSearchAction and isSearchIcon true, whatever action_type or icon
    // hold.
    val isSearchQuery: Boolean
        get() = _itemType == "search_query"

    // This is true for icon "search" or for item_type "search_query".
    val isSearchIcon: Boolean
        get() = _icon == "search" || isSearchQuery

    // The branches are checked in order, so blank and search-query tiles count as having content
    // even with no URL or package.
    val hasContent: Boolean
        get() =
            when {
                // For example, item_type "blank" with every other field missing still gives true.
                isBlankItemType -> true
                // For the fallback, any non-null action type counts, even "", while the click URL
                // and package name must be non-empty.
                isSearchQuery -> true
                // Otherwise a tile needs a click url, a package name or an action type
                else -> clickUrlOrEmpty.isNotEmpty() || packageNameOrEmpty.isNotEmpty() ||
                    _actionType != null
            }

    val installButtonTextOrEmpty: String
        get() = this._installButtonText ?: ""

    // TextUtils.isEmpty is true for null or "", so text of only spaces still counts as present;
    // non-install cards always give false.
    val hasInstallButtonText: Boolean
        get() = isInstallCard && !TextUtils.isEmpty(_installButtonText)

    val showIfInstalledOrEmpty: List<String>
        get() = this._showIfInstalled ?: emptyList()

    val hideIfInstalledOrEmpty: List<String>
        get() = this._hideIfInstalled ?: emptyList()

    // This gives the raw string, possibly null; measureSubtitleContainerColor turns it into a
    // colour int.
    val subtitleContainerColor: String?
        get() = this._subtitleContainerColor

    val isBlankItemType: Boolean
        get() = _itemType == "blank"

    // Each measure method sends one raw colour field through measureColor with the fallback it is
    // given.
    fun measureSubtitleContainerColor(@ColorInt fallbackColor: Int): Int {
        return measureColor(_subtitleContainerColor, fallbackColor)
    }

    fun measureNameContainerColor(@ColorInt fallbackColor: Int): Int {
        return measureColor(_nameContainerColor, fallbackColor)
    }

    fun measureNameColor(@ColorInt fallbackColor: Int): Int {
        return measureColor(_nameColor, fallbackColor)
    }

    fun measureSubtitleColor(@ColorInt defaultColor: Int): Int {
        return measureColor(_subTitleColor, defaultColor)
    }

    /** [color] ("#RRGGBB" or "#AARRGGBB") as a colour int; [fallback] when it is null or unreadable. */
    @ColorInt
    private fun measureColor(color: String?, @ColorInt fallback: Int): Int =
        if (color.isNullOrBlank()) fallback else try {
            // For example, "#80FF0000" gives a half-transparent red, while "#12" or "FF0000"
            // without the hash throws and falls back.
            android.graphics.Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            // A malformed colour from the server gives the caller's colour instead of an
            // exception.
            fallback
        }

    // Lists every constructor field in declaration order, but no derived getter and not
    // cachedHash.
    override fun toString(): String {
        return "AppSuggestionModel(" +
            "_name=$_name, " +
            "_subTitle=$_subTitle, " +
            "_subTitleColor=$_subTitleColor, " +
            "_description=$_description, " +
            "_openInChrome=$_openInChrome, " +
            "_imageUrl=$_imageUrl, " +
            "_lottieUrl=$_lottieUrl, " +
            "_roundIcon=$_roundIcon, " +
            "_clickUrl=$_clickUrl, " +
            "_impressionUrls=$_impressionUrls, " +
            "_clickTrackingUrls=$_clickTrackingUrls, " +
            "_preferredUrl=$_preferredUrl, " +
            "_preferredUrlApps=$_preferredUrlApps, " +
            "_clickUrlApps=$_clickUrlApps, " +
            "_backgroundColor=$_backgroundColor, " +
            "_packageName=$_packageName, " +
            "_componentName=$_componentName, " +
            "_icon=$_icon, " +
            "_actionType=$_actionType, " +
            "_itemType=$_itemType, " +
            "_installButtonText=$_installButtonText, " +
            "_showIfInstalled=$_showIfInstalled, " +
            "_hideIfInstalled=$_hideIfInstalled, " +
            "subtitleIcon=$subtitleIcon, " +
            "_subtitleContainerColor=$_subtitleContainerColor, " +
            "isBottomAlignedSubtitle=$isBottomAlignedSubtitle, " +
            "_nameContainerColor=$_nameContainerColor, " +
            "_nameColor=$_nameColor, " +
            "enableSubtitleContainerBorder=$enableSubtitleContainerBorder, " +
            "enableBrandAutoResize=$enableBrandAutoResize, " +
            "showPadding=$showPadding" +
            ")"
    }

    // An empty component name becomes null, while componentNameOrEmpty still gives "". All other
    // fields keep their defaults, so with a non-empty package the tile has content and is not
    // empty.
    constructor(localApp: LocalAppModel) : this(
        _name = localApp.name, _packageName = localApp.packageName,
        _componentName = if (localApp.componentName.isEmpty()) null else localApp.componentName
    )
}
