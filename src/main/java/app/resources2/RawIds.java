/*
 * Three public int fields, assigned once in the static initializer.
 */
package app.resources2;

public final class RawIds {
   public static int rawA;
   public static int rawB;
   public static int rawC;

   static {
      rawA = 2131492867;
      rawB = 2131492951;
      rawC = 2131492963;
   }
}
