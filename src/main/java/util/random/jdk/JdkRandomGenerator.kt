package util.random.jdk

import java.util.concurrent.ThreadLocalRandom
import util.random.RandomGenerator

/**
 * Random values from the platform's per-thread generator.
 */
class JdkRandomGenerator : RandomGenerator() {
    private val random: ThreadLocalRandom
        get() = ThreadLocalRandom.current()

    override fun nextBits(bitCount: Int): Int = random.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = random.nextInt()

    override fun nextInt(from: Int, until: Int): Int = random.nextInt(from, until)

    override fun nextLong(): Long = random.nextLong()

    override fun nextDouble(): Double = random.nextDouble()
}
