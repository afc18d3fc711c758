/*
 * Moves one element of a mutable list to a new index, throwing IllegalArgumentException when
 * either index lies outside the current size.
 */
package app.extensions;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

public final class ListExtensionsKt {
    public static final <T> void moveItem(List<T> list, int from, int to) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        if (from >= 0 && from < ((Collection)list).size()) {
            if (to >= 0 && to < ((Collection)list).size()) {
                if (from == to) {
                    return;
                }

                // Removing then inserting at to leaves the item at final index to: moving 0 to 2
                // in [A,B,C,D] gives [B,C,A,D].
                T t = list.remove(from);
                list.add(to, t);
                return;
            }

            throw new IllegalArgumentException("to index out of bounds");
        }

        throw new IllegalArgumentException("from index out of bounds");
    }
}
