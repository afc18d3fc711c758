/*
 * Turns raw banner config JSON into a CricketBannerConfig, falling back to a fixed default theme
 * and an empty asset list. parse reads the JSON into ConfigJson through a Moshi adapter. It checks
 * the theme colors with ThemeJson.isValid, and only after that converts them with
 * Color.parseColor, deriving the two faded text colors from the text color. The nested enum
 * supplies a config endpoint per environment as a ValueProvider.
 */
package com.ixtebex.livecricketscore

import android.graphics.Color
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import briteren.CricketBannerConfig
import briteren.CricketBannerTheme
import app.flags.ValueProvider

internal class BannerConfigs {
    companion object {
        private val darkBlue = Color.parseColor("#00175F")
        private val mediumBlue = Color.parseColor("#19398A")
        private val lightBlue = Color.parseColor("#4761A1")
        private val white = Color.parseColor("#FFFFFF")
        /**
         * Both faded colors are the base text color with an alpha byte put in front, so "#FFFFFF"
         * becomes "#B3FFFFFF" here and "#CCFFFFFF" on the next line.
         */
        private val dimmedTextColor = Color.parseColor("#FFFFFF".withAlpha70())
        private val mutedTextColor = Color.parseColor("#FFFFFF".withAlpha80())

        private val defaultTheme: CricketBannerTheme = CricketBannerTheme(
            backgroundColor = darkBlue,
            primaryColor = mediumBlue,
            secondaryColor = lightBlue,
            textColor = white,
            dimedTextColor = dimmedTextColor,
            mutedTextColor = mutedTextColor
        )

        /**
         * This is returned for null input or a null parse result, and its empty asset list means
         * preloading loads nothing.
         */
        private val defaultConfig: CricketBannerConfig =
            CricketBannerConfig(
                assetsUrls = emptyList(),
                theme = defaultTheme
            )

        private val configAdapter: JsonAdapter<ConfigJson> =
            Moshi.Builder().build().adapter(ConfigJson::class.java)

        /**
         * Parses a cricket banner config from raw JSON.
         *
         * Missing or unparseable JSON gives the default config; a theme with invalid colors
         * is replaced by the default theme.
         */
        fun parse(json: String?): CricketBannerConfig {
            json ?: return defaultConfig
            // A JSON null literal gives the default config, while malformed JSON makes fromJson
            // throw instead of returning.
            val configJson = configAdapter.fromJson(json) ?: return defaultConfig

            val theme =
                when {
                    // Every color is validated before any parseColor call, because parseColor
                    // throws on bad input; if any one of the four fails, the whole theme falls
                    // back, not just that color.
                    configJson.themeJson.isValid() ->
                        with(configJson.themeJson) {
                            CricketBannerTheme(
                                backgroundColor = Color.parseColor(backgroundColor),
                                primaryColor = Color.parseColor(primaryColor),
                                secondaryColor = Color.parseColor(secondaryColor),
                                textColor = Color.parseColor(textColor),
                                dimedTextColor = Color.parseColor(textColor.withAlpha70()),
                                mutedTextColor = Color.parseColor(textColor.withAlpha80())
                            )
                        }
                    else -> defaultTheme
                }

            return CricketBannerConfig(
                assetsUrls = configJson.assetsUrls,
                theme = theme,
                lastUpdatedTime = configJson.lastUpdatedTime
            )
        }

        /**
         * Drops the leading '#' and puts '#' plus an alpha byte in front, so "#1A2B3C" becomes
         * "#B31A2B3C".
         */
        private fun String?.withAlpha70(): String = "#B3" + this?.drop(1)
        private fun String?.withAlpha80(): String = "#CC" + this?.drop(1)
    }

    enum class ConfigEnvironment(private val url: String) : ValueProvider<String> {
        LIVE("https://score.api.example/v1/config"),
        TEST("https://score.api.example/test/config");

        /**
         * The URL is the value this option provides, while getOptionDescription exposes the
         * constant name instead.
         */
        override fun getValue(): String = url

        fun getOptionDescription(): String = name
    }
}
