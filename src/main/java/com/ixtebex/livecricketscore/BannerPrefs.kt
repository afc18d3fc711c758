/*
 * Keeps the banner's opened flag and its raw config JSON in a private SharedPreferences file,
 * behind one lazily created instance. initialize must run first with a Context, because every
 * Access function reads the lateinit sharedPref and throws before it is set. Writes go through
 * apply, so they are asynchronous; loadConfig reparses the stored string through
 * BannerConfigs.parse, so a missing key gives the default config.
 */
package com.ixtebex.livecricketscore

import android.content.Context
import android.content.SharedPreferences
import briteren.CricketBannerConfig

class BannerPrefs {
    companion object Access {
        /**
         * The instance is created on first access and initialize only fills in its fields, so
         * calling initialize again replaces the context and preferences it holds.
         */
        private val instance: Lazy<BannerPrefs> = lazy { BannerPrefs() }
        val bannerPrefs: BannerPrefs
            get() = instance.value

        @JvmStatic
        fun initialize(context: Context) {
            bannerPrefs.init(context)
        }

        fun isBannerOpened(): Boolean {
            return bannerPrefs.sharedPref
                .getBoolean(PREF_CRICKET_SCORE_BANNER_OPENED, false)
        }

        fun setBannerOpened(value: Boolean) {
            bannerPrefs.sharedPref
                .edit()
                .putBoolean(PREF_CRICKET_SCORE_BANNER_OPENED, value)
                .apply()
        }

        fun clearConfig() {
            bannerPrefs.sharedPref
                .edit()
                .remove(PREF_CRICKET_SCORE_BANNER_CONFIG)
                .apply()
        }

        fun loadConfig(): CricketBannerConfig {
            val config =
                bannerPrefs.sharedPref
                    .getString(PREF_CRICKET_SCORE_BANNER_CONFIG, null)
            return BannerConfigs.parse(config)
        }

        /**
         * This stores the raw response text rather than a parsed object, so every load parses it
         * again.
         */
        fun saveConfig(config: String) {
            bannerPrefs.sharedPref
                .edit()
                .putString(PREF_CRICKET_SCORE_BANNER_CONFIG, config)
                .apply()
        }
    }

    private lateinit var sharedPref: SharedPreferences
    private lateinit var appContext: Context

    private fun init(context: Context) {
        appContext = context
        sharedPref = context.getSharedPreferences(PREF_CRICKET_SCORE_BANNER_PREF, Context.MODE_PRIVATE)
    }
}

private const val PREF_CRICKET_SCORE_BANNER_CONFIG = "pref_cricket_score_banner_config"
private const val PREF_CRICKET_SCORE_BANNER_PREF = "cricket_score_banner_pref"
private const val PREF_CRICKET_SCORE_BANNER_OPENED = "pref_cricket_score_banner_opened"
