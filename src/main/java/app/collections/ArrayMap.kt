/*
 * A map stored in two parallel arrays: one holds the key hashes in ascending order, the other
 * holds each key with its value right after it. Lookups binary-search the hash array, then scan
 * the neighbouring entries with the same hash for an equal key. A null key uses hash 0. put either
 * overwrites the value in a found slot or inserts at the insertion point encoded by a negative
 * search result. An insert grows both arrays when they are full and shifts the tail up by one
 * entry. equals, hashCode and toString walk the entries by position through keyAt and valueAt.
 */
package app.collections

import java.util.ConcurrentModificationException

/**
 * Map backed by two arrays: [hashes] keeps the sorted key hashes, [array] keeps keys and values
 * interleaved (key at `index * 2`, value at `index * 2 + 1`).
 */
@Suppress("NAME_SHADOWING", "ReplaceCallWithBinaryOperator", "UNCHECKED_CAST")
class ArrayMap<K, V> {
    /**
     * Only the first size entries are meaningful, and they stay sorted ascending so the binary
     * search works. The array's length is the capacity.
     */
    private var hashes: IntArray
    /**
     * Twice the capacity in length: entry i keeps its key at 2i and its value at 2i+1.
     */
    private var array: Array<Any?>
    private var size: Int

    @JvmOverloads
    constructor(capacity: Int = 0) {
        // A zero capacity reuses the shared empty arrays, so the first put allocates room for 4
        // entries.
        if (capacity == 0) {
            hashes = ContainerHelpers.EMPTY_INTS
            array = ContainerHelpers.EMPTY_OBJECTS
        } else {
            hashes = IntArray(capacity)
            array = arrayOfNulls(capacity shl 1)
        }
        size = 0
    }

    fun containsKey(key: K): Boolean {
        return indexOfKey(key) >= 0
    }

    operator fun get(key: K): V? {
        val index = indexOfKey(key)
        return if (index >= 0) {
            // The value follows its key, so entry 2 reads slot 5.
            array[(index shl 1) + 1] as? V
        } else null
    }

    fun put(key: K, value: V): V? {
        var index: Int
        var hash: Int
        val n: Int = size
        // A null key gets hash 0, so it shares a run of equal hashes with any key whose hashCode
        // is 0.
        if (key == null) {
            hash = 0
            index = indexOfNull()
        } else {
            hash = key.hashCode()
            index = indexOf(key, hash)
        }
        // If the key already exists, its value is replaced in place and the old value is returned;
        // size does not change.
        if (index >= 0) {
            val index2 = (index shl 1) + 1
            val oldVal = array[index2] as? V
            array[index2] = value
            return oldVal
        }
        // A negative search result is the complement of the insertion point, so -3 becomes 2.
        index = index.inv()
        // Growth happens only when every slot is used: 0–3 entries grow to 4, 4–7 grow to 8, and 8
        // or more grow by half, so 8 becomes 12 and 12 becomes 18.
        if (n >= hashes.size) {
            val size2 = if (n >= 8) {
                n + (n shr 1)
            } else if (n >= 4) {
                8
            } else {
                4
            }
            hashes = hashes.copyOf(size2)
            array = array.copyOf(size2 shl 1)
            if (n != this.size) {
                throw ConcurrentModificationException()
            }
        }
        // Moves the entries from the insertion point up by one. For example, inserting at 1 with 3
        // entries moves hashes 1..2 to 2..3 and slots 2..5 to 4..7.
        if (index < n) {
            val hashes = hashes
            val i = index + 1
            hashes?.copyInto(hashes, i, index, n)
            val objArr = array
            objArr?.copyInto(objArr, i shl 1, index shl 1, this.size shl 1)
        }
        // If size changed during this call, or the insertion point lies outside the arrays, the
        // map was modified concurrently, and writing would corrupt the two arrays.
        if (n != this.size || index >= hashes.size) {
            throw ConcurrentModificationException()
        }
        hashes[index] = hash
        array[index shl 1] = key
        array[(index shl 1) + 1] = value
        this.size++
        return null
    }

