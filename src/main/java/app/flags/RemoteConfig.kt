/*
 * Resolves typed configuration values in a fixed order: a stored override comes first, then
 * Firebase Remote Config for entries marked remote, then the compiled-in default from
 * AppConstants. fetchConfig starts a fetch, onFetchComplete logs the outcome and activates the
 * fetched values, and onActivated then refreshes ConfigOverrides. setOverride and clearOverride
 * write to the preferences file opened by init, and setOverride also keeps a short JSON history of
 * entered values that are not predefined options. init must run before any method that uses
 * mSharedPrefs, because the lateinit property throws until it is set.
 */
package app.flags

import analytics.AnalyticsEvent
import android.content.Context
import android.content.SharedPreferences
import app.analytics2.EventLogger
import app.core.AppServices
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import kotlin.reflect.KClass
import org.json.JSONArray

object RemoteConfig {
    private lateinit var mSharedPrefs: SharedPreferences

    @JvmStatic
    fun init(context: Context) {
        // Repeated calls leave the first preferences instance in place; mode 0 is MODE_PRIVATE.
        if (!RemoteConfig::mSharedPrefs.isInitialized) {
            mSharedPrefs = context.applicationContext.getSharedPreferences("app_config", 0)
        }
    }

    @JvmStatic
    fun fetchConfig(context: Context) {
        // The SDK's recorded fetch time is captured before the fetch so onFetchComplete can tell
        // whether this fetch recorded a new one.
        val prevLastFetch = getLastFetchTime(context)
        // 3600 is the minimum fetch interval in seconds passed to Firebase, which may serve cached
        // values within it.
        AppServices.getRemoteConfig().fetch(3600L).addOnCompleteListener { result ->
            onFetchComplete(context, prevLastFetch, result)
        }
    }

    private fun onFetchComplete(context: Context, prevLastFetch: Long, task: Task<*>) {
        // A failed fetch is logged by its cause and returns here, so nothing is activated.
        if (!task.isSuccessful) {
            val ex = task.exception
            if (ex is FirebaseRemoteConfigFetchThrottledException) {
                EventLogger.logSimpleEvent(AnalyticsEvent.REMOTE_CONFIG_FETCH_FAILED_THROTTLED)
            } else if (ex is FirebaseRemoteConfigServerException) {
                EventLogger.logSimpleEvent(AnalyticsEvent.REMOTE_CONFIG_FETCH_FAILED_SERVER)
            } else if (ex is FirebaseRemoteConfigClientException) {
                // ignore
            } else {
                EventLogger.logSimpleEvent(AnalyticsEvent.REMOTE_CONFIG_FETCH_FAILED_OTHER)
            }
            return
        }
        // Success is logged only when the recorded time moved, e.g. from -1 to a timestamp; a
        // completion served without a new fetch time is not counted.
        if (getLastFetchTime(context) != prevLastFetch) {
            EventLogger.logSimpleEvent(AnalyticsEvent.REMOTE_CONFIG_FETCH_SUCCESS)
        }
        // Activation runs on every successful completion, whether or not success was logged.
        AppServices.getRemoteConfig().activate().addOnCompleteListener { task1 -> onActivated(task1) }
    }

    private fun onActivated(task: Task<*>) {
        ConfigOverrides.refresh(false)
    }

    @JvmStatic
    fun getBoolean(key: String): Boolean {
        return readValue(key, Boolean::class) as Boolean
    }

    @JvmStatic
    fun getDouble(key: String): Double {
        return readValue(key, Double::class) as Double
    }

    private fun getLastFetchTime(context: Context): Long {
        // reads the last fetch time from the remote config SDK's own settings file
        val frcName = String.format(
            "%s_%s_%s_%s",
            "frc",
            FirebaseApp.getInstance().options.applicationId,
            "firebase",
            "settings"
        )
        return context.getSharedPreferences(frcName, Context.MODE_PRIVATE)
            .getLong("last_fetch_time_in_millis", -1)
    }

    @JvmStatic
    fun getLong(key: String): Long {
        return readValue(key, Long::class) as Long
    }

    @JvmStatic
    fun getString(key: String): String {
        return readValue(key, String::class) as String
    }

