/*
 * Emits a single START the first time the subscription count goes above zero. Later counts,
 * including drops back to zero, emit nothing.
 */
package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

/** Starts sharing when the first subscriber appears and never stops it. */
internal class StartedLazily : SharingStarted {
    override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> =
        flow {
            // Created inside the flow builder, so each collector of the command flow tracks its
            // own first start.
            var started = false
            subscriptionCount.collect { count ->
                if (count > 0) {
                    if (!started) { // Need to start sharing
                        started = true
                        emit(SharingCommand.START)
                    }
                }
            }
        }

    override fun toString(): String = "SharingStarted.Lazily"
}
