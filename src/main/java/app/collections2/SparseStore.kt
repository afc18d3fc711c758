/*
 * Wraps an Android SparseArray behind Int-keyed get and put; get returns null for keys never put.
 */
package app.collections2

import android.util.SparseArray

class SparseStore<E> private constructor(
    private val values: SparseArray<E>
) {

    constructor(
        initialCapacity: Int = 10
    ): this(
        values = SparseArray(initialCapacity)
    )

    fun get(key: Int): E? = values.get(key)

    fun put(key: Int, value: E) {
        values.put(key, value)
    }

}
