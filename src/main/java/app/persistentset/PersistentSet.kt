/*
 * An insertion-ordered immutable set: a persistent map sends each element to its Links, which
 * chain the elements forwards and backwards, while first and last hold the two ends (Sentinel when
 * empty). add appends at the tail by rewriting the old tail's links, and remove splices an element
 * out by relinking its neighbours. Both return a new instance and never change this one's fields.
 * Iteration is handed first and the map.
 */
package app.persistentset

import app.counter.Sentinel
import app.persistentcollection.PersistentSetContract
import app.persistentmap.PersistentMap

class PersistentSet<E>(
        private val first: Any?,
        private val last: Any?,
        private val tree: PersistentMap<E, Links>
) : AbstractSet<E>(), PersistentSetContract<E> {

    companion object {
        /**
         * One shared empty instance with Sentinel at both ends; the unchecked cast in emptySet
         * holds because it contains no elements.
         */
        private val EMPTY = PersistentSet<Any?>(Sentinel, Sentinel, PersistentMap.emptyMap())

        fun <E> emptySet(): PersistentSetContract<E> {
            return EMPTY as PersistentSet<E>
        }
    }

    override val size: Int
        get() = tree.size

    override fun contains(element: E): Boolean {
        return tree.containsKey(element)
    }

    override fun iterator(): Iterator<E> {
        return PersistentSetIterator(first, tree)
    }

    override fun add(element: E): PersistentSetContract<E> {
        // A duplicate returns this unchanged, so a re-added element keeps its original position.
        if (tree.containsKey(element)) {
            return this
        }

        // Empty set
        if (isEmpty()) {
            // The first element gets Links with no neighbours and becomes both first and last.
            val tree = tree.put(element, Links())
            return PersistentSet(element, element, tree)
        }

        // Link the current last element forward to the new one, and the new one back to it
        val last = last
        val l = tree[last as E]!!

        // E.g. with [a, b], adding c rewrites b to point next to c and stores c pointing back to
        // b, and last becomes c.
        val newTree = tree.put(last as E, l.withNext(element)).put(element, Links(last))

        return PersistentSet(first, element, newTree)
    }

    override fun remove(element: E): PersistentSetContract<E> {
        val links = tree[element] ?: return this

        var newTree = tree
        newTree = newTree.remove(element)

        // Removing b from [a, b, c] sets a's next to c and c's previous to a; an end element
        // touches only its one neighbour.
        if (links.hasPrevious()) {
            val before: Links? = newTree[links.previous() as E]
            newTree = newTree.put(links.previous() as E, before!!.withNext(links.next()))
        }

        if (links.hasNext()) {
            val after: Links? = newTree[links.next() as E]
            newTree = newTree.put(links.next() as E, after!!.withPrevious(links.previous()))
        }

        // With no predecessor the removed element was first, so its successor becomes first; last
        // is updated the same way from the other side.
        val first = if (links.hasPrevious()) first else links.next()
        val last = if (links.hasNext()) last else links.previous()

        return PersistentSet(first, last, newTree)
    }
}
