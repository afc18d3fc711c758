/*
 * Returns the string form of a provider's value via toString.
 */
package app.flags;

public final class ValueStrings {
   public static final String valueString(ValueProvider v) {
      return v.getValue().toString();
   }
}
