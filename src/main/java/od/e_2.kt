package od

import Lc.j_2
import nd.K0_2
import nd.W_2
import nd.f0_2

/** Sealed base of the Handler-backed dispatchers in this package. */
sealed class e_2 : K0_2(), W_2 {

  abstract fun g1(): e_2

  override fun v0(
    timeMillis: Long,
    block: Runnable,
    context: j_2,
  ): f0_2 {
    // Both supertypes declare v0, so W_2's default is chosen explicitly.
    return super<W_2>.v0(timeMillis, block, context)
  }
}
