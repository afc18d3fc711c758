/*
 * Declares 52 public, non-final int fields, colorA to colorZ and colorA0 to colorZ0, each assigned
 * a literal in one static initializer that runs when the class first initializes. No field is
 * final, so a later assignment anywhere in the program replaces the value for every reader.
 */
package app.resources2;

public final class ColorIds {
   public static int colorA;
   public static int colorA0;
   public static int colorB;
   public static int colorB0;
   public static int colorC;
   public static int colorC0;
   public static int colorD;
   public static int colorD0;
   public static int colorE;
   public static int colorE0;
   public static int colorF;
   public static int colorF0;
   public static int colorG;
   public static int colorG0;
   public static int colorH;
   public static int colorH0;
   public static int colorI;
   public static int colorI0;
   public static int colorJ;
   public static int colorJ0;
   public static int colorK;
   public static int colorK0;
   public static int colorL;
   public static int colorL0;
   public static int colorM;
   public static int colorM0;
   public static int colorN;
   public static int colorN0;
   public static int colorO;
   public static int colorO0;
   public static int colorP;
   public static int colorP0;
   public static int colorQ;
   public static int colorQ0;
   public static int colorR;
   public static int colorR0;
   public static int colorS;
   public static int colorS0;
   public static int colorT;
   public static int colorT0;
   public static int colorU;
   public static int colorU0;
   public static int colorV;
   public static int colorV0;
   public static int colorW;
   public static int colorW0;
   public static int colorX;
   public static int colorX0;
   public static int colorY;
   public static int colorY0;
   public static int colorZ;
   public static int colorZ0;

   static {
      // The plain series rises with the letter. colorG to colorU are consecutive, 2131100639 to
      // 2131100653, and after that the gaps widen up to colorZ at 2131100725.
      colorA = 2131100629;
      colorB = 2131100630;
      colorC = 2131100633;
      colorD = 2131100634;
      colorE = 2131100637;
      colorF = 2131100638;
      colorG = 2131100639;
      colorH = 2131100640;
      colorI = 2131100641;
      colorJ = 2131100642;
      colorK = 2131100643;
      colorL = 2131100644;
      colorM = 2131100645;
      colorN = 2131100646;
      colorO = 2131100647;
      colorP = 2131100648;
      colorQ = 2131100649;
      colorR = 2131100650;
      colorS = 2131100651;
      colorT = 2131100652;
      colorU = 2131100653;
      colorV = 2131100667;
      colorW = 2131100694;
      colorX = 2131100721;
      colorY = 2131100722;
      colorZ = 2131100725;
      // colorA0 to colorE0 sit well below the rest: 2131099827, then 2131099831 to 2131099834.
      colorA0 = 2131099827;
      colorB0 = 2131099831;
      colorC0 = 2131099832;
      colorD0 = 2131099833;
      colorE0 = 2131099834;
      // From colorF0 on, each 0-suffixed value is one more than the last, reaching colorZ0 at
      // 2131100628. colorA continues the run at 2131100629 and colorB at 2131100630, so the two
      // series meet with no overlap and no shared value.
      colorF0 = 2131100608;
      colorG0 = 2131100609;
      colorH0 = 2131100610;
      colorI0 = 2131100611;
      colorJ0 = 2131100612;
      colorK0 = 2131100613;
      colorL0 = 2131100614;
      colorM0 = 2131100615;
      colorN0 = 2131100616;
      colorO0 = 2131100617;
      colorP0 = 2131100618;
      colorQ0 = 2131100619;
      colorR0 = 2131100620;
      colorS0 = 2131100621;
      colorT0 = 2131100622;
      colorU0 = 2131100623;
      colorV0 = 2131100624;
      colorW0 = 2131100625;
      colorX0 = 2131100626;
      colorY0 = 2131100627;
      colorZ0 = 2131100628;
   }
}
