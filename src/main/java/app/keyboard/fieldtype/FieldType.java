/*
 * Kinds of input field the keyboard tells apart, with a Kotlin-style entries list built once from
 * values().
 */
package app.keyboard.fieldtype;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FieldType {
    PHONE,
    NUMBER,
    DECIMAL,
    EMAIl,
    URL,
    IFSC,
    TEXT,
    IMAGE,
    GIF;

    private static final EnumEntries<FieldType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<FieldType> getEntries() {
        return $ENTRIES;
    }
}
