package text.paragraph

import android.graphics.Typeface

/**
 * Remembers a font resolution result together with the one recorded before it,
 * to tell whether any of them has changed since.
 */
internal class TypefaceDependency(
    private val resolveResult: androidx.compose.runtime.State<Any>,
    private val parent: TypefaceDependency?,
) {
    // Value of resolveResult when this object was created.
    private val cachedValue = resolveResult.value

    /**
     * Throws ClassCastException if the cached value is not a Typeface.
     */
    val typeface
        get() = cachedValue as Typeface
    /**
     * Values are compared by reference, not equals. Any change anywhere in the parent chain marks
     * the result stale.
     */
    val isStale: Boolean get() =
        (resolveResult.value !== cachedValue) || parent?.isStale ?: false
}
