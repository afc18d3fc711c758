package app.theme2

import android.content.Context
import app.settings.KeyboardSettings

/**
 * Base class for theme representations.
 */
abstract class Theme {

    /**
     * Resolve this theme as another theme.
     */
    open fun resolve(context: Context) : Theme {
        // Returns itself unchanged; subclasses that pick a variant at runtime override this.
        return this
    }

    /**
     * Theme identifier
     */
    abstract val id : String

    /**
     * Theme human-readable name
     */
    abstract val name : String

    /**
     * Theme identifier used for style
     */
    open val styleId : String get() = this.id
    
    /**
     * Old identifiers
     */
    open val oldIds : List<String> = emptyList()

    /**
     * Whether this theme has a border
     */
    abstract val isBordered : Boolean

    /**
     * Get the Android style resource
     */
    val resId get() =
        if (KeyboardSettings.getInstance().isKeyBorderOn)
            /**
             * The dark style is chosen whenever the key-border setting is on, regardless of system
             * night mode.
             */
            darkResId
        else
            lightResId

    /**
     * Get the Android style resource for the light theme.
     */
    abstract val lightResId : Int

    /**
     * Get the Android style resource for the dark theme.
     */
    abstract val darkResId : Int

    /**
     * Get an ID with the correct bordered style applied
     */
    fun getAnalyticsName(bordered : Boolean) = styleId + if (bordered) "-bordered" else ""

    /**
     * Gets whether this is a high-contrast theme
     */
    val isHighContrast get() = this.id.startsWith("high-contrast-")

    /**
     * Check if this is a custom theme.
     */
    val isCustom get() = this is CustomPhotoTheme

    /**
     * Test if [otherTheme] is this theme.
     */
    fun matches(otherTheme: Theme) : kotlin.Boolean =
        hasId(otherTheme.id)

    /**
     * Test if [otherId] is this theme.
     */
    fun hasId(otherId: String) =
        this.id == otherId || otherId in oldIds

    /**
     * Compare to theme and see if they are the same.
     */
    override fun equals(other: Any?) = when (other) {
        is Theme -> this.matches(other)
        else -> false
    }
}
