/*
 * Twenty-six public, non-final int fields, textAppearanceA to textAppearanceZ, each given a
 * literal in the static initializer that runs on first class initialization. Any later assignment
 * elsewhere replaces the value for all readers.
 */
package app.resources2;

public final class TextAppearanceIds {
   public static int textAppearanceA;
   public static int textAppearanceB;
   public static int textAppearanceC;
   public static int textAppearanceD;
   public static int textAppearanceE;
   public static int textAppearanceF;
   public static int textAppearanceG;
   public static int textAppearanceH;
   public static int textAppearanceI;
   public static int textAppearanceJ;
   public static int textAppearanceK;
   public static int textAppearanceL;
   public static int textAppearanceM;
   public static int textAppearanceN;
   public static int textAppearanceO;
   public static int textAppearanceP;
   public static int textAppearanceQ;
   public static int textAppearanceR;
   public static int textAppearanceS;
   public static int textAppearanceT;
   public static int textAppearanceU;
   public static int textAppearanceV;
   public static int textAppearanceW;
   public static int textAppearanceX;
   public static int textAppearanceY;
   public static int textAppearanceZ;

   static {
      textAppearanceA = 2132148697;
      textAppearanceB = 2132148727;
      // Values mostly rise with the letter, but not everywhere: textAppearanceC is 2132149265
      // while textAppearanceD is 2132149116, so letter order does not give value order.
      textAppearanceC = 2132149265;
      textAppearanceD = 2132149116;
      textAppearanceE = 2132149406;
      textAppearanceF = 2132149408;
      textAppearanceG = 2132149410;
      textAppearanceH = 2132149415;
      textAppearanceI = 2132149416;
      textAppearanceJ = 2132149530;
      textAppearanceK = 2132149578;
      textAppearanceL = 2132149580;
      textAppearanceM = 2132149583;
      textAppearanceN = 2132149630;
      textAppearanceO = 2132149638;
      textAppearanceP = 2132149650;
      // The same holds here: textAppearanceQ at 2132149656 is larger than textAppearanceR at
      // 2132149652. All 26 values are still distinct.
      textAppearanceQ = 2132149656;
      textAppearanceR = 2132149652;
      textAppearanceS = 2132149662;
      textAppearanceT = 2132149663;
      textAppearanceU = 2132149666;
      textAppearanceV = 2132149670;
      textAppearanceW = 2132149671;
      textAppearanceX = 2132149695;
      textAppearanceY = 2132149730;
      textAppearanceZ = 2132149738;
   }
}
