package app.theme2

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Color themes take their displayed color from a resource instead of the value colors.
 */
abstract class ColorTheme : ThemeValues() {

    /**
     * Get the Android color resource
     */
    open val colorRes : Int get() = topSectionColor

    /**
     * Get the Android border color resource
     */
    open val borderRes : Int get() = previewDrawable

    /**
     * Photo opacity, preview drawable and top section colour resource of the photo theme.
     */
    abstract val alpha : Float
    abstract val previewDrawable : Int
    abstract val topSectionColor : Int

    /**
     * Resolve this theme as a color
     */
    override fun resolveColor(context: Context) = ContextCompat.getColor(context, colorRes)

    /*
    Fixed at 0 for color themes
     */
    override val surfaceColor = 0
    /**
     * Because all four colors are 0, equality between two color themes rests on id and corner
     * radius.
     */
    override val onSurfaceColor = 0
    override val accentColor = 0
    override val backgroundColor = 0

}
