package util.random

/**
 * Bit helpers the generators share.
 */
internal object NumberUtils {
    /** A Double in [0, 1) built from 26 high and 27 low random bits. */
    fun doubleFromParts(hi26: Int, low27: Int): Double =
        (hi26.toLong().shl(27) + low27) / (1L shl 53).toDouble()
}

internal fun checkRangeBounds(from: Int, until: Int) =
    require(until > from) { "Random range is empty: [$from, $until)." }

internal fun checkRangeBounds(from: Long, until: Long) =
    require(until > from) { "Random range is empty: [$from, $until)." }

internal fun checkRangeBounds(from: Double, until: Double) =
    require(until > from) { "Random range is empty: [$from, $until)." }

/** The index of the highest set bit of a positive value. */
internal fun floorLog2(value: Int): Int = 31 - Integer.numberOfLeadingZeros(value)

/** The bitCount highest bits of value, as a non-negative Int (0 when bitCount is 0). */
internal fun takeHighestBits(value: Int, bitCount: Int): Int =
    value.ushr(32 - bitCount) and (-bitCount).shr(31)
