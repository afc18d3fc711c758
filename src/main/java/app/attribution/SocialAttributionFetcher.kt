package app.attribution

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import app.settings.KeyboardSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads Meta's install referrer for this app from the Facebook or Instagram app (their
 * InstallReferrerProvider content providers) and keeps it in the no-backup settings, so the install
 * sync can send it.
 */
class SocialAttributionFetcher(private val platform: Platform) {

    enum class Platform(val authority: String, val prefix: String) {
        /**
         * The prefix names the settings keys this platform's values are stored under, as in
         * "fb_install_referrer".
         */
        FACEBOOK("com.facebook.katana.provider.InstallReferrerProvider", "fb"),
        INSTAGRAM("com.instagram.contentprovider.InstallReferrerProvider", "ig"),
    }

    /** The referrer, or null when the platform app is missing, knows no referrer, or the query fails. */
    suspend fun fetch(context: Context): String? = withContext(Dispatchers.IO) {
        // Without a Facebook app id in the manifest there is nothing to ask for.
        val appId = facebookAppId(context) ?: return@withContext null
        val uri = Uri.parse("content://${platform.authority}/$appId")
        val columns = arrayOf("install_referrer", "is_ct", "actual_timestamp")
        try {
            // query returns null when no provider has this authority, so an absent app yields
            // null.
            context.contentResolver.query(uri, columns, null, null, null)?.use { cursor ->
                if (!cursor.moveToFirst()) {
                    // An empty cursor stores nothing and leaves earlier values in place.
                    return@use null
                }
                val referrer = cursor.getString(cursor.getColumnIndexOrThrow("install_referrer"))
                // All three values are written together, so they always come from the same row.
                KeyboardSettings.getInstance().noBackupPrefs.edit()
                    .putString("${platform.prefix}_install_referrer", referrer)
                    .putInt("${platform.prefix}_is_ct", cursor.getInt(cursor.getColumnIndexOrThrow("is_ct")))
                    .putLong("${platform.prefix}_install_timestamp", cursor.getLong(cursor.getColumnIndexOrThrow("actual_timestamp")))
                    .apply()
                referrer
            }
        } catch (e: Exception) {
            // Any failure (a refused permission, a missing column) reads as no referrer.
            null
        }
    }

    /** The app id the Facebook SDK reads from the manifest meta-data. */
    private fun facebookAppId(context: Context): String? {
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            // The meta-data may be a number, so it is turned into a string.
            info.metaData?.get("com.facebook.sdk.ApplicationId")?.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    companion object {
        /** What fetch stored for each platform, keyed as sent to the install sync. */
        @JvmStatic
        fun getAttributionMap(): Map<String, Any> {
            val prefs = KeyboardSettings.getInstance().noBackupPrefs
            val map = LinkedHashMap<String, Any>()
            for (platform in Platform.entries) {
                // Platforms with no stored referrer are left out, along with their other two keys.
                val referrer = prefs.getString("${platform.prefix}_install_referrer", null) ?: continue
                map["${platform.prefix}_install_referrer"] = referrer
                // Defaults only matter if the referrer was written without them, which fetch never
                // does.
                map["${platform.prefix}_is_ct"] = prefs.getInt("${platform.prefix}_is_ct", 0)
                map["${platform.prefix}_install_timestamp"] = prefs.getLong("${platform.prefix}_install_timestamp", 0L)
            }
            return map
        }
    }
}
