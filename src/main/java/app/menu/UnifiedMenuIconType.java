/*
 * Three icon types for the unified menu button (menu, incognito and back), listed through a
 * read-only entries list.
 */
package app.menu;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UnifiedMenuIconType {
   MENU,
   INCOGNITO,
   BACK;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<UnifiedMenuIconType> getEntries() {
      return $ENTRIES;
   }
}
