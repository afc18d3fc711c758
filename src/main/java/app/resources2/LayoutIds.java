/*
 * Eleven public, non-final int fields, set by field initializers during class initialization.
 * Their values rise with the letter, from 2131230932 for layoutA to 2131231446 for layoutK.
 */
package app.resources2;

public final class LayoutIds {
   public static int layoutA = 2131230932;
   public static int layoutB = 2131231049;
   public static int layoutC = 2131231263;
   public static int layoutD = 2131231386;
   public static int layoutE = 2131231388;
   public static int layoutF = 2131231407;
   public static int layoutG = 2131231408;
   public static int layoutH = 2131231409;
   public static int layoutI = 2131231418;
   public static int layoutJ = 2131231421;
   public static int layoutK = 2131231446;
}