    /**
     * The binary search only matches hashes, so several keys can share a hash. The method checks
     * the hit, then the entries after it, then the entries before it, all within the same run of
     * equal hashes.
     */
    protected fun indexOf(key: Any?, hash: Int): Int {
        val n = size
        if (n == 0) {
            return -1
        }
        val index: Int = ContainerHelpers.binarySearch(hashes, n, hash)
        // A negative search result is returned unchanged. It already encodes the insertion point,
        // and put inverts it.
        if (index < 0 || key == array[index shl 1]) {
            return index
        }
        // Look for the key among the following entries with the same hash.
        var end: Int = index + 1
        while (end < n && hashes[end] == hash) {
            if (key == array[end shl 1]) {
                return end
            }
            end++
        }
        // A miss returns the complement of end, the position just past the run, so a new key goes
        // at the end of its run. With hashes [3,5,5,7] and an absent key of hash 5, the result is
        // ~3, and insertion happens at 3.
        for (i in index - 1 downTo 0) {
            if (hashes[i] != hash) {
                return end.inv()
            }
            if (key == array[i shl 1]) {
                return i
            }
        }
        // Not found: the complement of the insertion point.
        return end.inv()
    }

    /**
     * Equal means the same size and, for each of this map's entries, the same value in the other
     * map. A null value also requires the key to be present in the other map, so a missing key is
     * not mistaken for a null mapping.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // An exception thrown by the other map's get or containsKey, such as one rejecting null or
        // foreign keys, results in false instead of propagating.
        return try {
            if (other is ArrayMap<*, *>) {
                val otherMap = other as ArrayMap<Any?, Any?>
                if (size != otherMap.size) {
                    return false
                }
                for (i in 0 until size) {
                    val key: K = keyAt(i)
                    val mine: V = valueAt(i)
                    val theirs = otherMap[key]
                    if (mine == null) {
                        if (theirs != null || !otherMap.containsKey(key)) {
                            return false
                        }
                    } else if (mine != theirs) {
                        return false
                    }
                }
                true
            } else {
                if (!(other is Map<*, *>)) {
                    return false
                }
                if (size != other.size) {
                    return false
                }
                for (i in 0 until size) {
                    val key: K = keyAt(i)
                    val mine: V = valueAt(i)
                    val theirs = other[key]
                    if (mine == null) {
                        if (theirs != null || !other.containsKey(key)) {
                            return false
                        }
                    } else if (mine != theirs) {
                        return false
                    }
                }
                true
            }
        } catch (unused: NullPointerException) {
            false
        } catch (unused: ClassCastException) {
            false
        }
    }

    /**
     * Sums, for each entry, the value hash XOR the stored key hash, with 0 for a null value. This
     * gives the java.util.Map hash, so a plain Map with the same contents gets the same value. The
     * index v visits the value slots 1, 3, 5 and so on.
     */
    override fun hashCode(): Int {
        val hashes = hashes
        val array = array
        var result = 0
        var v = 1
        var i = 0
        val s: Int = this.size
        while (true) {
            if (i >= s) {
                break
            }
            val value: Any? = array[v]
            val h: Int = hashes[i]
            v += 2
            result += (value?.hashCode() ?: 0) xor h
            i++
        }
        return result
    }

    override fun toString(): String {
        if (isEmpty()) {
            return "{}"
        }
        // The initial capacity is a guess of about 28 characters per entry.
        val buffer = StringBuilder(size * 28)
        buffer.append('{')
        for (i in 0 until size) {
            if (i > 0) {
                buffer.append(", ")
            }
            val key: K = keyAt(i)
            // A map that contains itself as a key or value prints "(this Map)". Printing it
            // directly would recurse without end.
            if (key !== this) {
                buffer.append(key)
            } else {
                buffer.append("(this Map)")
            }
            buffer.append('=')
            val value: V = valueAt(i)
            if (value !== this) {
                buffer.append(value)
            } else {
                buffer.append("(this Map)")
            }
        }
        buffer.append('}')
        return buffer.toString()
    }

    fun isEmpty(): Boolean {
        return size <= 0
    }

    fun keyAt(index: Int): K {
        return array[index shl 1] as K
    }

    fun valueAt(index: Int): V {
        return array[(index shl 1) + 1] as V
    }

    fun indexOfKey(key: Any?): Int {
        return if (key == null) indexOfNull() else indexOf(key, key.hashCode())
    }

    /**
     * Works like indexOf for a null key: it searches for hash 0 and tests the slot for null,
     * returning the same complemented insertion point when the key is absent.
     */
    protected fun indexOfNull(): Int {
        val n = size
        if (n == 0) {
            return -1
        }
        val index: Int = ContainerHelpers.binarySearch(hashes, n, 0)
        if (index < 0 || array[index shl 1] == null) {
            return index
        }
        var end: Int = index + 1
        while (end < n && hashes[end] == 0) {
            if (array[end shl 1] == null) {
                return end
            }
            end++
        }
        for (i in index - 1 downTo 0) {
            if (hashes[i] != 0) {
                return end.inv()
            }
            if (array[i shl 1] == null) {
                return i
            }
        }
        return end.inv()
    }
}
