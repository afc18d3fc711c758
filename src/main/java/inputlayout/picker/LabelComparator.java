/*
 * Orders ImeSwitchRequest items by label with Kotlin's compareValues, which puts a null label
 * first; other element types fail the cast.
 */
package inputlayout.picker;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class LabelComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(
            ((ImeSwitchRequest) first).getLabel(),
            ((ImeSwitchRequest) second).getLabel()
        );
    }
}
