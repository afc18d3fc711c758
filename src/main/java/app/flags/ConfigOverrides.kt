package app.flags

import android.content.Context
import app.core.AppServices

/**
 * The values set on the app config screen, read from the "app_config" preferences RemoteConfig
 * writes them to, and kept in memory until the next refresh.
 */
object ConfigOverrides {
    /**
     * Volatile, so a map set by refresh on one thread is seen by readers on others; two refreshes
     * at the same time only load twice.
     */
    @Volatile
    private var overrides: Map<String, Any?>? = null

    /** Reloads the overrides; without force only when they were never loaded. */
    fun refresh(force: Boolean) {
        if (!force && overrides != null) {
            return
        }
        val stored = AppServices.getAppContext().getSharedPreferences("app_config", Context.MODE_PRIVATE).all
        // Custom option lists share the file; Double overrides are stored as Float.
        overrides = stored.filterKeys { !it.startsWith("custom_options_2_") }
            .mapValues { (_, value) -> if (value is Float) value.toDouble() else value }
    }

    fun getOverride(key: String): Any? {
        // The first lookup loads the file; later ones read the cached map until a forced refresh.
        // A missing key gives null.
        refresh(false)
        return overrides?.get(key)
    }
}
