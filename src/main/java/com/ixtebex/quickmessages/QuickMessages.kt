/*
 * Describes one group of quick messages read from JSON by Gson, plus the rules that decide whether
 * the group and its items may be shown and how a tapped URL is opened. After parsing, validate
 * checks the group's time windows, versions and preview text, then each Message, and throws
 * JsonParseException at the first broken rule. The checks isActiveNow, isAndroidSdkSupported,
 * isAppVersionSupported and isWebViewSupported compare the optional fields against the clock, the
 * device SDK, the constant 11719 and the WebView version code from KeyboardSettings.
 * filterMessages drops unavailable items, stamps each kept item with the group ID and can shuffle
 * the items that do not keep their place. openUrl runs the address through buildUrl, which appends
 * identifiers and experiment groups as query parameters, and then starts a WebView activity or the
 * browser according to UrlOpenOption.
 */
package com.ixtebex.quickmessages

import app.common.AppUtils
import app.flags.RemoteConfig
import app.keyboard.ImeService
import app.settings.KeyboardSettings
import android.content.Context
import android.content.Intent
import android.os.Build
import com.ixtebex.quickmessages.webview.InputSupportedQuickWebViewActivity
import com.ixtebex.quickmessages.webview.QuickWebViewActivity
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import imagescale.OverlayAnimation
import java.util.Calendar
import kotlin.random.Random
import okhttp3.HttpUrl.Companion.toHttpUrl
import app.logging.Timber

/**
 * Nullable fields are optional settings, and the getters below turn a missing value into a
 * default: closing enabled, icon on the right, expanded by default and randomized content.
 */
