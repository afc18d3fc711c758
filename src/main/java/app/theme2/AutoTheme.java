/*
 * A ConditionalTheme that pairs a dark and a light theme under one id and name, with a preview
 * drawable resource. It keeps its own fields for all five values, which the getters return, and
 * equals, hashCode and toString are built from them, so two instances with equal fields behave
 * alike as map keys or set entries.
 */
package app.theme2;

import kotlin.jvm.internal.Intrinsics;

public final class AutoTheme extends ConditionalTheme {
    private final Theme darkTheme2;
    private final int previewDrawable;
    private final Theme lightTheme2;
    private final String themeId;
    private final String themeName;

    public AutoTheme(String id, String name, int previewDrawable2, Theme darkTheme2, Theme lightTheme2) {
        // The superclass receives the themes light first, then dark, the reverse of this
        // constructor's parameter order.
        super(id, name, lightTheme2, darkTheme2);
        // These checks run after the super call, which Java requires first, so the superclass sees
        // the arguments before any null check; a null id, name or theme then throws here.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(darkTheme2, "darkTheme");
        Intrinsics.checkNotNullParameter(lightTheme2, "lightTheme");
        this.themeId = id;
        this.themeName = name;
        this.previewDrawable = previewDrawable2;
        this.darkTheme2 = darkTheme2;
        this.lightTheme2 = lightTheme2;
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
    public Theme getDarkTheme() {
        return this.darkTheme2;
    }

    @Override
    public Theme getLightTheme() {
        return this.lightTheme2;
    }

    @Override
    public int getPreviewDrawable() {
        return this.previewDrawable;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AutoTheme)) {
            return false;
        }
        AutoTheme autoTheme = (AutoTheme) other;
        if (!Intrinsics.areEqual(this.themeId, autoTheme.themeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.themeName, autoTheme.themeName)) {
            return false;
        }
        if (this.previewDrawable != autoTheme.previewDrawable) {
            return false;
        }
        if (!Intrinsics.areEqual(this.darkTheme2, autoTheme.darkTheme2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lightTheme2, autoTheme.lightTheme2)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 31-multiplier hash over the same five fields equals compares, so equal objects get equal
        // hashes.
        return (((((((this.themeId.hashCode() * 31) + this.themeName.hashCode()) * 31) + this.previewDrawable) * 31) + this.darkTheme2.hashCode()) * 31) + this.lightTheme2.hashCode();
    }

    @Override
    public String toString() {
        String str = this.themeId;
        String str2 = this.themeName;
        int i2 = this.previewDrawable;
        Theme theme = this.darkTheme2;
        return "AutoTheme(id=" + str + ", name=" + str2 + ", previewDrawable=" + i2 + ", darkTheme=" + theme + ", lightTheme=" + this.lightTheme2 + ")";
    }
}