    /**
     * Unknown keys throw, a default whose class differs from the requested type throws, and then
     * the first source that applies wins. E.g. getLong on a key whose default is 5L, with no
     * override and isRemoteConfig false, returns 5.
     */
    private fun readValue(key: String, type: KClass<*>): Any {
        if (!AppConstants.getConstants().containsKey(key)) {
            throw Exception("Key $key with type $type not present in AppConfig")
        }
        val c = AppConstants.getConstants()[key]!!
        if (c.defaultValue.javaClass.kotlin != type) {
            throw Exception("Type mismatch")
        }
        val overrideValue = ConfigOverrides.getOverride(key)
        if (overrideValue != null) {
            // the override's type is compared, but a mismatch is not rejected
            overrideValue::class == type
            // read override value
            return overrideValue
        }
        // Remote entries always return the SDK getter's result and never reach c.defaultValue.
        if (c.isRemoteConfig) {
            return when (type) {
                Long::class -> AppServices.getRemoteConfig().getLong(key)
                String::class -> AppServices.getRemoteConfig().getString(key)
                Boolean::class -> AppServices.getRemoteConfig().getBoolean(key)
                Double::class -> AppServices.getRemoteConfig().getDouble(key)
                else -> throw Exception("Invalid type")
            }
        }
        return c.defaultValue
    }

    @JvmStatic
    fun <E, T : ValueProvider<E>> getEnumValue(key: String, type: KClass<*>, options: List<T>): T {
        val c = AppConstants.getConstants()[key] ?: throw Exception("Key not present in AppConfig")
        val value: Any = readValue(key, type)
        return options.firstOrNull { it.getValue() == value }
            ?: (options.firstOrNull {
                it.getValue() == c.defaultValue
            } ?: throw Exception("Default value not set"))
    }

    private fun addCustomOption(key: String, value: String) {
        // One oldest entry is dropped only when more than five are stored: six stored drops to
        // five, then grows back to six, so a history started empty never exceeds six.
        val prevOptions = ArrayList(getCustomOptions(key))
        if (prevOptions.size > 5) {
            prevOptions.removeAt(0)
        }
        prevOptions.add(value)
        mSharedPrefs.edit().putString("custom_options_2_$key", JSONArray(prevOptions).toString()).apply()
    }

    fun getValue(key: String, constant: ConfigOption<*>): Any {
        return readValue(key, constant.type)
    }

    fun getCustomOptions(key: String): List<String> {
        // Any throwable while reading or parsing, including a call made before init, yields an
        // empty list.
        return try {
            val json = mSharedPrefs.getString("custom_options_2_$key", null)
            val array = JSONArray(json)
            val result = ArrayList<String>()
            for (i in 0 until array.length()) {
                result.add(array.getString(i))
            }
            result
        } catch (ignored: Throwable) {
            emptyList()
        }
    }

    fun isModified(constant: ConfigOption<*>): Boolean {
        // For remote entries, "modified" means an override is stored; for the others, the resolved
        // value, which already includes any override, is compared with the default.
        if (constant.isRemoteConfig) {
            return mSharedPrefs.contains(constant.key)
        }
        return constant.defaultValue != getValue(constant.key, constant)
    }

    fun setOverride(key: String, type: KClass<*>, value: String) {
        val c = AppConstants.getConstants()[key] ?: throw Exception("Key not present in AppConfig")
        // Parsing happens before any write, so a malformed Long or Double string throws
        // NumberFormatException and nothing is stored; toBoolean yields false for anything except
        // "true", ignoring case.
        val typedVal: Any = when (type) {
            Long::class -> {
                val l = value.toLong()
                mSharedPrefs.edit().putLong(key, l).apply()
                l
            }
            String::class -> {
                mSharedPrefs.edit().putString(key, value).apply()
                value
            }
            Boolean::class -> {
                val b = value.toBoolean()
                mSharedPrefs.edit().putBoolean(key, b).apply()
                b
            }
            // Double entries are parsed and stored as Float, so typedVal is a Float here.
            Double::class -> {
                val f = value.toFloat()
                mSharedPrefs.edit().putFloat(key, f).apply()
                f
            }
            else -> throw Exception("Invalid type")
        }
        // Only values that are neither a predefined option nor the default enter the custom
        // history.
        if (!c.options.values.contains(typedVal) && typedVal != c.defaultValue) {
            addCustomOption(key, value)
        }
        ConfigOverrides.refresh(true)
    }

    fun clearOverride(key: String) {
        if (!AppConstants.getConstants().containsKey(key)) {
            throw Exception("Key not present in AppConfig")
        }
        // Only the stored override is removed; the custom history for the key remains.
        mSharedPrefs.edit().remove(key).apply()
        ConfigOverrides.refresh(true)
    }
}
