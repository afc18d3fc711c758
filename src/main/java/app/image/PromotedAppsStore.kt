/*
 * Persists app entries and popularity scores in three SharedPreferences files: one for app
 * entries, one for integer scores per package, and one for a flag recording whether a cache was
 * written. Each app entry is keyed by its package name, with "@" appended when the app is not
 * launchable. Its value is the component name and the label joined by "!". getLocalApps reads
 * every entry back, splits the value, and uses the key's form to mark the default launch activity.
 */
package app.image

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.ixtebex.vellabex.LocalAppModel

/**
 * Manages data persistence for local apps and their meta data.
 */
class PromotedAppsStore(context: Context) {
    private val launchablePrefs: SharedPreferences =
        context.getSharedPreferences("launchable_apps", Context.MODE_PRIVATE)

    private val nonLaunchablePrefs: SharedPreferences =
        context.getSharedPreferences("non_launchable_apps", Context.MODE_PRIVATE)

    private val commonPrefs: SharedPreferences =
        context.getSharedPreferences("prefs_local_app_cache_common", Context.MODE_PRIVATE)

    fun hasCached(): Boolean =
        commonPrefs.getBoolean("has_cached", false)

    /*
        |---------------------------------------------------------------|
        | PACKAGE_NAME (KEY)      COMPONENT_NAME    ACTIVITY_LABEL      |
        | com.google.gmail        gmail.Home        Gmail               |
        | com.amazon.shopping     home.MainActivity Amazon Shopping      |
        |---------------------------------------------------------------|
    */

    fun putApp(packageName: String, componentName: String, label: String, launchable: Boolean) {
        // For example, a non-launchable package "com.example.app" gets the key "com.example.app@",
        // and component "ui.Main" with label "Example" gives the value "ui.Main!Example".
        val key = buildKey(packageName, launchable)
        val value = componentName + DELIMITER_INNER + label

        // Launchable and non-launchable entries share one file, and only the key suffix tells them
        // apart.
        launchablePrefs.edit { putString(key, value) }
    }

    /**
     * Looks up only the plain package-name key, so an entry stored with the "@" suffix is not
     * found here and an empty string is returned.
     */
    fun getAppLabel(packageName: String): String {
        val entries = getPackageEntries(packageName)
        if (entries.isEmpty()) return ""
        return entries[1]
    }

    private fun getPackageEntries(packageName: String): List<String> =
        launchablePrefs.getString(packageName, null)?.split(DELIMITER_INNER) ?: emptyList()

    fun getLaunchableKeys(): ArrayList<String> =
        ArrayList(launchablePrefs.all.keys)

    fun getLocalApps(): ArrayList<LocalAppModel> {
        val apps = ArrayList<LocalAppModel>()

        for (key in launchablePrefs.all.keys) {
            val entries = getPackageEntries(key)
            if (entries.isEmpty()) continue
            val componentName = entries[0]
            val activityLabel = entries[1]
            val packageName = getBaseKey(key)
            // A key without the suffix equals its base name, so "com.example.app" counts as a
            // default launch activity and "com.example.app@" does not.
            val isLaunchableApp = key == packageName

            apps.add(
                LocalAppModel(
                    name = activityLabel,
                    packageName = packageName,
                    componentName = componentName,
                    lastOpenedTime = -1,
                    priority = 2,
                    isDefaultLaunchActivity = isLaunchableApp
                )
            )
        }
        return apps
    }

    fun getPopularityMap(): Map<String, Int> = nonLaunchablePrefs.all as Map<String, Int>

    /**
     * Removes both the launchable and the non-launchable key, so the caller passes the bare
     * package name.
     */
    fun removeApp(packageName: String) {
        // Do not use buildKey(...)
        launchablePrefs.edit { remove(packageName).remove("$packageName@") }
    }

    fun putPopularity(popularityMap: Map<String, Int>) {
        for ((packageName, score) in popularityMap) {
            // Each score is written in its own edit, with one apply per entry.
            nonLaunchablePrefs.edit { putInt(packageName, score) }
        }
    }

    fun setHasCached(value: Boolean) {
        commonPrefs.edit { putBoolean("has_cached", value) }
    }

    private fun buildKey(packageName: String, launchable: Boolean): String =
        packageName + (if (launchable) "" else NON_LAUNCHABLE_PACKAGE_INDICATOR)

    companion object Companion {
        private const val DELIMITER_INNER = "!"

        const val NON_LAUNCHABLE_PACKAGE_INDICATOR = "@"

        /**
         * Strips the non-launchable indicator from a stored key.
         * @param key The stored key.
         * @return The package name part of the key.
         */
        fun getBaseKey(key: String): String {
            // Keeps everything before the first "@", so "com.example.app@" becomes
            // "com.example.app", while a key without "@" is returned unchanged.
            val atIndex = key.indexOf(NON_LAUNCHABLE_PACKAGE_INDICATOR)
            return if (key.contains(NON_LAUNCHABLE_PACKAGE_INDICATOR)) {
                key.substring(0, atIndex)
            } else key
        }
    }
}
