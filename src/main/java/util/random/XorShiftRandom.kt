package util.random

import java.io.Serializable

/**
 * Xorshift-based pseudorandom number generator over five Int state words
 * plus an additive counter.
 */
class XorShiftRandom(
    initialSeed0: Int,
    initialSeed1: Int,
    initialSeed2: Int,
    initialSeed3: Int,
    initialSeed4: Int,
    initialSeed5: Int,
) : RandomGenerator(), Serializable {

    /**
     * state0 is seed1 and state4 is its inverse, so one of them is always non-zero and the init
     * check passes for any seeds.
     */
    constructor(seed1: Int, seed2: Int) : this(
        initialSeed0 = seed1,
        initialSeed1 = seed2,
        initialSeed2 = 0,
        initialSeed3 = 0,
        initialSeed4 = seed1.inv(),
        initialSeed5 = (seed1 shl 10) xor (seed2 ushr 4),
    )

    private var state0 = initialSeed0
    private var state1 = initialSeed1
    private var state2 = initialSeed2
    private var state3 = initialSeed3
    private var state4 = initialSeed4
    private var counter = initialSeed5

    init {
        // An all-zero state would only ever produce zeros.
        require((state0 or state1 or state2 or state3 or state4) != 0) {
            "Initial state must have at least one non-zero element."
        }
        // Discard the first outputs to mix the initial state.
        repeat(64) { nextInt() }
    }


    /**
     * Generates an Int holding [bitCount] random bits.
     */
    override fun nextBits(bitCount: Int): Int = takeHighestBits(nextInt(), bitCount)


    override fun nextInt(): Int {
        // Shift the state words and mix the oldest one into the newest
        val t = state0 xor(state0 ushr 2)
        state0 = state1
        state1 = state2
        state2 = state3
        val v0 = state4
        state3 = v0
        state4 = (v0 xor (v0 shl 4)) xor (t xor (t shl 1))
        // The counter steps by a fixed odd amount and wraps on overflow, adding a sequence that
        // never stalls even if the xorshift words repeat.
        counter += 362437
        // Output mixes the newest word with the counter rather than returning the xorshift word
        // alone.
        return state4 + counter
    }


    companion object {
        private const val serialVersionUID: Long = 0L
    }
}
