package app.menu;

import Oc.a_2;
import Oc.b_2;

public enum UnifiedMenuIconType {
   MENU,
   INCOGNITO,
   BACK;

   /**
    * Built once when the class loads, so getEntries() returns the same object every call.
    */
   private static final a_2 $ENTRIES = b_2.a(values());

   public static a_2<UnifiedMenuIconType> getEntries() {
      return $ENTRIES;
   }
}
