package briteren

import androidx.annotation.ColorInt

/**
 * Colours of the cricket score banner, parsed from the config's theme: background, primary and
 * secondary fills, the text colour and its 70% (dimmed) and 80% (muted) variants.
 */
data class CricketBannerTheme(
    @ColorInt val backgroundColor: Int,
    @ColorInt val primaryColor: Int,
    @ColorInt val secondaryColor: Int,
    @ColorInt val textColor: Int,
    @ColorInt val dimedTextColor: Int,
    @ColorInt val mutedTextColor: Int
)
