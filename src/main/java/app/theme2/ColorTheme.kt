package app.theme2

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Color themes take their displayed color from a resource instead of the value colors.
 */
sealed class ColorTheme : ThemeValues() {

    /**
     * Get the Android color resource
     */
    abstract val colorRes : Int

    /**
     * Get the Android border color resource
     */
    abstract val borderRes : Int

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
