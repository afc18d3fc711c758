package app.collections

/**
 * Shared empty arrays and the hash search ArrayMap uses.
 */
internal object ContainerHelpers {
    @JvmField
    val EMPTY_INTS = IntArray(0)

    @JvmField
    val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

    /**
     * Binary search of the first size entries of the sorted array. Returns the index of value, or
     * the bitwise complement of the index where it would be inserted.
     */
    fun binarySearch(array: IntArray, size: Int, value: Int): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            // Unsigned shift gives the midpoint without the int overflow of (lo + hi) / 2.
            val mid = (lo + hi).ushr(1)
            val midVal = array[mid]
            when {
                midVal < value -> lo = mid + 1
                midVal > value -> hi = mid - 1
                else -> return mid
            }
        }
        // Example: searching 6 in [2, 5, 9] ends with lo = 2 and returns ~2 = -3; an empty range
        // returns -1.
        return lo.inv()
    }
}
