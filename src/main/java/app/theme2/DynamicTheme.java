/*
 * A ConditionalTheme that binds a dark and a light theme under one id and name. It stores its own
 * fields for all four values, which the getters return, and equals, hashCode and toString are
 * built from them, so instances compare by value.
 */
package app.theme2;

import kotlin.jvm.internal.Intrinsics;

public final class DynamicTheme extends ConditionalTheme {
    private final Theme darkTheme3;
    private final Theme lightTheme2;
    private final String themeId;
    private final String themeName;

    public DynamicTheme(String id, String name, Theme darkTheme3, Theme lightTheme2) {
        // The superclass gets the themes light first, then dark, the reverse of this constructor's
        // parameter order.
        super(id, name, lightTheme2, darkTheme3);
        // Because Java requires the super call first, these null checks run after the superclass
        // has seen the arguments; any null argument throws here.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(darkTheme3, "darkTheme");
        Intrinsics.checkNotNullParameter(lightTheme2, "lightTheme");
        this.themeId = id;
        this.themeName = name;
        this.darkTheme3 = darkTheme3;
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
        return this.darkTheme3;
    }

    @Override
    public Theme getLightTheme() {
        return this.lightTheme2;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DynamicTheme)) {
            return false;
        }
        DynamicTheme dynamicTheme = (DynamicTheme) other;
        if (!Intrinsics.areEqual(this.themeId, dynamicTheme.themeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.themeName, dynamicTheme.themeName)) {
            return false;
        }
        // Theme equality is left to the nested themes' own equals.
        if (!Intrinsics.areEqual(this.darkTheme3, dynamicTheme.darkTheme3)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lightTheme2, dynamicTheme.lightTheme2)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 31-multiplier hash over the same four fields equals compares, so equal themes hash
        // alike.
        return (((((this.themeId.hashCode() * 31) + this.themeName.hashCode()) * 31) + this.darkTheme3.hashCode()) * 31) + this.lightTheme2.hashCode();
    }

    @Override
    public String toString() {
        String str = this.themeId;
        String str2 = this.themeName;
        Theme theme = this.darkTheme3;
        return "DynamicTheme(id=" + str + ", name=" + str2 + ", darkTheme=" + theme + ", lightTheme=" + this.lightTheme2 + ")";
    }
}
