/*
 * Holds an integer rectangle by its four edges and derives from them its height, whether it is
 * empty, a shifted copy and a packed top-left point.
 */
package ui.units

/**
 * Immutable 2D integer rectangle, for geometry calculations.
 */
data class IntRect(val left: Int, val top: Int, val right: Int, val bottom: Int) {
    fun getHeight(): Int = bottom - top

    fun getPackedTopLeft(): Long {
        return PackedPoint.pack(left, top)
    }

    fun isEmpty(): Boolean {
        // A rectangle with zero or negative width or height counts as empty, so ZERO is empty.
        return left >= right || top >= bottom
    }

    fun translate(dx: Int, dy: Int): IntRect {
        return IntRect(left + dx, top + dy, right + dx, bottom + dy)
    }

    override fun toString(): String {
        return "IntRect.fromLTRB($left, $top, $right, $bottom)"
    }

    companion object {
        val ZERO = IntRect(0, 0, 0, 0)
    }
}
