/*
 * Immutable description of one image result: full and low-resolution URLs, pixel size, an id, the
 * keyword it was found under, and its GifSource. Every field takes part in equals and hashCode, so
 * the same image returned for two different keywords or sources counts as two distinct objects.
 * The strings and the source must be non-null at construction, while width and height may hold any
 * int.
 */
package app.gif;

import app.gif.GifSource;

import kotlin.jvm.internal.Intrinsics;

public final class ImageObject {
    private final String url;
    private final String lowResUrl;
    private final int width;
    private final int height;
    private final String id;
    private final String keyword;
    private final GifSource source;

    /**
     * A null for any reference argument throws before any field is set; width and height are
     * stored without checks.
     */
    public ImageObject(String url, String lowResUrl, int width, int height, String id, String keyword, GifSource source) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(lowResUrl, "lowResUrl");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(source, "source");
        this.url = url;
        this.lowResUrl = lowResUrl;
        this.width = width;
        this.height = height;
        this.id = id;
        this.keyword = keyword;
        this.source = source;
    }

    public final int getHeight() {
        return this.height;
    }

    public final String getId() {
        return this.id;
    }

    public final String getKeyword() {
        return this.keyword;
    }

    public final String getLowResUrl() {
        return this.lowResUrl;
    }

    public final GifSource getSource() {
        return this.source;
    }

    public final String getUrl() {
        return this.url;
    }

    public final int getWidth() {
        return this.width;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageObject)) {
            return false;
        }
        ImageObject imageObject = (ImageObject) obj;
        // Fields are compared in declaration order, and the first difference returns false.
        if (!Intrinsics.areEqual(this.url, imageObject.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lowResUrl, imageObject.lowResUrl)) {
            return false;
        }
        if (this.width != imageObject.width) {
            return false;
        }
        if (this.height != imageObject.height) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, imageObject.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.keyword, imageObject.keyword)) {
            return false;
        }
        return this.source == imageObject.source;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with multiplier 31, so with all else equal, a width one larger
        // shifts the hash by 31 to the fourth power, modulo int overflow.
        return (((((((((((this.url.hashCode() * 31) + this.lowResUrl.hashCode()) * 31) + this.width) * 31) + this.height) * 31) + this.id.hashCode()) * 31) + this.keyword.hashCode()) * 31) + this.source.hashCode();
    }

    @Override
    public String toString() {
        return "ImageObject(url=" + this.url + ", lowResUrl=" + this.lowResUrl + ", width=" + this.width + ", height=" + this.height + ", id=" + this.id + ", keyword=" + this.keyword + ", source=" + this.source + ")";
    }
}
