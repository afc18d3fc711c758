/*
 * Adapts a ScrollState to the ScrollableState interface: scroll and isScrollInProgress pass
 * straight through to the wrapped state, while raw deltas are forwarded by launching a coroutine
 * on the given scope, so the consumed amount is reported before the wrapped state has actually
 * moved.
 */
package com.ixtebex.topview.unifiedmenu

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class UnifiedMenuDraggableState(
    private val draggableState: ScrollState,
    private val scope: CoroutineScope,
) : ScrollableState {
    override suspend fun scroll(priority: MutatePriority, block: suspend ScrollScope.() -> Unit) {
        draggableState.scroll(priority, block)
    }

    // Forwards the delta asynchronously and reports the full delta as consumed
    override fun dispatchRawDelta(delta: Float) =
        delta.also { scope.launch { draggableState.scrollBy(it) } }

    override val isScrollInProgress: Boolean
        get() = draggableState.isScrollInProgress
}
