/*
 * Reads a keyboard theme from Android styled attributes into three process-wide snapshots: colors,
 * Lottie raw resource ids and drawable ids. loadTheme opens four TypedArrays over the same
 * AttributeSet and resolves each attribute with a fallback. It then builds fresh immutable data
 * objects, swaps them into the object's properties and recycles the arrays. Until loadTheme runs,
 * every property holds defaults whose ids and colors are all 0, and callers only read the
 * snapshots through their static getters.
 */
package app.keyboard.theme

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.compose.ui.graphics.Color
import app.common.AppUtils
import app.res.Layouts
import app.res.ResourceIds2
import app.res.StyleRes
import app.res.Strings
import app.res.Themes

object KeyboardTheme {
    /**
     * Only loadTheme replaces this value. Java callers reach it through a static getter, and
     * before any load every slot is KeyboardColor(0).
     */
    var colors: KeyboardColors = KeyboardColors()
        @JvmStatic get
        private set

    var lotties: KeyboardLotties = KeyboardLotties()
        @JvmStatic get
        private set

    var drawables: KeyboardDrawables = KeyboardDrawables()
        @JvmStatic get
        private set

    /**
     * Must run before theme values are read, and again whenever the theme should change. Each call
     * replaces the whole snapshot rather than merging into the previous one.
     */
    fun loadTheme(context: Context, attrs: AttributeSet?) {
        // This array and the next fall back to the keyboard theme style attribute and then to
        // StyleRes.defaultKeyboardTheme, so a value missing from attrs can still resolve from that
        // default style.
        val themeRefAttr = context.obtainStyledAttributes(
            attrs,
            ResourceIds2.themeAttrs,
            Layouts.keyboardThemeStyle,
            StyleRes.defaultKeyboardTheme
        )
        val lottieRefAttr = context.obtainStyledAttributes(
            attrs,
            ResourceIds2.lottieAttrs,
            Layouts.keyboardThemeStyle,
            StyleRes.defaultKeyboardTheme
        )
        // With defStyleAttr and defStyleRes both 0, this array and the next see only attrs and the
        // context theme, so unset entries drop to the defaults passed to getColor or
        // getResourceId.
        val colorRefGlobal = context.obtainStyledAttributes(
            attrs,
            ResourceIds2.globalAttrs,
            0,
            0
        )
        val colorRefAttr = context.obtainStyledAttributes(
            attrs,
            ResourceIds2.colorAttrs,
            0,
            0
        )

        // getResourceId returns its second argument when an attribute is absent, so each Lottie id
        // falls back to the matching Themes resource. The loading animation is read from the
        // global array, not from the Lottie one.
        lotties = KeyboardLotties(
            keyHighlightWide = lottieRefAttr.getResourceId(ResourceIds2.lottieKeyHighlightWide, Themes.keyHighlightWide),
            keyHighlight = lottieRefAttr.getResourceId(ResourceIds2.lottieKeyHighlight, Themes.keyHighlight),
            keyHighlightWideForHome = lottieRefAttr.getResourceId(ResourceIds2.lottieKeyHighlightWideForHome, Themes.keyHighlightWideForHome),
            keyHighlightForHome = lottieRefAttr.getResourceId(ResourceIds2.lottieKeyHighlightForHome, Themes.keyHighlightForHome),
            loadingAnimationLottie = colorRefGlobal.getResourceId(ResourceIds2.loadingAnimationLottie, Themes.loadingAnimation)
        )

        // getColor falls back to 0, a fully transparent ARGB value, so a color missing from the
        // theme draws as invisible rather than failing.
        val surface = KeyboardColor(colorRefAttr.getColor(ResourceIds2.colorSurface, 0))
        val onSurfaceTrail = KeyboardColor(colorRefAttr.getColor(ResourceIds2.colorOnSurfaceTrail, 0))
        val onSurfaceHigh = KeyboardColor(colorRefAttr.getColor(ResourceIds2.colorOnSurfaceHigh, 0))
        val onSurfaceLow = KeyboardColor(colorRefAttr.getColor(ResourceIds2.colorOnSurfaceLow, 0))
        val onSurface = KeyboardColor(colorRefAttr.getColor(ResourceIds2.colorOnSurface, 0))
        val onSecondaryContainer = KeyboardColor(colorRefAttr.getColor(ResourceIds2.colorOnSecondaryContainer, 0))
        val primaryContainer = KeyboardColor(colorRefAttr.getColor(ResourceIds2.colorPrimaryContainer, 0))
        val secondaryContainer = KeyboardColor(colorRefAttr.getColor(ResourceIds2.colorSecondaryContainer, 0))
        val onSurfaceContainerVariant = KeyboardColor(colorRefAttr.getColor(ResourceIds2.colorOnSurfaceContainerVariant, 0))
        val colorRipple = KeyboardColor(colorRefAttr.getColor(ResourceIds2.colorRipple, 0))
        val topViewIconsHighlightColor = KeyboardColor(colorRefAttr.getColor(ResourceIds2.colorTopViewIconsHighlight, 0))
        val onTertiaryContainer = KeyboardColor(colorRefAttr.getColor(ResourceIds2.colorOnTertiaryContainer, 0))
        // Unlike their neighbours, this color and the next are read from the global attribute set
        // instead of the color set.
        val vellaBexTextColor = KeyboardColor(colorRefGlobal.getColor(ResourceIds2.vellaBexTextColor, 0))
        val vellaBexInstallButtonTextColor = KeyboardColor(colorRefGlobal.getColor(ResourceIds2.vellaBexInstallButtonTextColor, 0))
        val surfaceOverlay = KeyboardColor(colorRefAttr.getColor(ResourceIds2.colorSurfaceOverlay, 0))
        val outlineColor = KeyboardColor(colorRefAttr.getColor(ResourceIds2.colorOutline, 0))
        val overlayColor = KeyboardColor(colorRefAttr.getColor(ResourceIds2.colorOverlay, 0))
        val outline = KeyboardColor(colorRefAttr.getColor(ResourceIds2.colorOutline, 0))
        val surfaceContainerVariant = KeyboardColor(colorRefAttr.getColor(ResourceIds2.colorSurfaceContainerVariant, 0))
        val onSurfaceLowest = KeyboardColor(colorRefAttr.getColor(ResourceIds2.colorOnSurfaceLowest, 0))
        val surfaceContainerLow = KeyboardColor(colorRefAttr.getColor(ResourceIds2.colorSurfaceContainerLow, 0))
        val accentContainer = KeyboardColor(colorRefAttr.getColor(ResourceIds2.colorAccentContainer, 0))
        val onPrimaryContainer = KeyboardColor(colorRefAttr.getColor(ResourceIds2.colorOnPrimaryContainer, 0))
        val onPrimaryContainerVariant = KeyboardColor(colorRefAttr.getColor(ResourceIds2.colorOnPrimaryContainerVariant, 0))
        val accentButtonColor = KeyboardColor(colorRefAttr.getColor(ResourceIds2.colorAccentButton, 0))
        val layoutPreviewHomeSelectedColor = KeyboardColor(colorRefAttr.getColor(ResourceIds2.colorLayoutPreviewHomeSelected, 0))
        val onPrimaryContainerVariantLow = KeyboardColor(colorRefAttr.getColor(ResourceIds2.colorOnPrimaryContainerVariantLow, 0))
        val accentButtonTextColor = KeyboardColor(colorRefAttr.getColor(ResourceIds2.colorAccentButtonText, 0))
        val surfaceAccentButtonColor = KeyboardColor(colorRefAttr.getColor(ResourceIds2.colorSurfaceAccentButton, 0))

        // Arguments are positional and all share one type, so their order must match the
        // declaration of KeyboardColors. Swapping two would still compile but would exchange the
        // colors; for example, putting outline before overlayColor would fill overlays with the
        // outline color.
        colors = KeyboardColors(
            surface, primaryContainer, onSurfaceTrail, secondaryContainer, onSurfaceHigh,
            onSurfaceLow, onSurface, onPrimaryContainerVariant, onSecondaryContainer, onSurfaceContainerVariant,
            colorRipple, topViewIconsHighlightColor, onTertiaryContainer, overlayColor, outline,
            surfaceContainerVariant, onPrimaryContainerVariantLow, accentContainer, onPrimaryContainer,
            onSurfaceLowest, surfaceContainerLow, vellaBexTextColor,
            vellaBexInstallButtonTextColor, surfaceOverlay, outlineColor, accentButtonColor,
            layoutPreviewHomeSelectedColor, accentButtonTextColor, surfaceAccentButtonColor,
        )

        // Read from the global array, and falls back to Strings.vellaBexInstallButtonBg when the
        // attribute is not set.
        drawables = KeyboardDrawables(colorRefGlobal.getResourceId(ResourceIds2.vellaBexInstallButtonBg, Strings.vellaBexInstallButtonBg))

        // Recycling comes last because a recycled TypedArray must not be read again. Every value
        // has already been copied into the new snapshots by this point.
        lottieRefAttr.recycle()
        themeRefAttr.recycle()
        colorRefAttr.recycle()
        colorRefGlobal.recycle()
    }

