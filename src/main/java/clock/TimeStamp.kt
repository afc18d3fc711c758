package clock

/**
 * A moment as seconds and nanoseconds since the Unix epoch.
 */
class TimeStamp private constructor(
    val epochSeconds: Long,
    val nanosecondsOfSecond: Int,
) : Comparable<TimeStamp> {

    /**
     * Sub-millisecond nanoseconds are dropped. For example, 5 s and 1_999_999 ns give 5001 ms.
     */
    val epochMilliseconds: Long
        get() = epochSeconds * 1000 + nanosecondsOfSecond / 1_000_000

    override fun compareTo(other: TimeStamp): Int =
        compareValuesBy(this, other, TimeStamp::epochSeconds, TimeStamp::nanosecondsOfSecond)

    override fun equals(other: Any?): Boolean =
        other is TimeStamp && other.epochSeconds == epochSeconds && other.nanosecondsOfSecond == nanosecondsOfSecond

    override fun hashCode(): Int = epochSeconds.hashCode() * 31 + nanosecondsOfSecond

    override fun toString(): String = "TimeStamp($epochSeconds.${"%09d".format(nanosecondsOfSecond)})"

    companion object {
        /**
         * floorDiv and floorMod keep the nanoseconds in 0..999_999_999 for times before the epoch.
         * For example, -1 ms gives -1 s and 999_000_000 ns.
         */
        fun fromMillis(millis: Long): TimeStamp =
            TimeStamp(Math.floorDiv(millis, 1000L), (Math.floorMod(millis, 1000L) * 1_000_000).toInt())

        fun fromEpochSeconds(seconds: Long, nanoseconds: Int): TimeStamp = TimeStamp(seconds, nanoseconds)
    }
}
