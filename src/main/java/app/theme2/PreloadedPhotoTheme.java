/*
 * A ColorTheme for a photo theme with id, name, alpha, preview drawable and top section color.
 * Unlike the custom photo theme, its top section color is a color resource id, which resolveColor
 * turns into a color through the context. Equality, hashing and toString cover all five values.
 */
package app.theme2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class PreloadedPhotoTheme extends ColorTheme {
    private final float alpha;
    private final int previewDrawable;
    private final int topSectionColor;
    private final String themeId;
    private final String themeName;

    public PreloadedPhotoTheme(String id, String name, float alpha2, int previewDrawable2, int topSectionColor2) {
        super();
        // Only id and name are null-checked; the other parameters are primitives.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.themeId = id;
        this.themeName = name;
        this.alpha = alpha2;
        this.previewDrawable = previewDrawable2;
        this.topSectionColor = topSectionColor2;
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
        if (!(other instanceof PreloadedPhotoTheme)) {
            return false;
        }
        PreloadedPhotoTheme preloadedPhotoTheme = (PreloadedPhotoTheme) other;
        if (!Intrinsics.areEqual(this.themeId, preloadedPhotoTheme.themeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.themeName, preloadedPhotoTheme.themeName)) {
            return false;
        }
        // Float.compare makes two NaN alphas equal and tells 0.0 from -0.0, matching
        // floatToIntBits in hashCode.
        if (Float.compare(this.alpha, preloadedPhotoTheme.alpha) != 0) {
            return false;
        }
        if (this.previewDrawable != preloadedPhotoTheme.previewDrawable) {
            return false;
        }
        if (this.topSectionColor != preloadedPhotoTheme.topSectionColor) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 31-multiplier hash in the same field order equals checks, with alpha entered by its bit
        // pattern.
        return (((((((this.themeId.hashCode() * 31) + this.themeName.hashCode()) * 31) + Float.floatToIntBits(this.alpha)) * 31) + this.previewDrawable) * 31) + this.topSectionColor;
    }

    @Override
    public String toString() {
        String str = this.themeId;
        String str2 = this.themeName;
        float f = this.alpha;
        return "PreloadedPhotoTheme(id=" + str + ", name=" + str2 + ", alpha=" + f + ", previewDrawable=" + this.previewDrawable + ", topSectionColor=" + this.topSectionColor + ")";
    }

    @Override
    public int resolveColor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // ContextCompat.getColor resolves the resource against the context, using its theme where
        // the platform supports it, and throws Resources.NotFoundException if the id names no
        // color.
        return ContextCompat.getColor(context, getTopSectionColor());
    }
}
