package app.dispatch

/**
 * Holds a factory that produces a value of type [T].
 */
sealed class StateHolder<T : Any>(val state: () -> T)
