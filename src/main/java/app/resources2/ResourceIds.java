/*
 * Stores a fixed table of integers as public static fields: single int fields first, then int
 * arrays. The class has no methods and no logic of its own. Other code reads the fields by name,
 * and nothing in this class ties a scalar field to an array or gives any value a meaning. All
 * state is class-wide. It is set once, when the class is first initialized, in the order the
 * fields are written, and after that any class can read or reassign it.
 */
package app.resources2;

/**
 * Declared final, so it cannot be subclassed. No constructor is written, so Java supplies a public
 * no-argument one, but an instance carries no state because every field is static.
 */
public final class ResourceIds {
	/**
	 * None of these fields is final, so none is a compile-time constant. Callers load the current
	 * value at run time, and the fields cannot serve as switch case labels. Several fields share a
	 * value, for example attrA and attrB0 are both 15, and attrA0 and attrD5 are both 41, so a
	 * number alone does not identify the field it came from.
	 */
	public static int attrA = 15;
	public static int attrA0 = 41;
	/**
	 * With no initializer, this field holds Java's default of 0 from class initialization on. The
	 * same holds for every other field here written without a value, such as attrC2, attrK, attrM4
	 * and attrZ3.
	 */
	public static int attrA1;
	public static int attrA2 = 10;
	public static int attrA3 = 1;
	public static int attrA4 = 4;
	public static int attrA5 = 38;
	public static int attrA0_ = 14;
	public static int attrA1_ = 8;
	public static int attrA2_ = 18;
	public static int attrA3_ = 2;
	public static int attrA5_ = 12;
	public static int attrA6 = 66;
	public static int attrB = 16;
	public static int attrB1 = 1;
	public static int attrB3 = 2;
	public static int attrB4 = 5;
	public static int attrB5 = 39;
	public static int attrB0 = 15;
	public static int attrB1_ = 9;
	public static int attrB2 = 19;
	public static int attrB3_ = 3;
	public static int attrB5_ = 13;
	public static int attrB6 = 67;
	public static int attrC = 17;
	public static int attrC1 = 2;
	public static int attrC2;
	public static int attrC3 = 3;
	public static int attrC4 = 6;
	public static int attrC5 = 40;
	public static int attrC0 = 16;
	public static int attrC1_ = 10;
	public static int attrC2_ = 21;
	public static int attrC3_ = 4;
	public static int attrC4_;
	public static int attrC5_ = 14;
	public static int attrC6 = 68;
	public static int attrD = 18;
	public static int attrD1 = 3;
	public static int attrD2 = 1;
	public static int attrD3 = 4;
	public static int attrD4 = 7;
	public static int attrD5 = 41;
	public static int attrD_;
	public static int attrD0 = 17;
	public static int attrD1_ = 11;
	public static int attrD2_ = 22;
	public static int attrD3_ = 6;
	public static int attrD4_ = 1;
	public static int attrD5_ = 15;
	public static int attrD6 = 69;
	public static int attrE = 19;
	public static int attrE0;
	public static int attrE1 = 4;
	public static int attrE2 = 2;
	public static int attrE4 = 8;
	public static int attrE5 = 42;
	public static int attrE_ = 1;
	public static int attrE0_ = 18;
	public static int attrE1_ = 12;
	public static int attrE2_ = 23;
	public static int attrE3 = 7;
	public static int attrE4_ = 2;
	public static int attrE5_ = 16;
	public static int attrE6 = 70;
	public static int attrF = 20;
	public static int attrF0 = 1;
	public static int attrF1 = 5;
	public static int attrF2 = 3;
	public static int attrF3;
	public static int attrF4 = 9;
	public static int attrF5 = 43;
	public static int attrF_ = 2;
	public static int attrF0_ = 19;
	/**
	 * attrF1_ is 15 while attrE1_ is 12. The ?1_ run that starts at 8 with attrA1_ therefore
	 * climbs by one through attrE1_ and then skips 13 and 14, continuing with attrG1_ at 16.
	 */
	public static int attrF1_ = 15;
	public static int attrF3_ = 8;
	public static int attrF4_ = 3;
	public static int attrF5_ = 17;
	public static int attrF6 = 71;
	public static int attrG = 21;
	public static int attrG1 = 6;
	public static int attrG2 = 4;
	public static int attrG3 = 1;
	public static int attrG5 = 44;
	public static int attrG0 = 20;
	public static int attrG1_ = 16;
	public static int attrG2_;
	public static int attrG3_ = 9;
	public static int attrG4 = 4;
	public static int attrG5_ = 18;
	public static int attrG6 = 72;
	public static int attrH = 22;
	public static int attrH0;
	public static int attrH2 = 5;
	public static int attrH3 = 2;
	public static int attrH4;
	public static int attrH5 = 45;
	public static int attrH0_ = 21;
	public static int attrH2_ = 1;
	public static int attrH3_ = 10;
	public static int attrH4_ = 5;
	public static int attrH5_ = 19;
	public static int attrH6 = 73;
	/**
	 * attrI is 24 and attrH is 22, so no single-letter field holds 23. There is no attrJ field at
	 * all. attrK, attrL and attrM default to 0, and attrN restarts the count at 1, after which
	 * attrO through attrZ climb by one to 13.
	 */
	public static int attrI = 24;
	public static int attrI0 = 1;
	public static int attrI1;
	public static int attrI2 = 6;
	public static int attrI5 = 46;
	public static int attrI0_ = 22;
	public static int attrI1_;
	public static int attrI2_ = 2;
	public static int attrI4 = 6;
	public static int attrI5_ = 20;
	public static int attrI6 = 74;
	public static int attrJ0 = 2;
	/**
	 * The ?1 fields without an underscore count up twice. The first run goes from attrB1 at 1 to
	 * attrG1 at 6, with attrA1 left at 0 and attrI1 also 0. The second goes from this field at 1
	 * through attrZ1 at 17. A value such as 1 therefore belongs to several fields at once.
	 */
	public static int attrJ1 = 1;
	public static int attrJ2 = 7;
	public static int attrJ5 = 47;
	public static int attrJ0_ = 23;
	public static int attrJ2_ = 3;
	public static int attrJ4 = 7;
	public static int attrJ5_ = 21;
	public static int attrK;
	public static int attrK1 = 2;
	public static int attrK2 = 8;
	public static int attrK3;
	public static int attrK5 = 48;
	public static int attrK0 = 24;
	public static int attrK2_ = 4;
	public static int attrK3_;
	public static int attrK4 = 8;
	public static int attrK5_ = 22;
	public static int attrK6;
	public static int attrL;
	public static int attrL1 = 3;
	public static int attrL2 = 9;
	public static int attrL3 = 1;
	public static int attrL5 = 49;
	public static int attrL0 = 25;
	public static int attrL2_ = 5;
	public static int attrL3_ = 1;
	public static int attrL4 = 9;
	public static int attrL5_ = 23;
	/**
	 * attrA6 through attrI6 count from 66 to 74 in letter order. attrK6 is left at 0, and attrL6
	 * and attrM6 restart at 1 and 2, so the ?6 fields do not form a single rising sequence. No
	 * field exists for J, N or any later letter in this series.
	 */
	public static int attrL6 = 1;
	public static int attrM;
	public static int attrM1 = 4;
	public static int attrM3 = 2;
	public static int attrM4;
	public static int attrM5 = 50;
	public static int attrM_ = 1;
	public static int attrM0 = 26;
	public static int attrM1_;
	public static int attrM3_ = 2;
	public static int attrM5_ = 24;
	public static int attrM6 = 2;
	public static int attrN = 1;
	public static int attrN1 = 5;
	public static int attrN2;
	public static int attrN3 = 3;
	public static int attrN5 = 51;
	public static int attrN_ = 2;
	public static int attrN0 = 27;
	public static int attrN1_ = 1;
	public static int attrN2_;
	public static int attrN3_ = 3;
	public static int attrN5_ = 25;
	public static int attrO = 2;
	public static int attrO1 = 6;
	public static int attrO2 = 1;
	public static int attrO3 = 4;
	public static int attrO4;
	public static int attrO5 = 52;
	public static int attrO_ = 3;
	public static int attrO0 = 28;
	public static int attrO1_ = 2;
	public static int attrO2_ = 2;
	public static int attrO4_ = 2;
	public static int attrO5_ = 26;
	public static int attrP = 3;
	public static int attrP0;
	public static int attrP1 = 7;
	public static int attrP2 = 2;
	public static int attrP4 = 1;
	public static int attrP5 = 53;
	public static int attrP_ = 4;
	public static int attrP0_ = 29;
	public static int attrP2_ = 4;
	public static int attrP3;
	public static int attrP4_ = 3;
	public static int attrP5_ = 27;
	public static int attrQ = 4;
	public static int attrQ0 = 1;
	public static int attrQ1 = 8;
	public static int attrQ2 = 3;
	public static int attrQ4 = 2;
	public static int attrQ5 = 54;
	public static int attrQ_ = 5;
	public static int attrQ0_ = 30;
	public static int attrQ2_ = 7;
	public static int attrQ3 = 1;
	public static int attrQ4_ = 4;
	public static int attrQ5_ = 28;
	public static int attrR = 5;
	public static int attrR1 = 9;
	public static int attrR2 = 4;
	public static int attrR4 = 3;
	public static int attrR5 = 55;
	public static int attrR_ = 6;
	public static int attrR0 = 31;
	public static int attrR4_ = 5;
	public static int attrR5_ = 29;
	public static int attrS = 6;
	public static int attrS0;
	public static int attrS1 = 10;
	public static int attrS2 = 5;
	public static int attrS4 = 4;
	public static int attrS5 = 56;
	public static int attrS_ = 7;
	public static int attrS0_ = 32;
	public static int attrS2_ = 1;
	public static int attrS3;
	public static int attrS4_ = 6;
	public static int attrS5_ = 30;
	public static int attrT = 7;
	public static int attrT0 = 1;
	public static int attrT1 = 11;
	public static int attrT2 = 6;
	public static int attrT4 = 5;
	public static int attrT5 = 57;
	public static int attrT_ = 8;
	public static int attrT0_ = 33;
	public static int attrT1_;
	public static int attrT2_ = 2;
	public static int attrT3 = 1;
	public static int attrT5_ = 31;
	public static int attrU = 8;
	public static int attrU0 = 2;
	public static int attrU1 = 12;
	public static int attrU2 = 7;
	public static int attrU3;
	public static int attrU4 = 6;
	public static int attrU5 = 58;
	public static int attrU_ = 9;
	public static int attrU0_ = 34;
	public static int attrU1_ = 1;
	public static int attrU2_ = 3;
	public static int attrU5_ = 32;
	public static int attrV = 9;
	public static int attrV0 = 3;
	public static int attrV1 = 13;
	/**
	 * The ?2 fields restart at attrO2 with 1 and rise by one to attrU2 at 7. At this field the run
	 * jumps to 11, then attrW2 follows with 12.
	 */
	public static int attrV2 = 11;
	public static int attrV4 = 7;
	public static int attrV5 = 59;
	public static int attrV_ = 10;
	public static int attrV0_ = 35;
	public static int attrV1_ = 2;
	public static int attrV2_ = 4;
	public static int attrV3;
	public static int attrV5_ = 33;
	public static int attrW = 10;
	public static int attrW0 = 4;
	public static int attrW1 = 14;
	public static int attrW2 = 12;
	public static int attrW4 = 8;
	public static int attrW5 = 60;
	public static int attrW_ = 11;
	public static int attrW0_ = 36;
	public static int attrW1_ = 3;
	public static int attrW2_ = 5;
	public static int attrW3 = 1;
	public static int attrW4_;
	public static int attrW5_ = 34;
	public static int attrX = 11;
	public static int attrX0 = 5;
	public static int attrX1 = 15;
	public static int attrX4 = 9;
	public static int attrX5 = 61;
	public static int attrX_ = 12;
	public static int attrX0_ = 37;
	public static int attrX1_ = 4;
	public static int attrX2 = 7;
	public static int attrX4_ = 1;
	public static int attrX5_ = 35;
	public static int attrY = 12;
	public static int attrY0 = 6;
	public static int attrY1 = 16;
	public static int attrY2;
	public static int attrY3;
	public static int attrY4 = 10;
	public static int attrY5 = 62;
	public static int attrY_ = 13;
	/**
	 * attrY0_ is 39 while attrX0_ is 37. The ?0 / ?0_ run, which goes from attrA0_ at 14 and
	 * attrB0 at 15 up by one per letter, therefore leaves out 38 and ends with attrZ0_ at 40.
	 */
	public static int attrY0_ = 39;
	public static int attrY2_ = 8;
	public static int attrY4_ = 2;
	public static int attrY5_ = 36;
	public static int attrZ = 13;
	public static int attrZ0 = 7;
	public static int attrZ1 = 17;
	public static int attrZ2 = 1;
	public static int attrZ4 = 11;
	/**
	 * The ?5 fields rise by one from attrA5 at 38 through attrY5 at 62. This field breaks the run
	 * at 65, so no field of the series holds 63 or 64.
	 */
	public static int attrZ5 = 65;
	public static int attrZ_ = 14;
	public static int attrZ0_ = 40;
	public static int attrZ2_ = 9;
	public static int attrZ3;
	public static int attrZ4_ = 3;
	/**
	 * The ?5_ fields form an unbroken run of 26 values, one per letter, from attrA5_ at 12 to this
	 * field at 37. attrA5 at 38 continues directly after it.
	 */
	public static int attrZ5_ = 37;

