/*
 * Wraps save and restore lambdas into Compose Saver objects. It also shares one identity saver
 * that any type can use through an unchecked cast.
 */
package app.saver

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

/**
 * Stores the value unchanged and restores it unchanged.
 */
private val AutoSaver = saver<Any, Any>(save = { it }, restore = { it })

/**
 * The returned object forwards each call straight to these lambdas.
 */
fun <Original, Saveable : Any> saver(
    save: SaverScope.(value: Original) -> Saveable?,
    restore: (value: Saveable) -> Original?
) = object : Saver<Original, Saveable> {

    override fun SaverScope.save(value: Original) = save.invoke(this, value)

    override fun restore(value: Saveable) = restore.invoke(value)
}

/**
 * Every call returns the same AutoSaver instance, cast to the requested type.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> autoSaver() = AutoSaver as Saver<T, Any>