    /**
     * Raw resource ids of Lottie animations. The 0 defaults are what callers see before loadTheme
     * runs.
     */
    data class KeyboardLotties(
        @RawRes val keyHighlightWide: Int = 0,
        @RawRes val keyHighlight: Int = 0,
        @RawRes val keyHighlightWideForHome: Int = 0,
        @RawRes val keyHighlightForHome: Int = 0,
        @RawRes val loadingAnimationLottie: Int = 0
    )

    data class KeyboardDrawables(
        @DrawableRes val vellaBexInstallButtonBg: Int = 0
    )

    /**
     * Wraps an ARGB color int. colorValue builds a new Compose Color on each access, so
     * KeyboardColor(0) yields fully transparent black.
     */
    data class KeyboardColor(@ColorInt val colorInt: Int) {
        val colorValue: Color
            get() = Color(colorInt)
    }

    /**
     * Every default is KeyboardColor(0), so the instance held before loadTheme is entirely
     * transparent. Data-class equality compares only these constructor values.
     */
    data class KeyboardColors(
        @JvmField val surface: KeyboardColor = KeyboardColor(0),
        @JvmField val primaryContainer: KeyboardColor = KeyboardColor(0),
        @JvmField val onSurfaceTrail: KeyboardColor = KeyboardColor(0),
        @JvmField val secondaryContainer: KeyboardColor = KeyboardColor(0),
        @JvmField val onSurfaceHigh: KeyboardColor = KeyboardColor(0),
        @JvmField val onSurfaceLow: KeyboardColor = KeyboardColor(0),
        @JvmField val onSurface: KeyboardColor = KeyboardColor(0),
        @JvmField val onPrimaryContainerVariant: KeyboardColor = KeyboardColor(0),
        @JvmField val onSecondaryContainer: KeyboardColor = KeyboardColor(0),
        @JvmField val onSurfaceContainerVariant: KeyboardColor = KeyboardColor(0),
        @JvmField val colorRipple: KeyboardColor = KeyboardColor(0),
        @JvmField val topViewIconsHighlightColor: KeyboardColor = KeyboardColor(0),
        @JvmField val onTertiaryContainer: KeyboardColor = KeyboardColor(0),
        @JvmField val overlayColor: KeyboardColor = KeyboardColor(0),
        @JvmField val outline: KeyboardColor = KeyboardColor(0),
        @JvmField val surfaceContainerVariant: KeyboardColor = KeyboardColor(0),
        @JvmField val onPrimaryContainerVariantLow: KeyboardColor = KeyboardColor(0),
        @JvmField val accentContainer: KeyboardColor = KeyboardColor(0),
        @JvmField val onPrimaryContainer: KeyboardColor = KeyboardColor(0),
        @JvmField val onSurfaceLowest: KeyboardColor = KeyboardColor(0),
        @JvmField val surfaceContainerLow: KeyboardColor = KeyboardColor(0),
        @JvmField val vellaBexTextColor: KeyboardColor = KeyboardColor(0),
        @JvmField val vellaBexInstallButtonTextColor: KeyboardColor = KeyboardColor(0),
        @JvmField val surfaceOverlay: KeyboardColor = KeyboardColor(0),
        @JvmField val outlineColor: KeyboardColor = KeyboardColor(0),
        @JvmField val accentButtonColor: KeyboardColor = KeyboardColor(0),
        @JvmField val layoutPreviewHomeSelectedColor: KeyboardColor = KeyboardColor(0),
        @JvmField val accentButtonTextColor: KeyboardColor = KeyboardColor(0),
        @JvmField val surfaceAccentButtonColor: KeyboardColor = KeyboardColor(0),
    ) {
        // Computed once at construction from surface, using AppUtils.withAlpha with 0.9f. Because
        // it is not a constructor parameter, it is left out of equals, hashCode and toString, yet
        // copy recomputes it from the new surface.
        @ColorInt
        val overlayBackground: Int = AppUtils.withAlpha(surface.colorInt, 0.9f)
    }
}
