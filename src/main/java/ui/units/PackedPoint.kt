package ui.units

/**
 * Packs two 32-bit coordinates into one Long: x in the high 32 bits, y in the low 32 bits.
 */
object PackedPoint {
    fun pack(x: Int, y: Int): Long = (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)

    fun unpackX(packed: Long): Int = (packed shr 32).toInt()

    fun unpackY(packed: Long): Int = (packed and 0xffffffffL).toInt()
}

/**
 * Packs a text unit: the unit type bits (already shifted into bits 32..39) and the raw float bits.
 */
internal fun pack(unitType: Long, v: Float): Long = unitType or (v.toBits().toLong() and 0xffffffffL)
