/*
 * Holds public int fields, each given a literal value in one static initializer when the class
 * first initializes, plus four final fields that copy their values from R.attr. The lettered
 * fields are not final, so any code can reassign them, and every later reader sees the change. The
 * four final ones cannot be reassigned. Nothing here reads or combines the values; the class only
 * exposes them.
 */
package app.resources2;

import app.res.R;

public final class AttrIds {
   /**
    * The fields come in three series: plain letters attrA to attrZ, a 0-suffixed series attrA0 to
    * attrZ0, and just two 1-suffixed fields, attrA1 and attrB1, for 54 lettered fields in all.
    */
   public static int attrA;
   public static int attrA0;
   public static int attrA1;
   public static int attrB;
   public static int attrB0;
   public static int attrB1;
   public static int attrC;
   public static int attrC0;
   public static int attrD;
   public static int attrD0;
   public static int attrE;
   public static int attrE0;
   public static int attrF;
   public static int attrF0;
   public static int attrG;
   public static int attrG0;
   public static int attrH;
   public static int attrH0;
   public static int attrI;
   public static int attrI0;
   public static int attrJ;
   public static int attrJ0;
   public static int attrK;
   public static int attrK0;
   public static int attrL;
   public static int attrL0;
   public static int attrM;
   public static int attrM0;
   public static int attrN;
   public static int attrN0;
   public static int attrO;
   public static int attrO0;
   public static int attrP;
   public static int attrP0;
   public static int attrQ;
   public static int attrQ0;
   public static int attrR;
   public static int attrR0;
   public static int attrS;
   public static int attrS0;
   public static int attrT;
   public static int attrT0;
   public static int attrU;
   public static int attrU0;
   public static int attrV;
   public static int attrV0;
   public static int attrW;
   public static int attrW0;
   public static int attrX;
   public static int attrX0;
   public static int attrY;
   public static int attrY0;
   public static int attrZ;
   public static int attrZ0;

   static {
      // Plain letters rise with the alphabet, from 2130969805 for attrA to 2130970393 for attrZ.
      attrA = 2130969805;
      attrB = 2130969828;
      attrC = 2130969831;
      attrD = 2130969832;
      attrE = 2130969834;
      attrF = 2130969835;
      attrG = 2130969836;
      attrH = 2130969837;
      attrI = 2130969838;
      attrJ = 2130969842;
      attrK = 2130969843;
      attrL = 2130969844;
      attrM = 2130969846;
      attrN = 2130969866;
      attrO = 2130969889;
      attrP = 2130970123;
      attrQ = 2130970134;
      attrR = 2130970215;
      attrS = 2130970248;
      attrT = 2130970249;
      attrU = 2130970250;
      attrV = 2130970251;
      attrW = 2130970253;
      attrX = 2130970255;
      attrY = 2130970256;
      attrZ = 2130970393;
      // The 0 series also rises, from 2130968731 to 2130969773, and all of it lies below attrA, so
      // no value in this block is shared by two fields.
      attrA0 = 2130968731;
      // attrA1 and attrB1 lie above every other literal here. Their place among the 0 lines does
      // not change the result, because the whole block finishes during class initialization,
      // before other classes read the fields.
      attrA1 = 2130970427;
      attrB0 = 2130968733;
      attrB1 = 2130970583;
      attrC0 = 2130968834;
      attrD0 = 2130968905;
      attrE0 = 2130968907;
      attrF0 = 2130968921;
      attrG0 = 2130968930;
      attrH0 = 2130969015;
      attrI0 = 2130969138;
      attrJ0 = 2130969148;
      attrK0 = 2130969149;
      attrL0 = 2130969150;
      attrM0 = 2130969154;
      attrN0 = 2130969253;
      attrO0 = 2130969470;
      attrP0 = 2130969471;
      attrQ0 = 2130969723;
      attrR0 = 2130969728;
      attrS0 = 2130969730;
      attrT0 = 2130969731;
      attrU0 = 2130969745;
      attrV0 = 2130969751;
      attrW0 = 2130969753;
      attrX0 = 2130969756;
      attrY0 = 2130969766;
      attrZ0 = 2130969773;
   }

    // Symbolic names the code reads, valued from the R that aapt generates.
    public static final int baseColor = R.attr.baseColor;
    /**
     * Unlike the lettered fields above, these final fields cannot be reassigned after class
     * initialization.
     */
    public static final int matchColor = R.attr.matchColor;
    public static final int tintColor = R.attr.tintColor;
    public static final int tintEnabled = R.attr.tintEnabled;
}
