package clock

/**
 * The source of the current moment.
 */
interface Clock {
    /**
     * Returns the current moment in seconds and nanoseconds since the epoch.
     */
    fun now(): TimeStamp
}