data class QuickMessages(
    @SerializedName("content") val content: List<Message>?,
    @SerializedName("end_time_24") private val endTime24: Int?,
    @SerializedName("group_id") val groupId: String,
    @SerializedName("quick_message_preview_text") val quickMessagePreviewText: String,
    @SerializedName("quick_message_preview_text_with_icon") val quickMessagePreviewTextWithIcon: String?,
    @SerializedName("start_time_ms_from_epoch") private val startTimeMsFromEpoch: Long?,
    @SerializedName("end_time_ms_from_epoch") private val endTimeMsFromEpoch: Long?,
    @SerializedName("start_time_24") private val startTime24: Int?,
    @SerializedName("disable_close") private val _disableClose: Boolean?,
    // Opened where [_urlOpenIn] selects, after query parameters are appended by [buildUrl].
    @SerializedName("url") val url: String?,
    @SerializedName("url_open_in") private val _urlOpenIn: String?,
    @SerializedName("min_android_sdk") private val minAndroidSdk: Int?,
    @SerializedName("show_in_apps") val showInApps: List<String>?,
    @SerializedName("min_webview_version") private val minWebViewVersion: Long?,
    @SerializedName("dialog_type") private val _dialogType: String?,
    @SerializedName("is_cricket_score_banner") private val isCricketScoreBanner: Boolean?,
    @SerializedName("min_version") private val minAppVersion: Int?,
    @SerializedName("max_version") private val maxAppVersion: Int?,
    @SerializedName("should_randomize") private val _shouldRandomizeContent: Boolean?,
    @SerializedName("collapsed_by_default") private val _collapsedByDefault: Boolean?,
    @SerializedName("score_banner_config_last_updated_time") val cricketScoreBannerConfigLastUpdatedTime: Long,
    @SerializedName("icon_url") val iconUrl: String?,
    @SerializedName("icon_on_left") private val _iconOnLeft: Boolean?,
    @SerializedName("collapsed_keyboard_open_anim") private val _collapsedKeyboardOpenAnim: String?,
    @SerializedName("collapsed_close_anim") private val _collapsedCloseAnim: String?,
    @SerializedName("expanded_keyboard_open_anim") private val _expandedKeyboardOpenAnim: String?,
    @SerializedName("overlay_animation") val keyboardOverlayAnimation: OverlayAnimation?,
) {
    // Unknown or missing values fall back to WEBVIEW, so a URL with no open option is treated as
    // needing a WebView.
    val urlOpenOption: UrlOpenOption
        get() = UrlOpenOption.fromString(_urlOpenIn)

    // Missing, empty or unrecognised animation names all resolve to OFF.
    val collapsedCloseAnimation: AnimationType
        get() = AnimationType.fromString(_collapsedCloseAnim)

    val collapsedKeyboardOpenAnimation: AnimationType
        get() = AnimationType.fromString(_collapsedKeyboardOpenAnim)

    val expandedKeyboardOpenAnimation: AnimationType
        get() = AnimationType.fromString(_expandedKeyboardOpenAnim)

    // Anything other than "fullscreen" resolves to NORMAL.
    val dialogTypeEnum: ScreenMode
        get() = ScreenMode.fromString(_dialogType)

    val isCollapsedByDefault: Boolean
        get() = _collapsedByDefault ?: false

    val hasIcon: Boolean
        get() = !iconUrl.isNullOrEmpty()

    val isIconOnLeft: Boolean
        get() = _iconOnLeft ?: false

    // Unlike the other flags, a missing value means true, so content is shuffled unless the JSON
    // sets should_randomize to false.
    val shouldRandomizeContent: Boolean
        get() = _shouldRandomizeContent ?: true

    // With no hour window every hour counts as active. The end hour is excluded, so start 9 and
    // end 17 match 9:00 through 16:59 on the device's default calendar.
    private val isActiveAtCurrentHour: Boolean
        get() {
            val start = startTime24
            val end = endTime24
            if (start == null || end == null) {
                return true
            }

            val cal = Calendar.getInstance()
            val currentHour = cal[Calendar.HOUR_OF_DAY]
            return currentHour in start until end
        }

    /* This function checks if the current time is within the date range defined by this.*/
    private val isWithinDateRange: Boolean
        get() {
            val start = startTimeMsFromEpoch
            val end = endTimeMsFromEpoch
            if (start == null || end == null) {
                return true
            }

            val currentTime = System.currentTimeMillis()
            // The end instant is exclusive, so a window ending at 1000 ms is already inactive when
            // the clock reads exactly 1000.
            return currentTime in (start)..<end
        }

    // A plain class with hand-written equals, hashCode and toString that cover the ten parsed
    // fields but leave out groupId, so the same item stamped with two different groups still
    // compares equal.
    class Message (
        @SerializedName("content") val content: String,
        @SerializedName("content_id") val contentId: String,
        @SerializedName("type") private var _type: String,
        @SerializedName("share_intent") private var _isShareIntent: Boolean?,
        @SerializedName("branding_text_normal") private var _brandingText: String?,
        @SerializedName("url_open_in") private var _urlOpenIn: String?,
        @SerializedName("url") val url: String?,
        @SerializedName("button_text") private var _buttonText: String?,
        @SerializedName("min_webview_version") val minWebViewVersion: Long?,
        @SerializedName("retain_position") private var _retainPosition: Boolean?,
    ) {
        // Assigned from the parent group when messages are filtered.
        lateinit var groupId: String

        val urlOpenOption: UrlOpenOption
            get() = UrlOpenOption.fromString(_urlOpenIn)

        /**
         * A missing button text falls back to "Share" for share-intent items and "Send" otherwise.
         * Stickers always get "Send" because isShareIntent is false for them.
         */
        val buttonLabel: String
            get() = _buttonText ?: if (isShareIntent) "Share" else "Send"

        val isRetainPosition: Boolean
            get() = _retainPosition ?: false

        val brandingText: String?
            get() = if(isSticker) {
                null
            }else {
                _brandingText
            }

        val isShareIntent: Boolean
            get() = if(isSticker) {
                false
            }else {
                _isShareIntent ?: false
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Message) return false

            if (content != other.content) return false
            if (contentId != other.contentId) return false
            if (_type != other._type) return false
            if (_isShareIntent != other._isShareIntent) return false
            if (_brandingText != other._brandingText) return false
            if (_urlOpenIn != other._urlOpenIn) return false
            if (url != other.url) return false
            if (_buttonText != other._buttonText) return false
            if (minWebViewVersion != other.minWebViewVersion) return false
            if (_retainPosition != other._retainPosition) return false

            return true
        }

        /**
         * Uses the 31-multiplier scheme over the same fields as equals, which keeps the two
         * consistent. A null nullable field contributes 0 through Kotlin's nullable hashCode.
         */
        override fun hashCode(): Int {
            var result = content.hashCode()
            result = 31 * result + contentId.hashCode()
            result = 31 * result + _type.hashCode()
            result = 31 * result + _isShareIntent.hashCode()
            result = 31 * result + _brandingText.hashCode()
            result = 31 * result + _urlOpenIn.hashCode()
            result = 31 * result + url.hashCode()
            result = 31 * result + _buttonText.hashCode()
            result = 31 * result + minWebViewVersion.hashCode()
            result = 31 * result + _retainPosition.hashCode()

            return result
        }

        /**
         * Type matching is exact and case-sensitive, so "text" matches none of these checks and
         * fails validate.
         */
        val isOpen: Boolean
            get() = _type == "OPEN"

        val isImage: Boolean
            get() = _type == "IMAGE"

        val isText: Boolean
            get() = _type == "TEXT"

        val isGif: Boolean
            get() = _type == "GIF"

        val isSticker: Boolean
            get() = _type == "STICKER"

        val isVideo: Boolean
            get() = _type == "VIDEO"

        /**
         * Throws JsonParseException at the first failing rule. Content or an ID made only of
         * whitespace counts as blank.
         */
        fun validate() {
            if (content.isBlank()) {
                throw JsonParseException("Content cannot be blank")
            }
            if (contentId.isBlank()) {
                throw JsonParseException("Content ID cannot be blank")
            }

            if (!isSticker && !isImage && !isText && !isGif && !isVideo && !isOpen) {
                throw JsonParseException("Invalid content type")
            }
        }

        override fun toString(): String {
            return "Message(content=$content, contentId=$contentId, _type=$_type, _isShareIntent=$_isShareIntent, _brandingText=$_brandingText, _urlOpenIn=$_urlOpenIn, url=$url, _buttonText=$_buttonText, minWebViewVersion=$minWebViewVersion, _retainPosition=$_retainPosition)"
        }

        /**
         * An OPEN item with no URL is unavailable. Otherwise an item is hidden only when it has a
         * URL that opens in a WebView and a minimum WebView version above the reported one, for
         * example a minimum of 500 against a reported 480.
         */
        fun isUnavailable(): Boolean {
            if(isOpen && url.isNullOrEmpty()) {
                return true
            }

            return url != null && urlOpenOption.needsWebView() && minWebViewVersion != null &&
                    KeyboardSettings.getInstance().getWebViewVersionCode() < minWebViewVersion
        }
    }

    // Checks run in a fixed order, and the first broken rule throws, so the exception message
    // names only that rule.
    fun validate() {
        // Validate time range
        if (endTimeMsFromEpoch != null && startTimeMsFromEpoch != null) {
            // Epoch times must come as a pair, both positive, with the end strictly later than the
            // start.
            if(endTimeMsFromEpoch <= 0) {
                throw JsonParseException("Invalid end time")
            }

            if(startTimeMsFromEpoch <= 0) {
                throw JsonParseException("Invalid start time")
            }

            if(endTimeMsFromEpoch <= startTimeMsFromEpoch) {
                throw JsonParseException("Start time should be less than end time")
            }
        } else if(startTimeMsFromEpoch != null || endTimeMsFromEpoch != null) {
            throw JsonParseException("Both start and end times are required")
        }

        // Validate 24h time range
        if (endTime24 != null && startTime24 != null) {
           // Hours must also come as a pair within 0 to 24 with the end above the start, so a
           // window that wraps past midnight, such as 22 to 2, is rejected.
           if(endTime24 < 0 || endTime24 > 24) {
                throw JsonParseException("Invalid end time 24")
           }
            if(startTime24 < 0 || startTime24 > 24) {
                throw JsonParseException("Invalid start time 24")
            }
            if(endTime24 <= startTime24) {
                throw JsonParseException("Start time 24 should be less than end time 24")
            }
        } else if(startTime24 != null || endTime24 != null) {
            throw JsonParseException("Both start 24 and end 24 times are required")
        }

        // Validate group ID
        if(groupId.isBlank()) {
            throw JsonParseException("Group ID cannot be blank")
        }

        // Validate Android SDK version if specified
        if (minAndroidSdk != null && minAndroidSdk < 21) {
            throw JsonParseException("Invalid min Android SDK version")
        }

        // Validate app version if specified
        if (minAppVersion != null && minAppVersion <= 0) {
            throw JsonParseException("Invalid min app version")
        }

        if (maxAppVersion != null && maxAppVersion <= 0) {
            throw JsonParseException("Invalid max app version")
        }

        // Validate preview text
        if (quickMessagePreviewText.isBlank() && quickMessagePreviewTextWithIcon.isNullOrBlank()) {
            throw JsonParseException("Quick message preview text cannot be blank")
        }

        // Validate content or URL exists
        if ((content.isNullOrEmpty()) && url == null && !isCricketScoreBannerEnabled) {
            // A group with neither items nor a URL passes only when it is flagged as a cricket
            // score banner. An empty list counts the same as a missing one.
            throw JsonParseException("No content or URL provided and not a cricket score banner")
        }

        // Validate underlying content items
        content?.forEach { it.validate() }
    }

    companion object {
        enum class ScreenMode(val string: String) {
            FULLSCREEN("fullscreen"),
            NORMAL("normal");

            companion object {
                fun fromString(string: String?): ScreenMode = ScreenMode.entries.find { it.string == string }
                    ?: NORMAL
            }
        }

        enum class AnimationType(val string: String) {
            OFF("off"), // Default is "off"
            DEFAULT_ANIM("default_anim");

            companion object {
                fun fromString(string: String?): AnimationType = if (string.isNullOrEmpty()) {
                    OFF
                } else {
                    AnimationType.entries.find { it.string == string } ?: OFF
                }
            }
        }

        enum class UrlOpenOption(val string: String) {
            WEBVIEW("webview"),
            INPUT_SUPPORTED_WEBVIEW("input_supported_webview"),
            BROWSER("browser");

            /**
             * Both WebView options count here, so minimum WebView version checks apply to them and
             * never to BROWSER.
             */
            fun needsWebView(): Boolean = this == WEBVIEW || this == INPUT_SUPPORTED_WEBVIEW

            companion object {
                fun fromString(string: String?): UrlOpenOption = UrlOpenOption.entries.find { it.string == string }
                    ?: WEBVIEW
            }
        }

        /**
         * The URL must parse as an http or https address. A null URL hits the non-null assertion
         * and, like a parse failure, is logged and turned into null. OkHttp appends each parameter
         * rather than replacing it, so values already present in the URL stay beside the new ones.
         * firebase_experiment_group and exp1_group both carry the remote config value for "group".
         */
        fun buildUrl(url: String?, groupId: String): String? {
            try {
                return url?.toHttpUrl()!!.newBuilder()
                    .addQueryParameter("google_id", KeyboardSettings.getInstance().getAdvertisingId())
                    .addQueryParameter("installation_id", KeyboardSettings.getInstance().getInstallationId())
                    .addQueryParameter("user_uuid", KeyboardSettings.getInstance().getUniqueId())
                    .addQueryParameter("group_id", groupId)
                    .addQueryParameter("language", "russian")
                    .addQueryParameter("current_app_version_code", "11719")
                    .addQueryParameter("android_sdk", Build.VERSION.SDK_INT.toString())
                    .addQueryParameter("firebase_experiment_group", RemoteConfig.getString("group"))
                    .addQueryParameter("exp1_group", RemoteConfig.getString("group"))
                    .addQueryParameter("exp2_group", RemoteConfig.getString("exp2_group"))
                    .addQueryParameter("exp3_group", RemoteConfig.getString("exp3_group"))
                    .addQueryParameter("exp4_group", RemoteConfig.getString("exp4_group"))
                    .addQueryParameter("webview_version", KeyboardSettings.getInstance().getWebViewVersionCode().toString())
                    .toString()
            } catch (ex: Exception) {
                Timber.e(ex)
                return null
            }
        }

        /**
         * Returns without doing anything when buildUrl yields null. groupId serves both as a query
         * parameter and as the tracking ID handed to the WebView activity.
         */
        fun openUrl(context: Context, url: String?, urlOpenOption: UrlOpenOption, groupId: String) {
            val processedUrl = buildUrl(url, groupId) ?: return
            when(urlOpenOption) {
                UrlOpenOption.WEBVIEW -> { startWebViewActivity(context, processedUrl, groupId, shouldSupportInput = false) }
                UrlOpenOption.INPUT_SUPPORTED_WEBVIEW -> { startWebViewActivity(context, processedUrl, groupId, shouldSupportInput = true) }
                UrlOpenOption.BROWSER -> AppUtils.openInBrowser(context, processedUrl)
            }
        }

        /**
         * The URL and tracking ID travel as the "url" and "tracking_id" extras, and the flags from
         * ImeService.addNewTaskFlags are set before the activity is started.
         */
        private fun startWebViewActivity(context: Context, url: String, trackingId: String, shouldSupportInput: Boolean) {
            val targetClass = if (shouldSupportInput) {
                InputSupportedQuickWebViewActivity::class.java
            } else {
                QuickWebViewActivity::class.java
            }

            val intent = Intent(context, targetClass).apply {
                putExtra("url", url)
                putExtra("tracking_id", trackingId)
                ImeService.addNewTaskFlags(this)
            }

            context.startActivity(intent)

        }

        /**
         * Returns items in input order with unavailable ones removed, each stamped with groupId.
         * When shouldlog is set, every kept item is validated, and the JsonParseException from a
         * bad item escapes this call.
         */
        fun filterMessages(
           contentItems: List<Message>?,
            groupId: String,
            isDisplayedRandomly: Boolean,
            shouldlog: Boolean,
        ): List<Message> {
            if (contentItems == null) {
                return emptyList()
            }

            val randomItems = mutableListOf<Message>()
            val allItems = mutableListOf<Message>()

            contentItems
                .filter { !it.isUnavailable() }
                .forEach { item->
                    if(shouldlog) { item.validate(); }
                    item.groupId = groupId
                    if (!item.isRetainPosition) { randomItems.add(item) }
                    allItems.add(item)
                }

            // Items that retain their position keep their index, and the rest are shuffled into
            // the free slots. The seed comes from the unique ID, so the same ID gets the same
            // order on every call. For example, with A retained followed by B, C and D, a shuffle
            // of D, B, C gives A, D, B, C. j cannot overrun because randomItems holds exactly one
            // item per free slot.
            if(isDisplayedRandomly) {
                val rng = Random(KeyboardSettings.getInstance().getUniqueId().hashCode())
                randomItems.shuffle(rng)
                var j = 0
                for (i in 0 until allItems.size) {
                    if(allItems[i].isRetainPosition) {
                        continue
                    }

                    allItems[i] = randomItems[j++]
                }
            }

            return allItems
        }
    }

    // True when no minimum is set or the running SDK_INT meets it.
    fun isAndroidSdkSupported(): Boolean {
        return minAndroidSdk == null || Build.VERSION.SDK_INT >= minAndroidSdk
    }

    // Compares the constant 11719 with both bounds, each inclusive: a minimum of 11700 with a
    // maximum of 11719 passes, while a maximum of 11718 fails. The test 11719 - min < 0 is the
    // same as 11719 < min.
    fun isAppVersionSupported(): Boolean {
        return if (minAppVersion != null && 11719 - minAppVersion < 0) {
            false
        } else if (maxAppVersion != null && 11719 > maxAppVersion) {
            false
        } else {
            true
        }
    }

    // Both the epoch window and the hour window must hold, and a missing window counts as always
    // active.
    fun isActiveNow(): Boolean {
        return isWithinDateRange && isActiveAtCurrentHour
    }

    // Closing is allowed unless disable_close is explicitly true.
    val isCloseEnabled: Boolean
        get() = !(_disableClose ?: false)

    val isCricketScoreBannerEnabled: Boolean
        get() = isCricketScoreBanner == true

    // Applies the item check from isUnavailable at group level: true with no URL, no minimum, a
    // browser option or a WebView version code at or above the minimum.
    val isWebViewSupported: Boolean
        get() =url == null || (minWebViewVersion == null || !urlOpenOption.needsWebView() || minWebViewVersion <= KeyboardSettings.getInstance().getWebViewVersionCode())
}
