/*
 * Immutable Gson-serialized record of one font provider: its package, display name, authority,
 * optional version name and a system flag. The constructor null-checks only the three required
 * strings, so versionName is the one field that may be null. equals and hashCode both handle that
 * case, and all five fields take part in each.
 */
package app.diagnostics;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class FontProviderInfo {
    @SerializedName("packageName")
    private final String packageName;

    /**
     * versionName gets no check, so null is accepted there; isSystem is a primitive and cannot be
     * null.
     */
    public FontProviderInfo(String packageName, String name, String authority, String versionName, boolean isSystem) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(authority, "authority");
        this.packageName = packageName;
        this.name = name;
        this.authority = authority;
        this.versionName = versionName;
        this.isSystem = isSystem;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof FontProviderInfo) {
                FontProviderInfo that = (FontProviderInfo) other;
                // Intrinsics.areEqual is null-safe, which matters for versionName: two providers
                // with null versions compare equal, and a null version never equals a non-null
                // one.
                if (!Intrinsics.areEqual(this.packageName, that.packageName)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.name, that.name)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.authority, that.authority)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.versionName, that.versionName)) {
                    return false;
                }

                return this.isSystem == that.isSystem;
            } else {
                return false;
            }
        }
    }

    /**
     * Folds the five fields with multiplier 31 in declaration order. A null versionName
     * contributes 0, and Boolean.hashCode yields 1231 for true and 1237 for false. Two providers
     * that differ only in isSystem therefore end 6 apart and hash differently.
     */
    public int hashCode() {
        byte prime = 31;
        int result = this.packageName.hashCode() * prime + this.name.hashCode();
        result = result * prime + this.authority.hashCode();
        String versionName = this.versionName;
        int versionHash;
        if (versionName == null) {
            versionHash = 0;
        } else {
            versionHash = versionName.hashCode();
        }

        return (result * prime + versionHash) * prime + Boolean.hashCode(this.isSystem);
    }

    public String toString() {
        return "FontProviderInfo(packageName=" + this.packageName + ", name=" + this.name + ", authority=" + this.authority + ", versionName=" + this.versionName + ", isSystem=" + this.isSystem + ")";
    }

    @SerializedName("name")
    private final String name;

    @SerializedName("authority")
    private final String authority;

    @SerializedName("versionName")
    private final String versionName;

    @SerializedName("isSystem")
    private final boolean isSystem;
}
