/*
 * Copies every key of an Android Bundle into a new insertion-ordered map, pairing each key with
 * bundle.get(key); a null key set yields an empty map instead.
 */
package app.extensions;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import kotlin.ranges.RangesKt;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class BundleExtensionsKt {
    public static final Map<String, Object> toMap(Bundle bundle) {
        Map result;
        Intrinsics.checkNotNullParameter(bundle, "<this>");
        Set<String> keySet = bundle.keySet();
        if (keySet != null) {
            Iterable<String> iterable = (Iterable<String>) keySet;
            // Capacity is derived from the key count and never drops below 16, so small bundles
            // still get a 16-slot table.
            result = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10)), 16));

            for (String str : iterable) {
                Pair pair = TuplesKt.to(str, bundle.get(str));
                result.put((String) pair.getFirst(), pair.getSecond());
            }
        } else {
            result = null;
        }

        if (result == null) {
            // This fallback is Kotlin's read-only empty map, unlike the mutable LinkedHashMap
            // returned when keys exist.
            result = MapsKt.emptyMap();
        }

        return result;
    }
}
