package clock.convert

import clock.TimeStamp
import java.time.Instant

/**
 * Converts java.time values to TimeStamp.
 */
object InstantConverter {
    /**
     * Instant keeps its nanoseconds in 0..999_999_999 even before the epoch, so both values carry
     * over unchanged.
     */
    @JvmStatic
    fun fromInstant(instant: Instant): TimeStamp = TimeStamp.fromEpochSeconds(instant.epochSecond, instant.nano)
}
