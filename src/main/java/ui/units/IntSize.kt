package ui.units

// Width is stored in the high 32 bits, height in the low 32 bits.
@JvmInline
value class IntSize(val packedValue: Long) {
    /**
     * toInt keeps the low 32 bits as signed, so negative heights survive.
     */
    val height: Int
        get() = (packedValue and 0xFFFFFFFF).toInt()

    val width: Int
        get() = (packedValue shr 32).toInt()

    override fun toString(): String {
        return "$width x $height"
    }

    companion object {
        val ZERO = IntSize(0L)
    }
}
