/*
 * Builds comparators that compare two items by a series of selector keys in turn. The first key
 * that differs decides the order, and a null key sorts before a non-null one.
 */
package comparisons

import java.util.Comparator

fun <T> compareBy(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
    // An empty selector list throws IllegalArgumentException here.
    require(selectors.size > 0)
    return Comparator { a, b -> compareWith(selectors, a, b) }
}

private fun <T> compareWith(selectors: Array<out (T) -> Comparable<*>?>, o1: T, o2: T): Int =
    compareSelectors(o1, o2, selectors)

fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
    // Two nulls count as equal. A null key against 3 gives -1.
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    @Suppress("UNCHECKED_CAST")
    return (a as Comparable<Any>).compareTo(b)
}

private fun <T> compareSelectors(o1: T, o2: T, selectors: Array<out (T) -> Comparable<*>?>): Int {
    for (selector in selectors) {
        val diff = compareNullable(selector(o1), selector(o2))
        if (diff != 0) return diff
    }
    return 0
}

@Suppress("UNCHECKED_CAST")
fun <T : Comparable<T>> naturalOrder(): Comparator<T> = kotlin.comparisons.naturalOrder<T>()
