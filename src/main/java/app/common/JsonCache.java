/*
 * Wraps a Moshi adapter and remembers the last JSON string it parsed along with the result.
 * Parsing the same string again returns the earlier object without reading it again.
 */
package app.common;

import com.squareup.moshi.JsonAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class JsonCache<T> {
    private final JsonAdapter<T> adapter;
    private Integer cachedHash;
    private T cachedValue;
    private String cachedJson;

    public JsonCache(JsonAdapter<T> jsonAdapter) {
        Intrinsics.checkNotNullParameter(jsonAdapter, "adapter");
        this.adapter = jsonAdapter;
    }

    public final T fromJsonCached(String str) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(str, "json");
        // Empty input returns null and leaves the cache untouched.
        if (str.length() == 0) {
            return null;
        }
        int hashCode = str.hashCode();
        Integer num = this.cachedHash;
        // The hash is a cheap first filter, and equals confirms the match, since different strings
        // can share a hash.
        if (num != null && num.intValue() == hashCode && str.equals(this.cachedJson)) {
            return (T) this.cachedValue;
        }
        // If the adapter throws, the exception propagates and the previous cache stays intact.
        T tB = (T) this.adapter.fromJson(str);
        this.cachedValue = tB;
        this.cachedHash = Integer.valueOf(hashCode);
        this.cachedJson = str;
        return tB;
    }
}
