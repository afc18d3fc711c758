package platform

import clock.Clock
import clock.TimeStamp
import util.random.RandomGenerator
import util.random.XorShiftRandom

/**
 * What the runtime provides: a random generator and a clock. These defaults work everywhere;
 * subclasses pick better ones when the platform has them.
 */
open class BasePlatform {
    open fun createFactory(): RandomGenerator {
        val seed = System.nanoTime()
        return XorShiftRandom(seed.toInt(), (seed ushr 32).toInt())
    }

    open fun createClock(): Clock = object : Clock {
        override fun now(): TimeStamp = TimeStamp.fromMillis(System.currentTimeMillis())
    }
}
