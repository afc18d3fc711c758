/*
 * Keeps the current InputSource in Compose state, so reads of source in composition see later
 * setSource writes.
 */
package input

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class SourceState(initialSource: InputSource, private val validator: (InputSource) -> Boolean) :
    SourceProvider {

    private val state: MutableState<InputSource> = mutableStateOf(initialSource)
    override val source: InputSource
        get() = state.value

    fun setSource(source: InputSource) {
        state.value = source
    }
}
