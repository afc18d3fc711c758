/*
 * Names a text unit kind as an index shifted left 32 bits, where 0, 1 and 2 mark Unspecified, Sp
 * and Em.
 */
package ui.units

@JvmInline
value class TextUnitType(val packedValue: Long) {
    companion object {
        val Unspecified = TextUnitType(0x0L shl 32)
        val Sp = TextUnitType(0x1L shl 32)
        val Em = TextUnitType(0x2L shl 32)
    }

    override fun toString(): String {
        // Any other packed value prints Invalid.
        return when (this) {
            Unspecified -> "Unspecified"
            Sp -> "Sp"
            Em -> "Em"
            else -> "Invalid"
        }
    }
}
