/*
 * Holds the state of one voice recording session and flattens it into a string map for analytics.
 * The recording file name is fixed when the model is built: the current time in milliseconds plus
 * ".wav" when isDesh is true, otherwise ".3gp". toAnalyticsMap reads RemoteConfig,
 * KeyboardSettings and Build on every call, so those values reflect the moment of the call.
 * Callers update the var fields during the session before reading the map.
 */
package voice.analytics

import android.os.Build
import app.flags.RemoteConfig
import app.settings.KeyboardSettings

data class VoiceAnalyticsModel(
    val isDesh: Boolean,
    private val activePackage: String?,
    var text: String = "",
    private val isEnglish: Boolean = false,
    var isCorrected: Boolean = false,
    var isInterrupted: Boolean = true,
    var isMuted: Boolean = false,
    var didKeyboardClose: Boolean = false,
    var correctedText: String? = "",
    var isRecordingCorrupted: Boolean = false,
    private var isChosenFromAlternates: Boolean = false,
) {

    /**
     * Because these are body properties, they are outside the data class's equals and hashCode. A
     * copy() gets a fresh timestamp and so a different fileName.
     */
    private val timeNowStr = System.currentTimeMillis().toString()
    private val fileExtension = if (isDesh) ".wav" else ".3gp"
    val fileName = timeNowStr + fileExtension

    fun toAnalyticsMap(): Map<String, String> {

        val analyticsMap: MutableMap<String, String> = HashMap()

        analyticsMap["recording_text"] = text
        analyticsMap["is_corrected"] = isCorrected.toString()
        analyticsMap["is_desh"] = isDesh.toString()
        analyticsMap["is_recording_corrupted"] = isRecordingCorrupted.toString()
        // "group" and "exp1_group" both read the same remote config key.
        analyticsMap["group"] = RemoteConfig.getString("group")
        analyticsMap["exp1_group"] = RemoteConfig.getString("group")
        analyticsMap["exp2_group"] = RemoteConfig.getString("exp2_group")
        analyticsMap["exp3_group"] = RemoteConfig.getString("exp3_group")
        analyticsMap["exp4_group"] = RemoteConfig.getString("exp4_group")

        analyticsMap["is_interrupted"] = isInterrupted.toString()
        analyticsMap["is_english"] = isEnglish.toString()
        analyticsMap["is_muted"] = isMuted.toString()
        analyticsMap["did_keyboard_close"] = didKeyboardClose.toString()
        analyticsMap["uuid"] = KeyboardSettings.getInstance().uniqueId
        analyticsMap["device_sdk"] = Build.VERSION.SDK_INT.toString()
        analyticsMap["device_manufacturer"] = Build.MANUFACTURER
        analyticsMap["device_model"] = Build.MODEL
        analyticsMap["language"] = "russian"
        analyticsMap["app_version_code"] = "11719"
        analyticsMap["app_version_name"] = "17.1.9"

        // corrected_text defaults to an empty string, so it is sent empty unless it is set to
        // null, in which case the key is left out.
        correctedText?.let {
            analyticsMap["corrected_text"] = it
        }

        // active_package is left out entirely when no package was given.
        activePackage?.let {
            analyticsMap["active_package"] = it
        }

        return analyticsMap
    }

    companion object
}
