/*
 * Nineteen public, non-final int fields, stringA to stringS, assigned in the static initializer
 * that runs when the class first initializes. Since nothing marks them final, any code can
 * overwrite them at runtime, and every reader after that sees the new value.
 */
package app.resources2;

public final class StringIds {
   public static int stringA;
   public static int stringB;
   public static int stringC;
   public static int stringD;
   public static int stringE;
   public static int stringF;
   public static int stringG;
   public static int stringH;
   public static int stringI;
   public static int stringJ;
   public static int stringK;
   public static int stringL;
   public static int stringM;
   public static int stringN;
   public static int stringO;
   public static int stringP;
   public static int stringQ;
   public static int stringR;
   public static int stringS;

   static {
      // Values ascend with the letter, from 2131624036 for stringA to 2131624248 for stringS, and
      // no two fields share one.
      stringA = 2131624036;
      stringB = 2131624047;
      stringC = 2131624048;
      stringD = 2131624049;
      stringE = 2131624208;
      stringF = 2131624209;
      stringG = 2131624210;
      stringH = 2131624212;
      stringI = 2131624213;
      stringJ = 2131624214;
      stringK = 2131624232;
      stringL = 2131624233;
      stringM = 2131624234;
      stringN = 2131624236;
      stringO = 2131624238;
      stringP = 2131624241;
      stringQ = 2131624242;
      stringR = 2131624247;
      stringS = 2131624248;
   }
}
