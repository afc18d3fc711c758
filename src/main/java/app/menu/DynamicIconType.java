/*
 * Four dynamic menu icon kinds; getEntries returns them as a read-only list built once from
 * values().
 */
package app.menu;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DynamicIconType {
   SETTINGS,
   QUICK_MESSAGE,
   PROMOTED_ITEM,
   FEATURES_MENU;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<DynamicIconType> getEntries() {
      return $ENTRIES;
   }
}
