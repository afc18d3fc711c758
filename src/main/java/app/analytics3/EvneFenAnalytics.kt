/*
 * Builds and uploads one analytics record per setup-step event. logEvent first asks
 * EvneFenPrefs.shouldTrack whether the step may still be sent. It then merges the caller's body
 * with device details from addDeviceInfo, including a JSON summary of enabled input methods and,
 * on one manufacturer, a ROM version read through getprop. sendToServer queues the map as a PUT
 * request addressed by installation id, and the step is marked done right after queuing, without
 * waiting for a response. EvneFenPrefs.init must have run first, because the step checks read a
 * lateinit preferences field.
 */
package app.analytics3

import android.content.Context
import android.os.Build
import android.view.inputmethod.InputMethodManager
import app.common.AppUtils
import app.flags.RemoteConfig
import app.logging.Timber
import app.network.NetworkDefaults
import app.network.volley.JsonObjectRequest
import app.network.volley.RequestManager
import app.network.volley.RetryPolicy
import app.settings.KeyboardSettings
import com.android.volley.Request
import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class EvneFenAnalytics {

    companion object {

        /**
         * Writes into the map after the caller's body is already in it, so a key set here replaces
         * a same-named key from the body; values are read from RemoteConfig, KeyboardSettings and
         * Build at call time.
         */
        private fun addDeviceInfo(params: MutableMap<String, Any?>, context: Context) {
            val enabledKeyboards = getEnabledKeyboards2(context)
            params["installation_id"] = KeyboardSettings.getInstance().installationId
            params["experiment_group"] = RemoteConfig.getString("group")
            params["exp1_group"] = RemoteConfig.getString("group")

            params["exp2_group"] = RemoteConfig.getString("exp2_group")
            params["exp3_group"] = RemoteConfig.getString("exp3_group")
            params["exp4_group"] = RemoteConfig.getString("exp4_group")

            params["language"] = "russian"
            params["current_app_version_code"] = 11719
            params["first_app_version_code"] =
                KeyboardSettings.getInstance().getFirstAppVersionCode(0)
            params["device_model"] = Build.MODEL
            params["device_manufacturer"] = Build.MANUFACTURER
            params["os_version"] = Build.VERSION.SDK_INT.toString()
            params["custom_rom_version"] = getCustomRomVersion()
            params["count_in_picker"] = enabledKeyboards.countInPicker
            params["enabled_keyboards"] = enabledKeyboards.enabledKeyboards
            params["os_version_incremental"] = Build.VERSION.INCREMENTAL
            params["os_display_version"] = Build.DISPLAY
            params["is_dark_mode"] = AppUtils.isDarkTheme(context)
        }

        private fun afterSend(map: Map<String, Any?>, eventName: String) {
        }

        /**
         * Returns a JSON array with one object per enabled input method, holding its id and its
         * enabled subtypes, together with the picker count summed over all methods except the two
         * voice services.
         */
        private fun getEnabledKeyboards2(context: Context): EnabledKeyboardsInfo {
            val enabledInputMethods = AppUtils.getEnabledInputMethods(context)
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            var countInPicker = 0
            val enabledKeyboards = JSONArray()
            for (inputMethod in enabledInputMethods) {
                val keyboard = JSONObject()
                keyboard.put("id", inputMethod.id)
                val subtypes = JSONArray()
                var countInPickerForKeyboard = 0
                for (subtype in inputMethodManager.getEnabledInputMethodSubtypeList(
                    inputMethod,
                    true
                )) {
                    val subty = JSONObject()
                    // The flag is written only when true, so an absent key means a non-auxiliary
                    // subtype.
                    if (subtype.isAuxiliary) {
                        subty.put("subtype_is_auxiliary", subtype.isAuxiliary)
                    }
                    subty.put(
                        "display_name",
                        subtype.getDisplayName(
                            context,
                            inputMethod.packageName,
                            inputMethod.serviceInfo.applicationInfo
                        )
                    )
                    subtypes.put(subty)
                    if (!subtype.isAuxiliary) {
                        countInPickerForKeyboard++
                    }
                }
                keyboard.put("enabled_subtypes", subtypes)
                enabledKeyboards.put(keyboard)
                // Voice input services are not counted as keyboards in the picker
                if (inputMethod.id != "com.google.android.tts/com.google.android.apps.speech.tts.googletts.settings.asr.voiceime.VoiceInputMethodService"
                    && inputMethod.id != "com.google.android.googlequicksearchbox/com.google.android.voicesearch.ime.VoiceInputMethodService"
                ) {
                    // Each counted method adds its non-auxiliary subtypes but never less than one:
                    // a method with no such subtypes adds 1, one with three adds 3, so the two
                    // together give 4.
                    countInPicker += countInPickerForKeyboard.coerceAtLeast(1)
                }
            }
            return EnabledKeyboardsInfo(enabledKeyboards, countInPicker)
        }

        /**
         * Returns an empty string for other manufacturers or when the property cannot be read;
         * otherwise the first line printed by getprop.
         */
        private fun getCustomRomVersion(): String {
            if (!Build.MANUFACTURER.contains("Xiaomi")) return ""

            fun getProperty(key: String): String? {
                var reader: BufferedReader? = null
                try {
                    val process = Runtime.getRuntime().exec("getprop $key")
                    reader = BufferedReader(InputStreamReader(process.inputStream), 1024)
                    // readLine gives null when the process prints nothing, and the caller turns
                    // that null into an empty string.
                    val result = reader.readLine()
                    reader.close()
                    // Cleared after a successful close so the finally block does not close the
                    // reader a second time.
                    reader = null
                    return result
                } catch (e: IOException) {
                    return null
                } finally {
                    if (reader != null) {
                        try {
                            reader.close()
                        } catch (e: IOException) {
                            // Ignore
                        }
                    }
                }
            }

            // MIUI
            return getProperty("ro.miui.ui.version.name") ?: ""
        }

        private fun sendToServer(context: Context, params: Map<String, Any?>) {
            // The installation id goes into the query as an eq. filter, so every event from one
            // installation is sent to a URL naming the same id.
            val url = "${RemoteConfig.getString("analytics_rest_url")}/easy_config_gegevensverzameling_v2?installation_id=eq.${KeyboardSettings.getInstance().installationId}"
            val jsonRequestLazy = JsonObjectRequest(Request.Method.PUT, url, params,
                null, null, NetworkDefaults.headers(), false)
            jsonRequestLazy.setRetryPolicy(RetryPolicy(20_000))
            jsonRequestLazy.setTag("EvneFenAnalytics")
            RequestManager.fromContext(context).addToRequestQueue(jsonRequestLazy)
            Timber.logVerbose("Sent data to server")
        }

        @JvmStatic
        fun logEvent(context: Context, eventName: String, body: Map<String, Any?>) {
            // Returns before any device info is gathered, so an ignored event starts no system
            // queries and no getprop process.
            if (!EvneFenPrefs.shouldTrack(eventName)) {
                return
            }
            val params = buildMap<String, Any?> {
                putAll(body)
                addDeviceInfo(this, context)
            }
            sendToServer(context, params)
            // Recording the step here makes later calls for this step, and for every earlier one,
            // return early in shouldTrack.
            EvneFenPrefs.instance.markStepDone(eventName)
            afterSend(params, eventName)
        }
    }

    data class EnabledKeyboardsInfo(
        val enabledKeyboards: JSONArray,
        val countInPicker: Int
    )

}
