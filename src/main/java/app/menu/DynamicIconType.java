package app.menu;

import Oc.a_2;
import Oc.b_2;

public enum DynamicIconType {
   SETTINGS,
   QUICK_MESSAGE,
   PROMOTED_ITEM,
   FEATURES_MENU;

   /**
    * Built once when the class loads, so getEntries() returns the same object every call.
    */
   private static final a_2 $ENTRIES = b_2.a(values());

   public static a_2<DynamicIconType> getEntries() {
      return $ENTRIES;
   }
}
