/*
 * Copies the given elements into a read-only list and throws NullPointerException on any null
 * element.
 */
package app.theme2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ImmutableLists {
    public static <T> List<T> unmodifiableListOf(T... elements) {
        List<T> l = new ArrayList<>(elements.length);

        for (T t : elements) {
            l.add(Objects.requireNonNull(t));
        }

        return Collections.unmodifiableList(l);
    }
}
