/*
 * Holds banner asset URLs, a theme and a last-update time value.
 */
package briteren

data class CricketBannerConfig(
    val assetsUrls : List<String>,
    val theme: CricketBannerTheme,
    val lastUpdatedTime: Long = 0
)
