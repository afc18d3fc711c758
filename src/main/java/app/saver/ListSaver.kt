/*
 * Builds a Compose Saver that stores a value as a list of saveable items and rebuilds it from that
 * list, through the saver() helper.
 */
package app.saver

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.util.fastForEach

/**
 * Each item must be null or pass the scope's canBeSaved, or require throws. An empty list is saved
 * as null. Any other list is copied into an ArrayList. The restore lambda is cast to accept Any.
 */
@Suppress("UNCHECKED_CAST")
fun <Original : Any, Saveable : Any> listSaver(
    save: SaverScope.(value: Original) -> List<Saveable?>,
    restore: (list: List<Saveable?>) -> Original
): Saver<Original, Any> = saver(
    save = {
        val list = save(this, it)
        list.fastForEach { item ->
            require(item == null || canBeSaved(item)) { "item can't be saved" }
        }
        if (list.isNotEmpty()) ArrayList(list) else null
    },
    restore = restore as (Any) -> Original?
)
