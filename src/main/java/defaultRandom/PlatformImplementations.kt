package defaultRandom

import time.PlatformTime
import util.random.RandomGenerator

/**
 * The running platform's implementations, chosen once.
 */
object PlatformImplementations {
    /**
     * Created only on first use, and once, because lazy synchronizes by default.
     */
    val defaultPlatformRandom: RandomGenerator by lazy { PlatformTime().createFactory() }
}
