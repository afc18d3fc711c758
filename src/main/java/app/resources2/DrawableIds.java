/*
 * Holds four public, non-final int fields, set in the static initializer to consecutive values
 * 2130837540 to 2130837543.
 */
package app.resources2;

public final class DrawableIds {
   public static int drawableA;
   public static int drawableB;
   public static int drawableC;
   public static int drawableD;

   static {
      drawableA = 2130837540;
      drawableB = 2130837541;
      drawableC = 2130837542;
      drawableD = 2130837543;
   }
}
