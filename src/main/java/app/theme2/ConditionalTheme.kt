/*
 * Defines a theme that stands for a light and dark pair. On resolve it returns one of the two,
 * chosen by a boolean resource read through the context.
 */
package app.theme2

import android.content.Context
import app.res.R

/**
 * Passes -1 for both style resources and no border. Usable styles come from whichever variant
 * resolve returns.
 */
abstract class ConditionalTheme @JvmOverloads constructor(
    private val themeId: String,
    private val themeName: String,
    open val lightTheme: Theme,
    open val darkTheme: Theme,
    override val oldIds: List<String> = emptyList()
) : ThemeDefinition(themeId, themeName, isBordered = false, lightResId = -1, darkResId = -1, oldIds=oldIds) {

    /**
     * Subclasses may override these to build a variant instead of returning the constructor
     * argument.
     */
    open fun createLightTheme() : Theme = lightTheme
    open fun createDarkTheme() : Theme = darkTheme

    /**
     * Picks the light or dark variant from a boolean resource.
     */
    override fun resolve(context: Context): Theme {
        // The resource value follows the context's configuration; true selects the light variant.
        return if (context.resources.getBoolean(R.bool.is_light_mode))
            createLightTheme()
        else
            createDarkTheme()
    }
}
