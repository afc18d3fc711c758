/*
 * Immutable value describing one GIF fetch: the search keyword, the source to query, whether the
 * keyword is a predefined category, whether this is the first load, how many results to ask for,
 * and whether the search is keyword based or trending. equals, hashCode and toString cover all six
 * fields, so two requests built from the same values compare equal and hash alike.
 */
package app.gif;

import app.gif.GifSource;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

public final class GifRequest {
    private final String keyword;
    private final GifSource source;
    private final boolean isPredefinedCategory;
    private final boolean isFirstLoad;
    /**
     * No range is enforced; any int, including zero or a negative value, is stored as given.
     */
    private final int limit;
    private final RequestType type;

    public GifRequest(String keyword, GifSource source, boolean isPredefinedCategory, boolean isFirstLoad, int limit, RequestType type) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(type, "type");
        this.keyword = keyword;
        this.source = source;
        this.isPredefinedCategory = isPredefinedCategory;
        this.isFirstLoad = isFirstLoad;
        this.limit = limit;
        this.type = type;
    }

    public final String getKeyword() {
        return this.keyword;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final GifSource getSource() {
        return this.source;
    }

    public final RequestType getType() {
        return this.type;
    }

    public final boolean isFirstLoad() {
        return this.isFirstLoad;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GifRequest)) {
            return false;
        }
        GifRequest gifRequest = (GifRequest) obj;
        if (!Intrinsics.areEqual(this.keyword, gifRequest.keyword)) {
            return false;
        }
        // source and type are compared by reference rather than through equals.
        if (this.source != gifRequest.source) {
            return false;
        }
        if (this.isPredefinedCategory != gifRequest.isPredefinedCategory) {
            return false;
        }
        if (this.isFirstLoad != gifRequest.isFirstLoad) {
            return false;
        }
        if (this.limit != gifRequest.limit) {
            return false;
        }
        return this.type == gifRequest.type;
    }

    public final boolean isPredefinedCategory() {
        return this.isPredefinedCategory;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31. Limit is added as its plain
        // int and multiplied once more before type is added, so two requests differing only by
        // limit 20 versus 21 hash exactly 31 apart, modulo int overflow.
        return (((((((((this.keyword.hashCode() * 31) + this.source.hashCode()) * 31) + Boolean.hashCode(this.isPredefinedCategory)) * 31) + Boolean.hashCode(this.isFirstLoad)) * 31) + this.limit) * 31) + this.type.hashCode();
    }

    @Override
    public String toString() {
        String keyword = this.keyword;
        GifSource source = this.source;
        boolean isPredefinedCategory = this.isPredefinedCategory;
        boolean isFirstLoad = this.isFirstLoad;
        int limit = this.limit;
        RequestType type = this.type;
        return "GifRequest(keyword=" + keyword + ", source=" + source + ", isPredefinedCategory=" + isPredefinedCategory + ", isFirstLoad=" + isFirstLoad + ", limit=" + limit + ", type=" + type + ")";
    }

    /**
     * TRENDING requests still carry a keyword, because the constructor rejects a null keyword
     * whatever the type.
     */
    public enum RequestType {
        KEYWORD_BASED,
        TRENDING;

        private static final EnumEntries<RequestType> entries = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<RequestType> getEntries() {
            return entries;
        }
    }
}
