/*
 * Twenty-five public, non-final int fields, styleA to styleY, each assigned a literal in the
 * static initializer when the class first initializes. Nothing stops other code from reassigning
 * them.
 */
package app.resources2;

public final class StyleIds {
   public static int styleA;
   public static int styleB;
   public static int styleC;
   public static int styleD;
   public static int styleE;
   public static int styleF;
   public static int styleG;
   public static int styleH;
   public static int styleI;
   public static int styleJ;
   public static int styleK;
   public static int styleL;
   public static int styleM;
   public static int styleN;
   public static int styleO;
   public static int styleP;
   public static int styleQ;
   public static int styleR;
   public static int styleS;
   public static int styleT;
   public static int styleU;
   public static int styleV;
   public static int styleW;
   public static int styleX;
   public static int styleY;

   static {
      // Values rise with the letter and none repeat, from 2132082751 for styleA to 2132083327 for
      // styleY. styleR to styleW are consecutive, 2132083176 to 2132083181.
      styleA = 2132082751;
      styleB = 2132082765;
      styleC = 2132082766;
      styleD = 2132082767;
      styleE = 2132082771;
      styleF = 2132082903;
      styleG = 2132082961;
      // A jump separates styleG at 2132082961 from styleH at 2132083137. styleH to styleK are
      // consecutive.
      styleH = 2132083137;
      styleI = 2132083138;
      styleJ = 2132083139;
      styleK = 2132083140;
      styleL = 2132083153;
      styleM = 2132083154;
      styleN = 2132083159;
      styleO = 2132083160;
      styleP = 2132083168;
      styleQ = 2132083175;
      styleR = 2132083176;
      styleS = 2132083177;
      styleT = 2132083178;
      styleU = 2132083179;
      styleV = 2132083180;
      styleW = 2132083181;
      styleX = 2132083226;
      styleY = 2132083327;
   }
}
