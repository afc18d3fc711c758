package util.random

import java.io.Serializable
import kotlin.math.absoluteValue

/**
 * Base class for pseudo-random number generators. Subclasses supply
 * [nextBits] and [nextInt]; all other values are derived from them.
 */
abstract class RandomGenerator {

    /**
     * Generates a Double uniformly distributed between 0 (inclusive) and 1
     * (exclusive).
     */
    open fun nextDouble(): Double = NumberUtils.doubleFromParts(nextBits(26), nextBits(27))

    /**
     * Generates a Double uniformly distributed between [from] (inclusive) and
     * [until] (exclusive).
     */
    open fun nextDouble(from: Double, until: Double): Double {
        checkRangeBounds(from, until)

        val size = until - from
        val result = when {
            // The absoluteValue checks exclude infinite bounds, so only a finite range whose width
            // overflows, such as -MAX_VALUE to MAX_VALUE, takes this path.
            size.isInfinite() && from.absoluteValue <= Double.MAX_VALUE && until.absoluteValue <= Double.MAX_VALUE -> {
                // Both bounds are finite but their difference overflows to infinity.
                // Scale the random value by half the range and shift it into the range twice.

                val r = nextDouble()
                // Halving each bound before subtracting keeps the width finite: MAX_VALUE/2 -
                // (-MAX_VALUE/2) equals MAX_VALUE.
                val halfRange = until / 2 - from / 2

                from + (r * halfRange) + (r * halfRange)
            }
            else -> from + nextDouble() * size
        }

        // Fall back in the unlikely case that the result rounded to until despite that being excluded.
        return if (result >= until) {
            // Return a different but deterministic result
            Math.nextAfter(until, Double.NEGATIVE_INFINITY)
        } else {
            result
        }
    }

    /**
     * Generates an Int uniformly distributed between 0 (inclusive) and [until]
     * (exclusive).
     */
    open fun nextInt(until: Int): Int = nextInt(0, until)

    /**
     * Generates an Int uniformly distributed between [from] (inclusive) and
     * [until] (exclusive).
     */
    open fun nextInt(from: Int, until: Int): Int {
        checkRangeBounds(from, until)
        val size = until - from

        // Int.MIN_VALUE here means the width wrapped, as for from = Int.MIN_VALUE, until = 0, a
        // range exactly 2^31 wide.
        return if (size > 0 || size == Int.MIN_VALUE) {
            if ((size and -size) == size) { // size is a power of 2
                val bitCount = floorLog2(size)
                from + nextBits(bitCount)
            } else {
                var r: Int
                do {
                    // The shift gives a non-negative 31-bit value. The loop rejects draws from the
                    // last incomplete block of size values, where bits - r + size - 1 overflows,
                    // so every remainder stays equally likely.
                    val bits = nextInt().ushr(1)
                    r = bits % size
                } while (bits - r + (size - 1) < 0)
                from + r
            }
        } else {
            // A negative width means the range is wider than half of Int. Plain rejection then
            // accepts more than half of all draws.
            var r: Int
            do {
                r = nextInt()
            } while (!(from <= r && r < until))
            r
        }
    }

    /**
     * Generates a random Long.
     */
    open fun nextLong(): Long = (nextInt().toLong() shl Int.SIZE_BITS) + nextInt()

    /**
     * Generates a Long uniformly distributed between [from] (inclusive) and
     * [until] (exclusive).
     */
    open fun nextLong(from: Long, until: Long): Long {
        checkRangeBounds(from, until)
        val size = until - from

        if (size > 0) {
            var r: Long
            if ((size and -size) == size) { // size is a power of 2
                val lowerInt = size.toInt()
                // The upper half is 1 only when size is exactly 2^32, which separates the three
                // power-of-two cases below.
                val upperInt = size.ushr(Int.SIZE_BITS).toInt()

                if (lowerInt != 0) { // size is below 2^32
                    // The mask keeps the drawn bits as an unsigned value so a set sign bit does
                    // not extend into the upper word.
                    r = nextBits(floorLog2(lowerInt)).toLong().and(0xFFFFFFFFL)
                } else if (upperInt != 1) { // size is 2^33 or more
                    val a = nextBits(floorLog2(upperInt)).toLong()
                    r = a shl Int.SIZE_BITS
                    r += nextInt().toLong().and(0xFFFFFFFFL)
                } else { // size is exactly 2^32
                    r = nextInt().toLong().and(0xFFFFFFFFL)
                }
            } else {
                do {
                    // Same rejection rule as nextInt, applied to a non-negative 63-bit draw.
                    val bits = nextLong().ushr(1)
                    r = bits % size
                } while (bits - r + (size - 1) < 0)
            }
            return from + r
        } else {
            // A negative width means the range spans more than half of Long, so each full-width
            // draw has better than even odds of landing inside.
            while (true) {
                val n = nextLong()
                if (from <= n && n < until)
                    return n
            }
        }
    }

    /**
     * Generates an Int holding [bitCount] random bits.
     */
    abstract fun nextBits(bitCount: Int): Int

    /**
     * Generates a random Int.
     */
    abstract fun nextInt(): Int

    /**
     * Generates a random boolean.
     */
    open fun nextBoolean(): Boolean = nextBits(1) != 0

    /**
     * Shared default instance; every call is delegated to the platform's
     * random generator.
     */
    companion object : RandomGenerator(), Serializable {
        /**
         * Every call below is forwarded, so overriding nextBits and nextInt alone would leave the
         * platform's own derived methods in use.
         */
        private val DEFAULT: RandomGenerator = defaultRandom.PlatformImplementations.defaultPlatformRandom

        override fun nextBits(bitCount: Int): Int = DEFAULT.nextBits(bitCount)
        override fun nextInt(): Int = DEFAULT.nextInt()
        override fun nextInt(until: Int): Int = DEFAULT.nextInt(until)
        override fun nextInt(from: Int, until: Int): Int = DEFAULT.nextInt(from, until)
        override fun nextLong(): Long = DEFAULT.nextLong()
        override fun nextLong(from: Long, until: Long): Long = DEFAULT.nextLong(from, until)
        override fun nextBoolean(): Boolean = DEFAULT.nextBoolean()
        override fun nextDouble(): Double = DEFAULT.nextDouble()
        override fun nextDouble(from: Double, until: Double): Double = DEFAULT.nextDouble(from, until)

        /**
         * Serializes as [SerializedForm] so that deserialization yields this
         * same instance.
         */
        private fun writeReplace(): Any = SerializedForm

        /**
         * A marker object that is used to restore the default instance after deserialization.
         */
        private object SerializedForm : Serializable {

            private const val serialVersionUID: Long = 0L

            /**
             * Resolves back to the shared default instance.
             */
            private fun readResolve(): Any = RandomGenerator.Companion
        }
    }
}
