/*
 * Wraps one non-null element in a read-only list of size one.
 */
package app.theme2;

import java.util.List;

public final class ListUtils {
    public static <T> List<T> singletonList(T element) {
        return ImmutableLists.unmodifiableListOf(element);
    }
}
