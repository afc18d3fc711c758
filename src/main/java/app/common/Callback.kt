package app.common

/** Receives one value (a result, a new state) from an asynchronous piece of work. */
fun interface Callback<T> {
    /**
     * Called once per value; the thread depends on the caller.
     */
    fun invoke(value: T)
}
