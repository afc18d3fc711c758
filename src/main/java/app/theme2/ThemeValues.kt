/*
 * Base for themes that carry their own colours and corner radius, all defaulting to 0. Their style
 * resources are fixed light and dark styles. Equality and hashing combine theme identity with
 * these values.
 */
package app.theme2

import android.content.Context
import app.res.R
import java.util.Objects

abstract class ThemeValues : Theme() {

    override val isBordered = false

    /**
     * Surface color: text, etc.
     */
    open val surfaceColor : Int get() = 0

    /**
     * Surface color used for "on"
     */
    open val onSurfaceColor : Int get() = 0

    /**
     * Accent color
     */
    open val accentColor : Int get() = 0

    /**
     * Background color
     */
    open val backgroundColor : Int get() = 0

    /**
     * Corner radius (in dp)
     */
    open val cornerRadius : Float get() = 0f

    /**
     * Resolve this theme as a color
     */
    abstract fun resolveColor(context: Context) : Int

    /**
     * Theme.resId picks between these two from the key-border setting.
     */
    override val darkResId = R.style.theme_dark
    override val lightResId = R.style.theme_light

    /**
     * Equal only when other's id matches this id or one of this theme's oldIds, and all five
     * values match. A plain Theme with the same id is unequal.
     */
    override fun equals(other: Any?): Boolean =
        when (other) {
            is ThemeValues ->
                if (this.matches(other))
                    // Values are read through the getters, so subclass overrides count. For
                    // example, the same id with accentColor 1 versus 2 gives false.
                    other.surfaceColor == this.surfaceColor &&
                        other.accentColor == this.accentColor &&
                        other.onSurfaceColor == this.onSurfaceColor &&
                        other.backgroundColor == this.backgroundColor &&
                        other.cornerRadius == this.cornerRadius
                else
                    false

            else -> false
        }

    /**
     * Hashes id and oldIds plus the five values that equals compares.
     */
    override fun hashCode(): Int =
        Objects.hash(
            id, oldIds, surfaceColor, onSurfaceColor, accentColor, backgroundColor, cornerRadius
        )

}
