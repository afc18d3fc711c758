/*
 * Declares public, non-final int fields and assigns each a literal in the static initializer that
 * runs on first class initialization, so any code can later overwrite one for every reader.
 */
package app.resources2;

public final class IdIds {
   /**
    * There are 49 fields. The plain letters only go from idA to idW, while the 0-suffixed series
    * runs the full idA0 to idZ0.
    */
   public static int idA;
   public static int idA0;
   public static int idB;
   public static int idB0;
   public static int idC;
   public static int idC0;
   public static int idD;
   public static int idD0;
   public static int idE;
   public static int idE0;
   public static int idF;
   public static int idF0;
   public static int idG;
   public static int idG0;
   public static int idH;
   public static int idH0;
   public static int idI;
   public static int idI0;
   public static int idJ;
   public static int idJ0;
   public static int idK;
   public static int idK0;
   public static int idL;
   public static int idL0;
   public static int idM;
   public static int idM0;
   public static int idN;
   public static int idN0;
   public static int idO;
   public static int idO0;
   public static int idP;
   public static int idP0;
   public static int idQ;
   public static int idQ0;
   public static int idR;
   public static int idR0;
   public static int idS;
   public static int idS0;
   public static int idT;
   public static int idT0;
   public static int idU;
   public static int idU0;
   public static int idV;
   public static int idV0;
   public static int idW;
   public static int idW0;
   public static int idX0;
   public static int idY0;
   public static int idZ0;

   static {
      // Plain values ascend from 2131428484 for idA to 2131429182 for idW, and no two fields share
      // a value.
      idA = 2131428484;
      idB = 2131428485;
      idC = 2131428488;
      idD = 2131428489;
      idE = 2131428490;
      idF = 2131428491;
      idG = 2131428495;
      idH = 2131428497;
      idI = 2131428501;
      idJ = 2131428691;
      idK = 2131428754;
      idL = 2131428818;
      idM = 2131428819;
      idN = 2131428943;
      idO = 2131428944;
      idP = 2131428946;
      idQ = 2131428947;
      idR = 2131428948;
      idS = 2131428949;
      idT = 2131428950;
      idU = 2131428951;
      idV = 2131428975;
      idW = 2131429182;
      // The 0 series ascends from 2131427631 and ends with idX0, idY0 and idZ0 at 2131428481 to
      // 2131428483, directly before idA at 2131428484. Together the two series form one increasing
      // sequence.
      idA0 = 2131427631;
      idB0 = 2131427652;
      idC0 = 2131427654;
      idD0 = 2131427703;
      idE0 = 2131427717;
      idF0 = 2131427771;
      idG0 = 2131427773;
      idH0 = 2131427774;
      idI0 = 2131427983;
      idJ0 = 2131428093;
      idK0 = 2131428423;
      idL0 = 2131428424;
      idM0 = 2131428425;
      idN0 = 2131428428;
      idO0 = 2131428430;
      idP0 = 2131428431;
      idQ0 = 2131428433;
      idR0 = 2131428440;
      idS0 = 2131428471;
      idT0 = 2131428473;
      idU0 = 2131428474;
      idV0 = 2131428475;
      idW0 = 2131428476;
      idX0 = 2131428481;
      idY0 = 2131428482;
      idZ0 = 2131428483;
   }
}
