package ui.units

@JvmInline
value class SizeUtils(val packedValue: Long) {

    companion object {
        /**
         * Order must match the type index: 0 Unspecified, 1 Sp, 2 Em. Any higher index throws when
         * type is read.
         */
        private val unitTypes = arrayOf(
            TextUnitType.Unspecified,
            TextUnitType.Sp,
            TextUnitType.Em,
        )
        val Unspecified = SizeUtils(pack(0L, Float.NaN))
    }

    // The unit type index is kept in bits 32..39.
    val type: TextUnitType
        get() = unitTypes[((packedValue and 0xff00000000L) ushr 32).toInt()]

    // The low 32 bits hold the raw float bits of the value.
    val value: Float
        get() {
            // The mask drops the type bits, leaving only the float bits.
            val raw = (packedValue and 0xffffffff).toInt()
            return Float.fromBits(raw)
        }

    override fun toString(): String {
        return when (type) {
            TextUnitType.Unspecified -> "Unspecified"
            TextUnitType.Sp -> "$value.sp"
            TextUnitType.Em -> "$value.em"
            else -> "Invalid"
        }
    }
}
