/*
 * Two dialog kinds, rationale and settings guide, exposed as a Kotlin EnumEntries list built once
 * from values().
 */
package app.permission;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PermissionDialog {
    RATIONALE,
    SETTINGS_GUIDE,
    ;

    private static final EnumEntries<PermissionDialog> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PermissionDialog> getEntries() {
        return ENTRIES;
    }
}
