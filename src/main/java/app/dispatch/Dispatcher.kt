package app.dispatch

/**
 * Tells whether it has a value for a [StateHolder] and returns that value.
 */
sealed class Dispatcher {
    abstract fun matches(state: StateHolder<*>): Boolean
    /**
     * Generic per call, so the returned type follows the holder's [T] without a cast at the call
     * site.
     */
    abstract fun <T : Any> resolve(state: StateHolder<T>): T
}