	/**
	 * Each array is created once, during class initialization. The field keeps referring to that
	 * same object unless it is reassigned, so a write to an element is seen by every reader of the
	 * field. No initializer in this class reads another field, so declaration order does not
	 * change any value. Within this array the nine values rise, and valid indices are 0 to 8. An
	 * element's index is its position, so inserting or removing a value shifts the index of every
	 * value after it.
	 */
	public static int[] styleableA = { 16842964, 16843919, 16844096, 2130969147, 2130969187, 2130969661, 2130969662, 2130969663, 2130970260 };
	public static int[] styleableB = { 2130970248, 2130970249, 2130970255, 2130970256 };
	public static int[] styleableC = { 2130969655, 2130969656, 2130969657 };
	/**
	 * Holds 28 values in rising order, indices 0 to 27. The first 19 fall between 2130968656 and
	 * 2130968703, with 2130968692 absent from the middle of that stretch. Any code that reads this
	 * array by position depends on that exact layout.
	 */
	public static int[] styleableG = { 2130968656, 2130968674, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130969365, 2130969366, 2130969581, 2130969780, 2130969786, 2130969893, 2130969896, 2130970556, 2130970557 };
	public static int[] styleableH = { 16843065, 2130969347, 2130969449, 2130969452, 2130969457, 2130969802, 2130970170, 2130970174, 2130970509, 2130970512, 2130970529, 2130970571, 2130970577, 2130970579, 2130970580, 2130970581 };
	public static int[] styleableI = { 2130968625, 2130968683, 2130969147, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969351, 2130969794, 2130969882, 2130969939, 2130969941, 2130969942, 2130970076 };
	public static int[] styleableJ = { 16843072, 2130968961, 2130969481, 2130970123, 2130970134 };
	public static int[] styleableK = { 16843039, 16843040, 16843840, 2130968683, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968719, 2130968720, 2130968721, 2130968722, 2130969312, 2130969718, 2130969719, 2130969720, 2130969939, 2130969941, 2130969942, 2130969946, 2130970123, 2130970134, 2130970169 };
	public static int[] styleableJ_ = { 2130968778, 2130968779, 2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968788 };
	/**
	 * Holds 42 values, indices 0 to 41. Seven values below 17 million come first, followed by
	 * values above 2.13 billion, all in rising order. Every literal in these arrays must stay at
	 * or below 2147483647, since a larger one is not a legal int literal and would not compile.
	 */
	public static int[] styleableL = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968807, 2130968808, 2130968812, 2130968813, 2130968816, 2130968817, 2130968818, 2130968820, 2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130968831, 2130968832, 2130968833, 2130968835, 2130968854, 2130968855, 2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130969170, 2130969348, 2130969393, 2130969428, 2130970083, 2130970123, 2130970134, 2130970180, 2130970418, 2130970433 };
	public static int[] styleableB0 = { 2130968806, 2130968827, 2130968828, 2130968829, 2130970118, 2130970205, 2130970207 };
	public static int[] styleableC0 = { 2130969448, 2130969451, 2130969453, 2130969455, 2130969456 };
	public static int[] styleableD0 = { 2130968850, 2130968853 };
	public static int[] styleableG0 = { 2130968851, 2130969752, 2130970119 };
	public static int[] styleableK0 = { 2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130968872, 2130969003, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969220, 2130969289, 2130969784, 2130970093, 2130970095, 2130970261, 2130970280, 2130970282, 2130970472, 2130970474, 2130970475, 2130970482, 2130970483, 2130970487, 2130970490 };
	public static int[] styleableL0 = { 2130969593, 2130969594 };
	public static int[] styleableM0 = { 2130968683, 2130969939, 2130969946 };
	public static int[] styleableN0 = { 2130968866, 2130969147, 2130969210, 2130969211, 2130969348, 2130970180, 2130970196 };
	public static int[] styleableO0 = { 2130968710, 2130968711 };
	public static int[] styleableR0 = { 16842766, 2130968683, 2130968684, 2130968726, 2130969147, 2130969170, 2130969228, 2130969229, 2130969348, 2130969367, 2130969783, 2130970008, 2130970083, 2130970123, 2130970134, 2130970180, 2130970547 };
	/**
	 * The single element equals the first element of styleableO0. Index 0 is the only valid index,
	 * and reading index 1 throws ArrayIndexOutOfBoundsException.
	 */
	public static int[] styleableH1 = { 2130968710 };
	public static int[] styleableJ1 = { 2130968683, 2130969716, 2130969718, 2130969719, 2130969720 };
	public static int[] styleableK1 = { 2130969362, 2130969666 };
	public static int[] styleableL1 = { 16843017, 16843264, 2130969292 };
	public static int[] styleableP1 = { 2130969716, 2130969718, 2130969719, 2130969720, 2130969939, 2130969941, 2130969942, 2130969944, 2130969946 };
	public static int[] styleableQ1 = { 2130969447, 2130969454, 2130970525, 2130970527, 2130970528 };
	public static int[] styleableR1 = { 2130968970, 2130968971, 2130968986, 2130969452, 2130969456 };
	public static int[] styleableS1 = { 2130968676, 2130968677, 2130968678, 2130968679, 2130968683 };
	public static int[] styleableY1 = { 2130969721, 2130969722, 2130969723, 2130969724, 2130969725, 2130969726 };
	public static int[] styleableZ1 = { 16843296, 16843916, 2130969133, 2130970200, 2130970201, 2130970202, 2130970203 };
	public static int[] styleableH1_ = { 16842964, 16843014, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968683, 2130968684, 2130969014, 2130969147, 2130969368, 2130969398, 2130969413, 2130969423, 2130969430, 2130969431, 2130969926, 2130970083, 2130970123, 2130970134, 2130970264, 2130970267, 2130970489 };
	public static int[] styleableF2 = { 16842766, 16843027, 2130968761, 2130969460, 2130970123, 2130970134 };
	/**
	 * styleableM2_ and styleableM2 differ in name only by the underscore, but they are separate
	 * arrays with different contents of 8 and 13 values. Editing one leaves the other unchanged.
	 */
	public static int[] styleableM2_ = { 16842766, 16843027, 2130968805, 2130969460, 2130970118, 2130970123, 2130970134, 2130970207 };
	public static int[] styleableR2 = { 16843277, 2130968683, 2130969077, 2130969078, 2130969079, 2130969080, 2130969889, 2130970062, 2130970599, 2130970600, 2130970601 };
	public static int[] styleableB2 = { 16843191, 16843192, 16843193, 16843194, 2130969478, 2130969493, 2130969494, 2130969501, 2130969502, 2130969507 };
	public static int[] styleableM2 = { 16843237, 2130968773, 2130968807, 2130968809, 2130968810, 2130968811, 2130968812, 2130970083, 2130970123, 2130970134, 2130970250, 2130970264, 2130970267 };
	public static int[] styleableX2 = { 16843015, 2130968753, 2130968755, 2130968757, 2130968758, 2130968766, 2130968794, 2130968814, 2130969175, 2130969182, 2130970549 };
	public static int[] styleableI3 = { 2130970251, 2130970253 };
	public static int[] styleableJ3 = { 2130969108, 2130969110, 2130969111, 2130969113, 2130969583 };
	public static int[] styleableO3 = { 2130968766, 2130970549 };
	/**
	 * Both values also appear side by side in many other arrays here, such as styleableK,
	 * styleableL, styleableR0 and styleableF2. Those arrays are independent objects, so changing
	 * an element here does not touch them.
	 */
	public static int[] styleableR3 = { 2130970123, 2130970134 };
	public static int[] styleableU3 = { 2130969074, 2130970263 };
	public static int[] styleableX3 = { 2130970446, 2130970447, 2130970448, 2130970449, 2130970514, 2130970515, 2130970516 };
	public static int[] styleableY3 = { 16843958, 16844144, 16844159, 2130969287, 2130969665 };
	/**
	 * Its three values also occur in styleableY3: 16842804 at index 0 here versus absent there,
	 * and 16844159 and 2130969665 at the same relative order. The two arrays are not linked in
	 * code.
	 */
	public static int[] styleableE3 = { 16842804, 16844159, 2130969665 };
	public static int[] styleableI3_ = { 2130968683, 2130968852, 2130969558 };
	public static int[] styleableJ3_ = { 2130969687, 2130969689, 2130969882, 2130970281, 2130970473 };
	public static int[] styleableP3 = { 16843093, 16843097, 16843173, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969195, 2130969209, 2130969717, 2130970123 };
	public static int[] styleableQ3 = { 2130968619, 2130968683, 2130969147, 2130969363, 2130969364, 2130969403, 2130969476, 2130969477, 2130969479, 2130969482, 2130969484, 2130969485, 2130969489, 2130969490, 2130969491, 2130969504, 2130969505, 2130969506, 2130969507, 2130969568, 2130969569, 2130969572, 2130969790, 2130969793 };
	public static int[] styleableR3_ = { 2130968865, 2130968995, 2130969187, 2130969194, 2130969196, 2130969197, 2130969340, 2130969341, 2130969487, 2130969500, 2130969795, 2130969939, 2130969944, 2130969946, 2130970096, 2130970123, 2130970134, 2130970278 };
	public static int[] styleableS3 = { 16842931, 16842964, 16842973, 16843039, 2130968729, 2130969110, 2130969111, 2130969131, 2130969147, 2130969167, 2130969340, 2130969477, 2130969480, 2130969483, 2130969484, 2130969485, 2130969486, 2130969491, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969503, 2130969505, 2130969507, 2130969508, 2130969793, 2130970123, 2130970134, 2130970246, 2130970274, 2130970275, 2130970276, 2130970277, 2130970499 };
	public static int[] styleableT3 = { 2130969752 };
	public static int[] styleableV3 = { 2130969803, 2130970553 };
	public static int[] styleableW3 = { 2130969465 };
	public static int[] styleableX3_ = { 2130968718 };
	public static int[] styleableZ3 = { 16842804, 16843039, 16843087, 16843088, 2130968683, 2130969083, 2130969086, 2130969147, 2130969290, 2130969349, 2130969661, 2130969662, 2130969882, 2130970264, 2130970267, 2130970415, 2130970471 };
	public static int[] styleableA4 = { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968643, 2130968644, 2130968659, 2130968672, 2130968683, 2130968854, 2130968960, 2130969085, 2130969333, 2130969340, 2130969349, 2130969435, 2130969585, 2130970057, 2130970058, 2130970102, 2130970103, 2130970104, 2130970279, 2130970289, 2130970548, 2130970566 };
	public static int[] styleableB4 = { 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019 };
	public static int[] styleableM4 = { 2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130970123, 2130970134, 2130970264, 2130970267 };
	public static int[] styleableN4 = { 16843039, 16843040, 16843840, 2130968683, 2130968712, 2130969008, 2130970123, 2130970134 };
	public static int[] styleableT4 = { 16842766, 16842788, 16842948, 16843078, 16843486, 16843487, 2130968795, 2130969335, 2130969336, 2130969567, 2130969570, 2130969805, 2130970443, 2130970444, 2130970445, 2130970450, 2130970451, 2130970452, 2130970456, 2130970457, 2130970458, 2130970459, 2130970460, 2130970464, 2130970465, 2130970466, 2130970467, 2130970509, 2130970510, 2130970511, 2130970513, 2130970517, 2130970518, 2130970519, 2130970520, 2130970521, 2130970522, 2130970523, 2130970524, 2130970526, 2130970528 };
	public static int[] styleableU4 = { 2130970214, 2130970215, 2130970216 };
	public static int[] styleableV4 = { 16843039, 2130968617, 2130968646, 2130968680, 2130968683, 2130968684, 2130969147, 2130969778, 2130970123, 2130970134 };
	public static int[] styleableG4 = { 2130970583 };
	/**
	 * The single value 2130970549 is also the second element of styleableO3 and the last element
	 * of styleableX2, each of which is its own array.
	 */
	public static int[] styleableI4 = { 2130970549 };
	public static int[] styleableJ4_ = { 16842754, 16842994, 16843087 };
	/**
	 * Holds 27 values. They climb by one from 2130970320 to 2130970341, then skip 2130970342 and
	 * 2130970345, ending at 2130970348. Position, not value, gives each element's index, so the
	 * element holding 2130970343 sits at index 22.
	 */
	public static int[] styleableK4 = { 2130970320, 2130970321, 2130970322, 2130970323, 2130970324, 2130970325, 2130970326, 2130970327, 2130970328, 2130970329, 2130970330, 2130970331, 2130970332, 2130970333, 2130970334, 2130970335, 2130970336, 2130970337, 2130970338, 2130970339, 2130970340, 2130970341, 2130970343, 2130970344, 2130970346, 2130970347, 2130970348 };
	public static int[] styleableL4 = { 2130970423 };
	/**
	 * Holds 75 values in rising order, indices 0 to 74, the most of any array here. Seven values
	 * below 17 million come first. Inserting anywhere in the list changes the index of every later
	 * value.
	 */
	public static int[] styleableN4_ = { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968743, 2130968744, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969061, 2130969062, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969183, 2130969184, 2130969193, 2130969343, 2130969344, 2130969345, 2130969346, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969952, 2130969953, 2130969954, 2130969955, 2130969956, 2130969968, 2130969969, 2130969970, 2130970003, 2130970004, 2130970005, 2130970123, 2130970134, 2130970239, 2130970240, 2130970241, 2130970242, 2130970243, 2130970244, 2130970245, 2130970286, 2130970287, 2130970288 };
	public static int[] styleableJ6 = { 16842804, 2130969168, 2130969169 };
	/**
	 * Nine values, indices 0 to 8. The first value, 16842804, is also the first element of
	 * styleableL, styleableZ3, styleableA4, styleableE3 and styleableJ6.
	 */
	public static int[] styleableN6 = { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968683, 2130970178 };
}
