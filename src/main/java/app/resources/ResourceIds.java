/*
 * Holds attribute id tables as static int arrays, together with int fields that name positions
 * inside them. A caller pairs an array with one of its index fields, so attrs5[attrs5Index2] reads
 * 2130968861. The index fields are interleaved across arrays rather than grouped, and each one's
 * value equals the number in its own name. Every field is public, static and non-final, so all
 * callers share one copy of each table and any of them can reassign an entry, an index or a whole
 * array; nothing here copies or guards them.
 */
package app.resources;

/**
 * Attribute id arrays, each followed in declaration order by the indices into it
 * that the program uses ({@code attrsNIndexK} holds index K of {@code attrsN}).
 */
public final class ResourceIds {
   /**
    * Index fields are plain static ints, not final, so they cannot serve as switch case labels,
    * and a write to one changes the position every later reader sees. attrs5 has six entries; its
    * fields name slots 0 and 2 through 5, with none for slot 1.
    */
   public static int attrs5Index2 = 2;
   /**
    * attrs22 has 23 entries and its fields cover every slot from 0 to 22, so attrs22Index22 is the
    * last valid position.
    */
   public static int attrs22Index2 = 2;
   public static int attrs28Index0 = 0;
   /**
    * attrs31 has 30 entries; its fields name slot 0 and slots 2 through 29, with none for slot 1,
    * and attrs31Index29 is the last valid position.
    */
   public static int attrs31Index15 = 15;
   public static int attrs5Index3 = 3;
   /**
    * attrs13 has 127 entries, yet fields exist only for slots 0, 1, 86 and 116 through 126, so
    * most of that array is never addressed through a named index.
    */
   public static int attrs13Index0 = 0;
   public static int attrs22Index3 = 3;
   public static int attrs28Index1 = 1;
   public static int attrs31Index16 = 16;
   public static int attrs5Index4 = 4;
   public static int attrs13Index1 = 1;
   public static int attrs22Index4 = 4;
   public static int attrs28Index2 = 2;
   public static int attrs31Index17 = 17;
   public static int attrs5Index5 = 5;
   /**
    * Jumps from slot 1 straight to 86; attrs13[86] is 2130969947.
    */
   public static int attrs13Index86 = 86;
   public static int attrs22Index5 = 5;
   public static int attrs28Index3 = 3;
   public static int attrs31Index18 = 18;
   /**
    * Slots 116 through 126 run contiguously to the end of attrs13, whose last valid index is 126.
    */
   public static int attrs13Index116 = 116;
   public static int attrs22Index6 = 6;
   public static int attrs28Index4 = 4;
   public static int attrs31Index19 = 19;
   /**
    * attrs6 holds two entries, and fields 0 and 1 name both.
    */
   public static int attrs6Index0 = 0;
   public static int attrs13Index117 = 117;
   public static int attrs22Index7 = 7;
   public static int attrs31Index20 = 20;
   public static int attrs6Index1 = 1;
   public static int attrs13Index118 = 118;
   public static int attrs22Index8 = 8;
   public static int attrs29Index0 = 0;
   public static int attrs31Index21 = 21;
   public static int attrs13Index119 = 119;
   public static int attrs22Index9 = 9;
   public static int attrs29Index1 = 1;
   public static int attrs31Index22 = 22;
   /**
    * attrs7 has eight entries, and fields 0 through 7 cover all of them.
    */
   public static int attrs7Index0 = 0;
   public static int attrs13Index120 = 120;
   public static int attrs22Index10 = 10;
   public static int attrs29Index2 = 2;
   public static int attrs31Index23 = 23;
   public static int attrs7Index1 = 1;
   public static int attrs13Index121 = 121;
   public static int attrs22Index11 = 11;
   public static int attrs29Index3 = 3;
   public static int attrs31Index24 = 24;
   public static int attrs7Index2 = 2;
   public static int attrs13Index122 = 122;
   public static int attrs22Index12 = 12;
   public static int attrs29Index4 = 4;
   public static int attrs31Index25 = 25;
   public static int attrs7Index3 = 3;
   public static int attrs13Index123 = 123;
   public static int attrs22Index13 = 13;
   public static int attrs29Index5 = 5;
   public static int attrs31Index26 = 26;
   public static int attrs7Index4 = 4;
   public static int attrs13Index124 = 124;
   public static int attrs22Index14 = 14;
   public static int attrs29Index6 = 6;
   public static int attrs31Index27 = 27;
   public static int attrs7Index5 = 5;
   public static int attrs13Index125 = 125;
   public static int attrs22Index15 = 15;
   public static int attrs29Index7 = 7;
   public static int attrs31Index28 = 28;
   public static int attrs7Index6 = 6;
   public static int attrs13Index126 = 126;
   public static int attrs22Index16 = 16;
   public static int attrs29Index8 = 8;
   public static int attrs31Index29 = 29;
   public static int attrs7Index7 = 7;
   public static int attrs22Index17 = 17;
   public static int attrs29Index9 = 9;
   /**
    * attrs14 has a single element, so 0 is its only valid index.
    */
   public static int attrs14Index0 = 0;
   public static int attrs22Index18 = 18;
   public static int attrs29Index10 = 10;
   /**
    * attrs32 has five entries; only slots 0 and 4 have fields, 4 being the last.
    */
   public static int attrs32Index0 = 0;
   public static int attrs22Index19 = 19;
   public static int attrs29Index11 = 11;
   public static int attrs32Index4 = 4;
   /**
    * The attrs9 fields start at 1; no field names attrs9[0].
    */
   public static int attrs9Index1 = 1;
   public static int attrs15Index0 = 0;
   public static int attrs22Index20 = 20;
   public static int attrs29Index12 = 12;
   public static int attrs9Index2 = 2;
   public static int attrs15Index1 = 1;
   public static int attrs22Index21 = 21;
   public static int attrs29Index13 = 13;
   /**
    * attrs33 has three entries, all named by fields 0 through 2.
    */
   public static int attrs33Index0 = 0;
   public static int attrs9Index3 = 3;
   public static int attrs15Index2 = 2;
   public static int attrs22Index22 = 22;
   public static int attrs33Index1 = 1;
   public static int attrs15Index3 = 3;
   /**
    * attrs30 has 16 entries, and fields 0 through 15 name every one.
    */
   public static int attrs30Index0 = 0;
   public static int attrs33Index2 = 2;
   public static int attrs10Index0 = 0;
   /**
    * attrs23 has nine entries but only slots 1, 5, 7 and 8 have fields.
    */
   public static int attrs23Index1 = 1;
   public static int attrs30Index1 = 1;
   public static int attrs10Index1 = 1;
   public static int attrs16Index0 = 0;
   public static int attrs23Index5 = 5;
   public static int attrs30Index2 = 2;
   public static int attrs34Index0 = 0;
   public static int attrs10Index2 = 2;
   public static int attrs16Index1 = 1;
   public static int attrs23Index7 = 7;
   public static int attrs30Index3 = 3;
   public static int attrs34Index1 = 1;
   public static int attrs10Index3 = 3;
   public static int attrs16Index2 = 2;
   public static int attrs23Index8 = 8;
   public static int attrs30Index4 = 4;
   public static int attrs34Index2 = 2;
   public static int attrs16Index3 = 3;
   public static int attrs30Index5 = 5;
   /**
    * attrs1 has 29 entries. Its fields skip slots 4, 5, 6, 8, 11, 16, 18, 19, 21, 23 and 24, so
    * the presence of a field, not a contiguous range, shows which positions are read.
    */
   public static int attrs1Index0 = 0;
   public static int attrs11Index0 = 0;
   /**
    * attrs24 has three entries; only slots 0 and 2 are named.
    */
   public static int attrs24Index0 = 0;
   public static int attrs30Index6 = 6;
   public static int attrs1Index1 = 1;
   public static int attrs11Index1 = 1;
   public static int attrs24Index2 = 2;
   public static int attrs30Index7 = 7;
   public static int attrs1Index2 = 2;
   public static int attrs11Index2 = 2;
   public static int attrs18Index0 = 0;
   public static int attrs30Index8 = 8;
   public static int attrs1Index3 = 3;
   public static int attrs11Index3 = 3;
   public static int attrs18Index1 = 1;
   public static int attrs30Index9 = 9;
   public static int attrs1Index7 = 7;
   public static int attrs11Index4 = 4;
   public static int attrs18Index2 = 2;
   /**
    * attrs26 holds two entries, both named.
    */
   public static int attrs26Index0 = 0;
   public static int attrs30Index10 = 10;
   public static int attrs1Index9 = 9;
   public static int attrs11Index5 = 5;
   public static int attrs18Index3 = 3;
   public static int attrs26Index1 = 1;
   public static int attrs30Index11 = 11;
   public static int attrs1Index10 = 10;
   public static int attrs11Index6 = 6;
   public static int attrs18Index4 = 4;
   public static int attrs30Index12 = 12;
   public static int attrs1Index12 = 12;
   public static int attrs18Index5 = 5;
   /**
    * attrs27 has 29 entries; its fields run from 1 to 28 with gaps, and none names slot 0.
    */
   public static int attrs27Index1 = 1;
   public static int attrs30Index13 = 13;
   public static int attrs1Index13 = 13;
   /**
    * attrs12 has 22 entries; fields name slots 1 through 15 plus 18 and 19, leaving 0, 16, 17, 20
    * and 21 unnamed.
    */
   public static int attrs12Index1 = 1;
   public static int attrs18Index6 = 6;
   public static int attrs27Index2 = 2;
   public static int attrs30Index14 = 14;
   public static int attrs1Index14 = 14;
   public static int attrs12Index2 = 2;
   public static int attrs18Index7 = 7;
   public static int attrs27Index5 = 5;
   public static int attrs30Index15 = 15;
   public static int attrs1Index15 = 15;
   public static int attrs12Index3 = 3;
   public static int attrs18Index8 = 8;
   public static int attrs27Index6 = 6;
   public static int attrs1Index17 = 17;
   public static int attrs12Index4 = 4;
   public static int attrs27Index12 = 12;
   /**
    * Starts the attrs31 run; the next attrs31 field is Index2.
    */
   public static int attrs31Index0 = 0;
   public static int attrs1Index20 = 20;
   public static int attrs12Index5 = 5;
   public static int attrs27Index13 = 13;
   public static int attrs31Index2 = 2;
   public static int attrs1Index22 = 22;
   public static int attrs12Index6 = 6;
   public static int attrs20Index0 = 0;
   public static int attrs27Index14 = 14;
   public static int attrs31Index3 = 3;
   public static int attrs1Index25 = 25;
   public static int attrs12Index7 = 7;
   public static int attrs20Index1 = 1;
   public static int attrs27Index15 = 15;
   public static int attrs31Index4 = 4;
   public static int attrs1Index26 = 26;
   public static int attrs12Index8 = 8;
   public static int attrs27Index18 = 18;
   public static int attrs31Index5 = 5;
   public static int attrs1Index27 = 27;
   public static int attrs12Index9 = 9;
   public static int attrs21Index0 = 0;
   public static int attrs27Index19 = 19;
   public static int attrs31Index6 = 6;
   public static int attrs1Index28 = 28;
   public static int attrs12Index10 = 10;
   public static int attrs21Index1 = 1;
   public static int attrs27Index20 = 20;
   public static int attrs31Index7 = 7;
   public static int attrs12Index11 = 11;
   public static int attrs21Index2 = 2;
   public static int attrs27Index21 = 21;
   public static int attrs31Index8 = 8;
   /**
    * attrs2 and attrs3 each hold one element, so their only index is 0.
    */
   public static int attrs2Index0 = 0;
   public static int attrs12Index12 = 12;
   public static int attrs21Index3 = 3;
   public static int attrs27Index22 = 22;
   public static int attrs31Index9 = 9;
   public static int attrs12Index13 = 13;
   public static int attrs21Index4 = 4;
   public static int attrs27Index23 = 23;
   public static int attrs31Index10 = 10;
   public static int attrs3Index0 = 0;
   public static int attrs12Index14 = 14;
   public static int attrs21Index5 = 5;
   public static int attrs27Index25 = 25;
   public static int attrs31Index11 = 11;
   public static int attrs12Index15 = 15;
   public static int attrs27Index26 = 26;
   public static int attrs31Index12 = 12;
   public static int attrs12Index18 = 18;
   public static int attrs22Index0 = 0;
   public static int attrs27Index28 = 28;
   public static int attrs31Index13 = 13;
   public static int attrs5Index0 = 0;
   public static int attrs12Index19 = 19;
   public static int attrs22Index1 = 1;
   public static int attrs31Index14 = 14;
   /**
    * Entries within each array here run in strictly ascending numeric order. Inserting, removing
    * or reordering a value shifts every later position, so each index field past that point for
    * the same array has to be renumbered with it.
    */
   public static int[] attrs1 = new int[]{2130968673, 2130968681, 2130968682, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130969070, 2130969106, 2130969107, 2130969147, 2130969342, 2130969350, 2130969359, 2130969360, 2130969368, 2130969450, 2130969488, 2130969686, 2130969883, 2130969985, 2130970014, 2130970015, 2130970280, 2130970285, 2130970472, 2130970488};
   /**
    * The same number can appear in several arrays at different positions. For example, 2130969985
    * is attrs1[22], attrs28[4] and attrs31[17], so an index is only meaningful against the array
    * its name pairs it with.
    */
   public static int[] attrs2 = new int[]{16842931};
   public static int[] attrs3 = new int[]{16843071};
   /**
    * An empty array has no valid index, and any subscript into it throws
    * ArrayIndexOutOfBoundsException; no index field points into attrs4.
    */
   public static int[] attrs4 = new int[0];
   public static int[] attrs5 = new int[]{2130968673, 2130968681, 2130968861, 2130969342, 2130970285, 2130970488};
   public static int[] attrs6 = new int[]{2130969186, 2130969458};
   public static int[] attrs7 = new int[]{16842994, 2130968756, 2130968759, 2130969672, 2130969673, 2130969874, 2130970186, 2130970204};
   /**
    * Empty like attrs4, with no index field naming a position in it.
    */
   public static int[] attrs8 = new int[0];
   public static int[] attrs9 = new int[]{16843033, 2130970235, 2130970469, 2130970470};
   public static int[] attrs10 = new int[]{16843074, 2130970461, 2130970462, 2130970463};
   public static int[] attrs11 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
   public static int[] attrs12 = new int[]{16842804, 2130968660, 2130968661, 2130968662, 2130968663, 2130968664, 2130969121, 2130969122, 2130969123, 2130969124, 2130969126, 2130969127, 2130969128, 2130969129, 2130969151, 2130969238, 2130969278, 2130969287, 2130969582, 2130969665, 2130970357, 2130970428};
   /**
    * The largest table, with 127 entries; see attrs13Index0 for which slots are named.
    */
   public static int[] attrs13 = new int[]{16842839, 16842926, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968615, 2130968621, 2130968628, 2130968629, 2130968630, 2130968631, 2130968658, 2130968727, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968762, 2130968763, 2130968804, 2130968815, 2130968879, 2130968880, 2130968881, 2130968885, 2130968886, 2130968887, 2130968888, 2130968914, 2130968916, 2130968940, 2130969005, 2130969096, 2130969101, 2130969102, 2130969109, 2130969114, 2130969134, 2130969135, 2130969141, 2130969142, 2130969144, 2130969359, 2130969441, 2130969668, 2130969669, 2130969670, 2130969671, 2130969674, 2130969675, 2130969676, 2130969677, 2130969678, 2130969679, 2130969680, 2130969681, 2130969682, 2130969947, 2130969948, 2130969949, 2130969984, 2130969986, 2130970060, 2130970063, 2130970064, 2130970065, 2130970105, 2130970114, 2130970116, 2130970117, 2130970222, 2130970223, 2130970315, 2130970392, 2130970394, 2130970395, 2130970396, 2130970398, 2130970399, 2130970400, 2130970401, 2130970416, 2130970417, 2130970491, 2130970492, 2130970494, 2130970495, 2130970558, 2130970584, 2130970585, 2130970586, 2130970587, 2130970588, 2130970589, 2130970590, 2130970591, 2130970592, 2130970593};
   public static int[] attrs14 = new int[]{2130968636};
   public static int[] attrs15 = new int[]{16843016, 2130968801, 2130968802, 2130968803};
   public static int[] attrs16 = new int[]{16843015, 2130968753, 2130968766, 2130968767};
   /**
    * No index field names a position in attrs17, attrs19 or attrs25, so those arrays are only
    * available whole.
    */
   public static int[] attrs17 = new int[]{2130968652, 2130968653, 2130968704, 2130968878, 2130969125, 2130969297, 2130970221, 2130970442};
   public static int[] attrs18 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969107, 2130969112, 2130969791, 2130970176};
   public static int[] attrs19 = new int[]{16842931, 16842996, 16842997, 16843137};
   public static int[] attrs20 = new int[]{16843436, 16843437};
   public static int[] attrs21 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
   /**
    * attrs22 repeats several values from attrs21, such as 16842766 and 16842960, but at different
    * positions: 16842960 is attrs21[1] and attrs22[2].
    */
   public static int[] attrs22 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968596, 2130968616, 2130968618, 2130968638, 2130968988, 2130969430, 2130969431, 2130969895, 2130970171, 2130970497};
   public static int[] attrs23 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130970006, 2130970272};
   public static int[] attrs24 = new int[]{16843126, 16843465, 2130969935};
   public static int[] attrs25 = new int[]{2130970247};
   public static int[] attrs26 = new int[]{2130969938, 2130969945};
   /**
    * attrs27, attrs11 and attrs12 all begin with 16842804, so index 0 reads the same value in each
    * of them.
    */
   public static int[] attrs27 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968643, 2130968644, 2130968659, 2130968672, 2130968683, 2130968854, 2130968960, 2130969085, 2130969333, 2130969340, 2130969349, 2130969435, 2130969585, 2130970057, 2130970058, 2130970102, 2130970103, 2130970104, 2130970279, 2130970289, 2130970548, 2130970566};
   public static int[] attrs28 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969985};
   public static int[] attrs29 = new int[]{16843044, 16843045, 16843074, 2130970185, 2130970229, 2130970311, 2130970312, 2130970316, 2130970453, 2130970454, 2130970455, 2130970508, 2130970530, 2130970531};
   /**
    * The last four entries here, at slots 12 through 15, also appear in attrs12 at slots 16, 17,
    * 20 and 21.
    */
   public static int[] attrs30 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969278, 2130969287, 2130970357, 2130970428};
   /**
    * Slots 5 through 10 repeat the values found at attrs1 slots 3 through 8.
    */
   public static int[] attrs31 = new int[]{16842927, 16843072, 2130968754, 2130968863, 2130968864, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130969686, 2130969688, 2130969779, 2130969793, 2130969880, 2130969881, 2130969985, 2130970280, 2130970283, 2130970284, 2130970472, 2130970476, 2130970477, 2130970478, 2130970479, 2130970480, 2130970481, 2130970485, 2130970486};
   public static int[] attrs32 = new int[]{16842752, 16842970, 2130969940, 2130969943, 2130970439};
   public static int[] attrs33 = new int[]{16842964, 2130968683, 2130968684};
   /**
    * attrs34 has three entries, and fields 0 through 2 name all of them.
    */
   public static int[] attrs34 = new int[]{16842960, 16842994, 16842995};
}
