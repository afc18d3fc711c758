/*
 * Holds the values of a custom photo theme: an id, four edge values left, top, right and bottom,
 * an alpha, a top section color and a blur radius. The name is always the empty string and takes
 * no part in equality, hashing or parceling. Instances are Parcelable: writeToParcel writes the
 * eight values in constructor order and the Creator reads them back in that same order, so the two
 * must change together. copyWithDefaults builds a modified copy, picking each value by a bit mask.
 */
package app.theme2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public final class CustomPhotoTheme extends ThemeValues implements Parcelable {
    /**
     * Parcelable lookup field the platform uses to rebuild instances from a Parcel.
     */
    public static final Creator<CustomPhotoTheme> CREATOR = new CustomPhotoThemeCreator();
    public static final int DEFAULT_SECTION_COUNT = 8;
    private final int bottom;
    private final int right;
    private final String themeName;
    private final int top;
    private final String themeId;
    private final float alpha;
    private final int blurRadius;
    private final int left;
    private final int topSectionColor;

    public CustomPhotoTheme(String id, int left, int top, int right, int bottom, float alpha, int topSectionColor, int blurRadius) {
        super();
        Intrinsics.checkNotNullParameter(id, "id");
        this.themeId = id;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.alpha = alpha;
        this.topSectionColor = topSectionColor;
        this.blurRadius = blurRadius;
        this.themeName = "";
    }

    // Each set bit in mask takes that property from source instead of the argument
    public static CustomPhotoTheme copyWithDefaults(CustomPhotoTheme source, String id, int left, int top, int right, int bottom, float alpha, int topSectionColor, int blurRadius, int mask, Object marker) {
        String newId;
        int newLeft;
        int newTop;
        int newRight;
        int newBottom;
        float newAlpha;
        int newTopSectionColor;
        int newBlurRadius;
        // Bits run 1 for id, 2 left, 4 top, 8 right, 16 bottom, 32 alpha, 64 top section color,
        // 128 blur radius. Example: mask 34 (2 + 32) keeps the source's left and alpha and takes
        // the other six from the arguments; mask 0 uses only the arguments.
        if ((mask & 1) != 0) {
            newId = source.themeId;
        } else {
            newId = id;
        }
        if ((mask & 2) != 0) {
            newLeft = source.left;
        } else {
            newLeft = left;
        }
        if ((mask & 4) != 0) {
            newTop = source.top;
        } else {
            newTop = top;
        }
        if ((mask & 8) != 0) {
            newRight = source.right;
        } else {
            newRight = right;
        }
        if ((mask & 16) != 0) {
            newBottom = source.bottom;
        } else {
            newBottom = bottom;
        }
        if ((mask & 32) != 0) {
            newAlpha = source.alpha;
        } else {
            newAlpha = alpha;
        }
        if ((mask & 64) != 0) {
            newTopSectionColor = source.topSectionColor;
        } else {
            newTopSectionColor = topSectionColor;
        }
        if ((mask & 128) != 0) {
            newBlurRadius = source.blurRadius;
        } else {
            newBlurRadius = blurRadius;
        }
        // The result comes from copy, so the chosen id must be non-null.
        return source.copy(newId, newLeft, newTop, newRight, newBottom, newAlpha, newTopSectionColor, newBlurRadius);
    }

    public final int getBlurRadius() {
        return this.blurRadius;
    }

    @Override
    public String getId() {
        return this.themeId;
    }

    public int getLeft() {
        return this.left;
    }

    public int getTop() {
        return this.top;
    }

    public int getRight() {
        return this.right;
    }

    public int getBottom() {
        return this.bottom;
    }

    public float getAlpha() {
        return this.alpha;
    }

    public final int getTopSectionColor() {
        return this.topSectionColor;
    }

    public String getType() {
        return "custom";
    }

    @Override
    public String getName() {
        return this.themeName;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CustomPhotoTheme)) {
            return false;
        }
        CustomPhotoTheme customPhotoTheme = (CustomPhotoTheme) other;
        if (!Intrinsics.areEqual(this.themeId, customPhotoTheme.themeId)) {
            return false;
        }
        if (this.left != customPhotoTheme.left) {
            return false;
        }
        if (this.top != customPhotoTheme.top) {
            return false;
        }
        if (this.right != customPhotoTheme.right) {
            return false;
        }
        if (this.bottom != customPhotoTheme.bottom) {
            return false;
        }
        // Float.compare treats two NaN alphas as equal and 0.0 and -0.0 as different, matching
        // floatToIntBits in hashCode.
        if (Float.compare(this.alpha, customPhotoTheme.alpha) != 0) {
            return false;
        }
        if (this.topSectionColor != customPhotoTheme.topSectionColor) {
            return false;
        }
        if (this.blurRadius != customPhotoTheme.blurRadius) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hash over the same eight fields equals compares, with alpha entered by its bit pattern.
        return (((((((((((((this.themeId.hashCode() * 31) + this.left) * 31) + this.top) * 31) + this.right) * 31) + this.bottom) * 31) + Float.floatToIntBits(this.alpha)) * 31) + this.topSectionColor) * 31) + this.blurRadius;
    }

    @Override
    public String toString() {
        String str = this.themeId;
        int i = this.left;
        int i2 = this.top;
        int i3 = this.right;
        int i4 = this.bottom;
        float f = this.alpha;
        int i5 = this.topSectionColor;
        return "CustomPhotoTheme(id=" + str + ", left=" + i + ", top=" + i2 + ", right=" + i3 + ", bottom=" + i4 + ", alpha=" + f + ", topSectionColor=" + i5 + ", blurRadius=" + this.blurRadius + ")";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.themeId);
        dest.writeInt(this.left);
        dest.writeInt(this.top);
        dest.writeInt(this.right);
        dest.writeInt(this.bottom);
        dest.writeFloat(this.alpha);
        dest.writeInt(this.topSectionColor);
        dest.writeInt(this.blurRadius);
    }

    @Override
    public int resolveColor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return this.topSectionColor;
    }

    /**
     * Makes a new instance from the given values; unlike copyWithDefaults, every value must be
     * passed.
     */
    public final CustomPhotoTheme copy(String id, int left, int top, int right, int bottom, float alpha, int topSectionColor, int blurRadius) {
        Intrinsics.checkNotNullParameter(id, "id");
        return new CustomPhotoTheme(id, left, top, right, bottom, alpha, topSectionColor, blurRadius);
    }

    public static final class CustomPhotoThemeCreator implements Creator<CustomPhotoTheme> {
        @Override
        public final CustomPhotoTheme createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates the arguments left to right, so each read takes the next field in
            // write order; a null id string makes the constructor throw.
            return new CustomPhotoTheme(parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readFloat(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public final CustomPhotoTheme[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
            return new CustomPhotoTheme[size];
        }
    }
}
