/*
 * A ColorTheme for a photo theme that carries a full image URL besides id, name, alpha, preview
 * drawable and top section color. Whether it is on the device is not stored here: isDownloaded
 * asks the settings singleton on every call whether its collection of downloaded photo themes
 * contains this id. Equality, hashing and toString cover all six constructor values, the URL
 * included, so two entries that differ only in URL are distinct.
 */
package app.theme2;

import kotlin.jvm.internal.Intrinsics;

import app.settings.KeyboardSettings;

public final class DownloadablePhotoTheme extends ColorTheme {
    private final float alpha;
    private final String fullImageUrl;
    private final int previewDrawable;
    private final int topSectionColor;
    private final String themeId;
    private final String themeName;

    public DownloadablePhotoTheme(String id, String name, float alpha2, String fullImageUrl2, int previewDrawable2, int topSectionColor2) {
        super();
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        // The URL is null-checked like id and name; the int and float values need no check.
        Intrinsics.checkNotNullParameter(fullImageUrl2, "fullImageUrl");
        this.themeId = id;
        this.themeName = name;
        this.alpha = alpha2;
        this.fullImageUrl = fullImageUrl2;
        this.previewDrawable = previewDrawable2;
        this.topSectionColor = topSectionColor2;
    }

    public final String getFullImageUrl() {
        return this.fullImageUrl;
    }

    public final boolean isDownloaded() {
        // Settings are read on each call, so the result reflects downloads recorded after this
        // object was built; the match is on id alone.
        return KeyboardSettings.getInstance().getDownloadedPhotoThemes().contains(getId());
    }

    @Override
    public String getId() {
        return this.themeId;
    }

    @Override
    public String getName() {
        return this.themeName;
    }

    @Override
    public float getAlpha() {
        return this.alpha;
    }

    @Override
    public int getPreviewDrawable() {
        return this.previewDrawable;
    }

    @Override
    public int getTopSectionColor() {
        return this.topSectionColor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadablePhotoTheme)) {
            return false;
        }
        DownloadablePhotoTheme downloadablePhotoTheme = (DownloadablePhotoTheme) other;
        if (!Intrinsics.areEqual(this.themeId, downloadablePhotoTheme.themeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.themeName, downloadablePhotoTheme.themeName)) {
            return false;
        }
        // Float.compare makes NaN alphas equal and separates 0.0 from -0.0, consistent with
        // floatToIntBits in hashCode.
        if (Float.compare(this.alpha, downloadablePhotoTheme.alpha) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fullImageUrl, downloadablePhotoTheme.fullImageUrl)) {
            return false;
        }
        if (this.previewDrawable != downloadablePhotoTheme.previewDrawable) {
            return false;
        }
        if (this.topSectionColor != downloadablePhotoTheme.topSectionColor) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 31-multiplier hash folding the six fields in the order equals checks them.
        return (((((((((this.themeId.hashCode() * 31) + this.themeName.hashCode()) * 31) + Float.floatToIntBits(this.alpha)) * 31) + this.fullImageUrl.hashCode()) * 31) + this.previewDrawable) * 31) + this.topSectionColor;
    }

    @Override
    public String toString() {
        String str = this.themeId;
        String str2 = this.themeName;
        float f = this.alpha;
        String str3 = this.fullImageUrl;
        int i = this.previewDrawable;
        int i2 = this.topSectionColor;
        return "DownloadablePhotoTheme(id=" + str + ", name=" + str2 + ", alpha=" + f + ", fullImageUrl=" + str3 + ", previewDrawable=" + i + ", topSectionColor=" + i2 + ")";
    }
}
