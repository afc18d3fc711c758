/*
 * Holds tables of attribute ids as static data: int[] arrays filled once by the static
 * initializer, int fields that each name a slot in one of those arrays, and final fields copied
 * from R.styleable entries. Nothing here computes or checks anything at run time. A caller pairs
 * an array with a position field whose name starts with that array's name and reads
 * ATTRS_X[ATTRS_X_INDEX_n]. Arrays and position fields are linked only by name, so any change to
 * an array's contents or order must be matched in every field that names it.
 */
package app.res;

/**
 * Declared final and holds only static members, so no instance carries state and every caller
 * shares the same fields; class initialization fills the ATTRS_ arrays before any of them can be
 * read from outside.
 */
public final class ResourceIds2 {

    // Index fields: ATTRS_<first attribute id>_<length>_INDEX_<n> is position n in that attribute array.
    public static int ATTRS_7F040003_69_INDEX_54 = 54;
    /**
     * Fields for different arrays are interleaved, so their line order carries no meaning; this
     * one belongs to ATTRS_7F040161_57, where slot 7 holds 2130969373, even though it sits between
     * fields of two other tables.
     */
    public static int ATTRS_7F040161_57_INDEX_7 = 7;
    public static int ATTRS_7F040032_52_INDEX_12 = 12;
    /**
     * In ATTRS_7F040063_53, slot 3 holds 2130969300. The ids in that table are not evenly spaced,
     * so a slot cannot be worked out from an id by subtraction: slot 14 holds 2130969311, but slot
     * 15 holds 2130969313, not 2130969312.
     */
    public static int ATTRS_7F040063_53_INDEX_3 = 3;
    public static int ATTRS_7F040003_69_INDEX_59 = 59;
    public static int ATTRS_7F040161_57_INDEX_8 = 8;
    /**
     * A one-entry table has only slot 0, so 0 is the only valid position for ATTRS_7F0406B5_1; any
     * other value would index past its single id, 2130970293.
     */
    public static int ATTRS_7F0406B5_1_INDEX_0 = 0;
    public static int ATTRS_7F040032_52_INDEX_13 = 13;
    public static int ATTRS_7F040063_53_INDEX_4 = 4;
    /**
     * ATTRS_7F040454_5 has fields for slots 0, 2, 3 and 4 but none for slot 1, which holds
     * 2130970016. Code that reads that entry has no named position for it in this class.
     */
    public static int ATTRS_7F040454_5_INDEX_0 = 0;
    /**
     * Slot 65 of the 69-entry table holds 2130970500; the highest valid position there is 68, one
     * less than the length in the name.
     */
    public static int ATTRS_7F040003_69_INDEX_65 = 65;
    public static int ATTRS_7F040161_57_INDEX_9 = 9;
    public static int ATTRS_7F040032_52_INDEX_14 = 14;
    public static int ATTRS_7F040063_53_INDEX_5 = 5;
    public static int ATTRS_7F040454_5_INDEX_2 = 2;
    public static int ATTRS_7F040161_57_INDEX_10 = 10;
    public static int ATTRS_7F040032_52_INDEX_15 = 15;
    public static int ATTRS_7F040063_53_INDEX_6 = 6;
    public static int ATTRS_7F040454_5_INDEX_3 = 3;
    public static int ATTRS_7F040161_57_INDEX_11 = 11;
    /**
     * The slots of ATTRS_7F040233_18 named here are 0 to 6, 8 to 13 and 17; slot 0 holds
     * 2130969139, and slot 17, the last, holds 2130970554.
     */
    public static int ATTRS_7F040233_18_INDEX_0 = 0;
    public static int ATTRS_7F040032_52_INDEX_16 = 16;
    public static int ATTRS_7F040063_53_INDEX_7 = 7;
    public static int ATTRS_7F040454_5_INDEX_4 = 4;
    public static int ATTRS_7F040161_57_INDEX_12 = 12;
    public static int ATTRS_7F040233_18_INDEX_1 = 1;
    public static int ATTRS_7F040032_52_INDEX_17 = 17;
    public static int ATTRS_7F040063_53_INDEX_8 = 8;
    /**
     * Three tables start with the same id, 2130969509, and differ only in length:
     * ATTRS_7F0403A5_8, ATTRS_7F0403A5_11 and ATTRS_7F0403A5_12. Only the length part of the name
     * tells their position fields apart, and their slots do not line up: id 2130970472 sits at
     * slot 6 of the 8-entry table, slot 9 of the 11-entry one and slot 10 of the 12-entry one, as
     * the fields _8_INDEX_6, _11_INDEX_9 and _12_INDEX_10 record.
     */
    public static int ATTRS_7F0403A5_11_INDEX_0 = 0;
    public static int ATTRS_7F040161_57_INDEX_13 = 13;
    public static int ATTRS_7F040233_18_INDEX_2 = 2;
    public static int ATTRS_7F040032_52_INDEX_18 = 18;
    public static int ATTRS_7F040063_53_INDEX_9 = 9;
    public static int ATTRS_7F0403A5_11_INDEX_2 = 2;
    public static int ATTRS_7F040161_57_INDEX_14 = 14;
    public static int ATTRS_7F040233_18_INDEX_3 = 3;
    public static int ATTRS_7F040032_52_INDEX_19 = 19;
    public static int ATTRS_7F040063_53_INDEX_10 = 10;
    public static int ATTRS_7F0403A5_11_INDEX_3 = 3;
    public static int ATTRS_7F040161_57_INDEX_15 = 15;
    public static int ATTRS_7F040233_18_INDEX_4 = 4;
    public static int ATTRS_7F040032_52_INDEX_20 = 20;
    public static int ATTRS_7F040063_53_INDEX_11 = 11;
    /**
     * Slot 0 holds 2130968764. The same id can sit at different slots in different tables, so a
     * position field is valid only for its own array: 2130970121 is slot 3 here, slot 5 in
     * ATTRS_7F040182_13 and slot 1 in ATTRS_7F0403A5_8.
     */
    public static int ATTRS_7F0400BC_10_INDEX_0 = 0;
    public static int ATTRS_7F0403A5_11_INDEX_4 = 4;
    public static int ATTRS_7F040161_57_INDEX_16 = 16;
    public static int ATTRS_7F040233_18_INDEX_5 = 5;
    public static int ATTRS_7F040032_52_INDEX_21 = 21;
    public static int ATTRS_7F040063_53_INDEX_12 = 12;
    public static int ATTRS_7F0400BC_10_INDEX_1 = 1;
    public static int ATTRS_7F0403A5_11_INDEX_6 = 6;
    public static int ATTRS_7F040161_57_INDEX_17 = 17;
    public static int ATTRS_7F040233_18_INDEX_6 = 6;
    public static int ATTRS_7F040032_52_INDEX_22 = 22;
    public static int ATTRS_7F040063_53_INDEX_13 = 13;
    public static int ATTRS_7F0400BC_10_INDEX_2 = 2;
    public static int ATTRS_7F0403A5_11_INDEX_7 = 7;
    public static int ATTRS_7F040161_57_INDEX_18 = 18;
    public static int ATTRS_7F040233_18_INDEX_8 = 8;
    public static int ATTRS_7F040032_52_INDEX_23 = 23;
    public static int ATTRS_7F040063_53_INDEX_14 = 14;
    public static int ATTRS_7F0400BC_10_INDEX_3 = 3;
    public static int ATTRS_7F0403A5_11_INDEX_8 = 8;
    public static int ATTRS_7F040161_57_INDEX_19 = 19;
    public static int ATTRS_7F040233_18_INDEX_9 = 9;
    public static int ATTRS_7F040032_52_INDEX_24 = 24;
    public static int ATTRS_7F040063_53_INDEX_15 = 15;
    public static int ATTRS_7F0400BC_10_INDEX_4 = 4;
    public static int ATTRS_7F0403A5_11_INDEX_9 = 9;
    public static int ATTRS_7F040161_57_INDEX_20 = 20;
    public static int ATTRS_7F040233_18_INDEX_10 = 10;
    public static int ATTRS_7F040032_52_INDEX_25 = 25;
    public static int ATTRS_7F040063_53_INDEX_16 = 16;
    public static int ATTRS_7F0400BC_10_INDEX_5 = 5;
    public static int ATTRS_7F040161_57_INDEX_21 = 21;
    public static int ATTRS_7F040233_18_INDEX_11 = 11;
    public static int ATTRS_7F040032_52_INDEX_26 = 26;
    public static int ATTRS_7F040063_53_INDEX_17 = 17;
    public static int ATTRS_7F0400BC_10_INDEX_6 = 6;
    /**
     * Only slots 3 and 4 of ATTRS_7F0400C0_5 have fields; they hold 2130970013 and 2130970110.
     */
    public static int ATTRS_7F0400C0_5_INDEX_3 = 3;
    public static int ATTRS_7F040161_57_INDEX_22 = 22;
    public static int ATTRS_7F040233_18_INDEX_12 = 12;
    /**
     * Numbering for ATTRS_7F040032_52 jumps from 26 to 28 because that table has no field for slot
     * 27. Slot 28 holds 2130969541, and slot 27, which holds 2130969540, has no named position.
     */
    public static int ATTRS_7F040032_52_INDEX_28 = 28;
    public static int ATTRS_7F040063_53_INDEX_18 = 18;
    public static int ATTRS_7F0400BC_10_INDEX_7 = 7;
    public static int ATTRS_7F0400C0_5_INDEX_4 = 4;
    public static int ATTRS_7F040161_57_INDEX_23 = 23;
    public static int ATTRS_7F040233_18_INDEX_13 = 13;
    public static int ATTRS_7F040032_52_INDEX_29 = 29;
    public static int ATTRS_7F040063_53_INDEX_19 = 19;
    public static int ATTRS_7F0400BC_10_INDEX_8 = 8;
    public static int ATTRS_7F040161_57_INDEX_24 = 24;
    public static int ATTRS_7F040233_18_INDEX_17 = 17;
    public static int ATTRS_7F040032_52_INDEX_30 = 30;
    public static int ATTRS_7F040063_53_INDEX_20 = 20;
    /**
     * Every slot of ATTRS_7F04043C_4, from 0 to 3, has a field. Slot 3 holds 2130970472, an id
     * that also appears in seven other tables at differing slots.
     */
    public static int ATTRS_7F04043C_4_INDEX_0 = 0;
    public static int ATTRS_7F040161_57_INDEX_25 = 25;
    public static int ATTRS_7F040032_52_INDEX_31 = 31;
    public static int ATTRS_7F040063_53_INDEX_21 = 21;
    public static int ATTRS_7F0403A5_12_INDEX_0 = 0;
    public static int ATTRS_7F04043C_4_INDEX_1 = 1;
    public static int ATTRS_7F040161_57_INDEX_26 = 26;
    /**
     * All 19 slots of ATTRS_7F0401E3_19 have fields, numbered 0 to 18 and each equal to its slot;
     * slot 0 holds 2130969059 and slot 18 holds 2130970569.
     */
    public static int ATTRS_7F0401E3_19_INDEX_0 = 0;
    public static int ATTRS_7F040032_52_INDEX_32 = 32;
    public static int ATTRS_7F040063_53_INDEX_22 = 22;
    public static int ATTRS_7F0403A5_12_INDEX_1 = 1;
    public static int ATTRS_7F04043C_4_INDEX_2 = 2;
    public static int ATTRS_7F040161_57_INDEX_27 = 27;
    public static int ATTRS_7F0401E3_19_INDEX_1 = 1;
    public static int ATTRS_7F040032_52_INDEX_33 = 33;
    public static int ATTRS_7F040063_53_INDEX_23 = 23;
    public static int ATTRS_7F0403A5_12_INDEX_2 = 2;
    public static int ATTRS_7F04043C_4_INDEX_3 = 3;
    public static int ATTRS_7F040161_57_INDEX_28 = 28;
    public static int ATTRS_7F0401E3_19_INDEX_2 = 2;
    public static int ATTRS_7F040032_52_INDEX_34 = 34;
    public static int ATTRS_7F040063_53_INDEX_24 = 24;
    public static int ATTRS_7F0403A5_12_INDEX_3 = 3;
    public static int ATTRS_7F040161_57_INDEX_29 = 29;
    public static int ATTRS_7F0401E3_19_INDEX_3 = 3;
    public static int ATTRS_7F040032_52_INDEX_35 = 35;
    public static int ATTRS_7F040063_53_INDEX_25 = 25;
    public static int ATTRS_7F0403A5_12_INDEX_4 = 4;
    public static int ATTRS_7F0400AB_1_INDEX_0 = 0;
    public static int ATTRS_7F040161_57_INDEX_30 = 30;
    public static int ATTRS_7F0401E3_19_INDEX_4 = 4;
    public static int ATTRS_7F040032_52_INDEX_36 = 36;
    public static int ATTRS_7F040063_53_INDEX_26 = 26;
    public static int ATTRS_7F0403A5_12_INDEX_5 = 5;
    public static int ATTRS_7F040161_57_INDEX_31 = 31;
    public static int ATTRS_7F0401E3_19_INDEX_5 = 5;
    public static int ATTRS_7F040032_52_INDEX_37 = 37;
    public static int ATTRS_7F040063_53_INDEX_27 = 27;
    public static int ATTRS_7F0403A5_12_INDEX_6 = 6;
    /**
     * Fields for ATTRS_7F0400D5_14 start at slot 5, the first of its second run of ids: slots 0 to
     * 4 hold 2130968789 to 2130968793, and slot 5 holds 2130969382. Slots 5 to 13 all have fields.
     */
    public static int ATTRS_7F0400D5_14_INDEX_5 = 5;
    public static int ATTRS_7F040161_57_INDEX_32 = 32;
    public static int ATTRS_7F0401E3_19_INDEX_6 = 6;
    public static int ATTRS_7F040032_52_INDEX_38 = 38;
    public static int ATTRS_7F040063_53_INDEX_28 = 28;
    public static int ATTRS_7F0403A5_12_INDEX_8 = 8;
    public static int ATTRS_7F0400D5_14_INDEX_6 = 6;
    public static int ATTRS_7F040161_57_INDEX_33 = 33;
    public static int ATTRS_7F0401E3_19_INDEX_7 = 7;
    public static int ATTRS_7F040032_52_INDEX_39 = 39;
    public static int ATTRS_7F040063_53_INDEX_29 = 29;
    public static int ATTRS_7F0403A5_12_INDEX_10 = 10;
    /**
     * Slot 0 of each table holds the id its name is built from, written in hex: here slot 0 holds
     * 2130968579, which is 0x7F040003.
     */
    public static int ATTRS_7F040003_69_INDEX_0 = 0;
    public static int ATTRS_7F0400D5_14_INDEX_7 = 7;
    public static int ATTRS_7F040161_57_INDEX_34 = 34;
    public static int ATTRS_7F0401E3_19_INDEX_8 = 8;
    public static int ATTRS_7F040032_52_INDEX_40 = 40;
    public static int ATTRS_7F040063_53_INDEX_30 = 30;
    public static int ATTRS_7F040003_69_INDEX_1 = 1;
    public static int ATTRS_7F0400D5_14_INDEX_8 = 8;
    public static int ATTRS_7F040161_57_INDEX_35 = 35;
    public static int ATTRS_7F0401E3_19_INDEX_9 = 9;
    public static int ATTRS_7F040032_52_INDEX_43 = 43;
    public static int ATTRS_7F040063_53_INDEX_31 = 31;
    /**
     * All 13 slots of ATTRS_7F040182_13 have fields; slot 0 holds 2130968962, and slot 12, the
     * last, holds 2130970484.
     */
    public static int ATTRS_7F040182_13_INDEX_0 = 0;
    public static int ATTRS_7F040003_69_INDEX_2 = 2;
    public static int ATTRS_7F0400D5_14_INDEX_9 = 9;
    public static int ATTRS_7F040161_57_INDEX_36 = 36;
    public static int ATTRS_7F0401E3_19_INDEX_10 = 10;
    public static int ATTRS_7F040032_52_INDEX_44 = 44;
    public static int ATTRS_7F040063_53_INDEX_32 = 32;
    public static int ATTRS_7F040182_13_INDEX_1 = 1;
    public static int ATTRS_7F040003_69_INDEX_6 = 6;
    public static int ATTRS_7F0400D5_14_INDEX_10 = 10;
    public static int ATTRS_7F040161_57_INDEX_37 = 37;
    public static int ATTRS_7F0401E3_19_INDEX_11 = 11;
    public static int ATTRS_7F040032_52_INDEX_45 = 45;
    public static int ATTRS_7F040063_53_INDEX_33 = 33;
    public static int ATTRS_7F040182_13_INDEX_2 = 2;
    public static int ATTRS_7F040003_69_INDEX_7 = 7;
    public static int ATTRS_7F0400D5_14_INDEX_11 = 11;
    public static int ATTRS_7F040161_57_INDEX_38 = 38;
    public static int ATTRS_7F0401E3_19_INDEX_12 = 12;
    public static int ATTRS_7F040032_52_INDEX_46 = 46;
    public static int ATTRS_7F040063_53_INDEX_34 = 34;
    public static int ATTRS_7F040182_13_INDEX_3 = 3;
    public static int ATTRS_7F040003_69_INDEX_8 = 8;
    public static int ATTRS_7F0400D5_14_INDEX_12 = 12;
    public static int ATTRS_7F040161_57_INDEX_39 = 39;
    public static int ATTRS_7F0401E3_19_INDEX_13 = 13;
    public static int ATTRS_7F040032_52_INDEX_47 = 47;
    public static int ATTRS_7F040063_53_INDEX_36 = 36;
    public static int ATTRS_7F040182_13_INDEX_4 = 4;
    public static int ATTRS_7F040003_69_INDEX_13 = 13;
    public static int ATTRS_7F0400D5_14_INDEX_13 = 13;
    public static int ATTRS_7F040161_57_INDEX_40 = 40;
    public static int ATTRS_7F0401E3_19_INDEX_14 = 14;
    public static int ATTRS_7F040032_52_INDEX_48 = 48;
    public static int ATTRS_7F040063_53_INDEX_37 = 37;
    public static int ATTRS_7F040182_13_INDEX_5 = 5;
    public static int ATTRS_7F040003_69_INDEX_16 = 16;
    public static int ATTRS_7F040161_57_INDEX_41 = 41;
    public static int ATTRS_7F0401E3_19_INDEX_15 = 15;
    public static int ATTRS_7F040032_52_INDEX_50 = 50;
    public static int ATTRS_7F040063_53_INDEX_38 = 38;
    public static int ATTRS_7F040182_13_INDEX_6 = 6;
    public static int ATTRS_7F040003_69_INDEX_18 = 18;
    public static int ATTRS_7F04028E_1_INDEX_0 = 0;
    public static int ATTRS_7F040161_57_INDEX_42 = 42;
    public static int ATTRS_7F0401E3_19_INDEX_16 = 16;
    public static int ATTRS_7F040032_52_INDEX_51 = 51;
    public static int ATTRS_7F040063_53_INDEX_39 = 39;
    public static int ATTRS_7F040182_13_INDEX_7 = 7;
    public static int ATTRS_7F040003_69_INDEX_19 = 19;
    public static int ATTRS_7F040161_57_INDEX_43 = 43;
    public static int ATTRS_7F0401E3_19_INDEX_17 = 17;
    public static int ATTRS_7F040063_53_INDEX_41 = 41;
    public static int ATTRS_7F040182_13_INDEX_8 = 8;
    public static int ATTRS_7F040003_69_INDEX_22 = 22;
    public static int ATTRS_7F040161_57_INDEX_44 = 44;
    public static int ATTRS_7F0401E3_19_INDEX_18 = 18;
    /**
     * A two-entry table needs only slots 0 and 1; here they hold 2130969950 and 2130970268.
     */
    public static int ATTRS_7F04055E_2_INDEX_0 = 0;
    public static int ATTRS_7F040063_53_INDEX_42 = 42;
    public static int ATTRS_7F040182_13_INDEX_9 = 9;
    public static int ATTRS_7F040003_69_INDEX_23 = 23;
    public static int ATTRS_7F040161_57_INDEX_45 = 45;
    public static int ATTRS_7F04055E_2_INDEX_1 = 1;
    public static int ATTRS_7F040063_53_INDEX_43 = 43;
    public static int ATTRS_7F040182_13_INDEX_10 = 10;
    public static int ATTRS_7F040003_69_INDEX_25 = 25;
    public static int ATTRS_7F0403A5_8_INDEX_0 = 0;
    public static int ATTRS_7F040161_57_INDEX_46 = 46;
    public static int ATTRS_7F04011E_2_INDEX_0 = 0;
    public static int ATTRS_7F040063_53_INDEX_44 = 44;
    public static int ATTRS_7F040182_13_INDEX_11 = 11;
    public static int ATTRS_7F040003_69_INDEX_28 = 28;
    public static int ATTRS_7F0403A5_8_INDEX_1 = 1;
    public static int ATTRS_7F040161_57_INDEX_47 = 47;
    public static int ATTRS_7F04011E_2_INDEX_1 = 1;
    /**
     * ATTRS_7F040211_7 has fields for slots 0 to 6, its full length; slot 6, the last, holds
     * 2130970472.
     */
    public static int ATTRS_7F040211_7_INDEX_0 = 0;
    public static int ATTRS_7F040063_53_INDEX_45 = 45;
    public static int ATTRS_7F040182_13_INDEX_12 = 12;
    public static int ATTRS_7F040003_69_INDEX_29 = 29;
    public static int ATTRS_7F0403A5_8_INDEX_2 = 2;
    public static int ATTRS_7F040161_57_INDEX_48 = 48;
    public static int ATTRS_7F040211_7_INDEX_1 = 1;
    public static int ATTRS_7F040063_53_INDEX_46 = 46;
    public static int ATTRS_7F040003_69_INDEX_30 = 30;
    public static int ATTRS_7F0403A5_8_INDEX_3 = 3;
    public static int ATTRS_7F040161_57_INDEX_50 = 50;
    public static int ATTRS_7F0403D7_1_INDEX_0 = 0;
    public static int ATTRS_7F040211_7_INDEX_2 = 2;
    public static int ATTRS_7F040063_53_INDEX_47 = 47;
    public static int ATTRS_7F040782_1_INDEX_0 = 0;
    public static int ATTRS_7F040003_69_INDEX_33 = 33;
    public static int ATTRS_7F0403A5_8_INDEX_4 = 4;
    public static int ATTRS_7F040161_57_INDEX_51 = 51;
    public static int ATTRS_7F040211_7_INDEX_3 = 3;
    public static int ATTRS_7F040063_53_INDEX_48 = 48;
    public static int ATTRS_7F040003_69_INDEX_34 = 34;
    public static int ATTRS_7F0403A5_8_INDEX_5 = 5;
    public static int ATTRS_7F040161_57_INDEX_53 = 53;
    /**
     * The fields for ATTRS_7F040032_52 cover slots 0 to 2, 6 to 9, 11 to 26, 28 to 40, 43 to 48,
     * 50 and 51; slots 3, 4, 5, 10, 27, 41, 42 and 49 have no named position.
     */
    public static int ATTRS_7F040032_52_INDEX_0 = 0;
    public static int ATTRS_7F040211_7_INDEX_4 = 4;
    public static int ATTRS_7F040063_53_INDEX_49 = 49;
    public static int ATTRS_7F040003_69_INDEX_37 = 37;
    public static int ATTRS_7F0403A5_8_INDEX_6 = 6;
    public static int ATTRS_7F040161_57_INDEX_55 = 55;
    public static int ATTRS_7F040032_52_INDEX_1 = 1;
    public static int ATTRS_7F040211_7_INDEX_5 = 5;
    public static int ATTRS_7F040063_53_INDEX_50 = 50;
    public static int ATTRS_7F0402FB_2_INDEX_0 = 0;
    public static int ATTRS_7F040003_69_INDEX_39 = 39;
    public static int ATTRS_7F040161_57_INDEX_56 = 56;
    public static int ATTRS_7F040032_52_INDEX_2 = 2;
    public static int ATTRS_7F040211_7_INDEX_6 = 6;
    public static int ATTRS_7F040063_53_INDEX_51 = 51;
    public static int ATTRS_7F0402FB_2_INDEX_1 = 1;
    public static int ATTRS_7F040003_69_INDEX_40 = 40;
    public static int ATTRS_7F040161_57_INDEX_2 = 2;
    public static int ATTRS_7F040032_52_INDEX_6 = 6;
    public static int ATTRS_7F040063_53_INDEX_52 = 52;
    public static int ATTRS_7F040003_69_INDEX_44 = 44;
    public static int ATTRS_7F040161_57_INDEX_3 = 3;
    /**
     * Slots 0 to 3 of ATTRS_7F04003B_4 hold 2130968635, 2130969145, 2130969146 and 2130969155, and
     * each slot has a field.
     */
    public static int ATTRS_7F04003B_4_INDEX_0 = 0;
    public static int ATTRS_7F040032_52_INDEX_7 = 7;
    public static int ATTRS_7F04043B_1_INDEX_0 = 0;
    public static int ATTRS_7F040003_69_INDEX_46 = 46;
    public static int ATTRS_7F040161_57_INDEX_4 = 4;
    public static int ATTRS_7F04003B_4_INDEX_1 = 1;
    public static int ATTRS_7F040032_52_INDEX_8 = 8;
    public static int ATTRS_7F040213_1_INDEX_0 = 0;
    public static int ATTRS_7F040003_69_INDEX_47 = 47;
    public static int ATTRS_7F040161_57_INDEX_5 = 5;
    public static int ATTRS_7F04003B_4_INDEX_2 = 2;
    public static int ATTRS_7F040032_52_INDEX_9 = 9;
    public static int ATTRS_7F040063_53_INDEX_1 = 1;
    public static int ATTRS_7F040003_69_INDEX_53 = 53;
    public static int ATTRS_7F040161_57_INDEX_6 = 6;
    public static int ATTRS_7F04003B_4_INDEX_3 = 3;
    public static int ATTRS_7F040032_52_INDEX_11 = 11;
    public static int ATTRS_7F040063_53_INDEX_2 = 2;
    /**
     * A position of 0 would fit any one-entry table, but the name ties it to ATTRS_7F0405E6_1,
     * whose single id is 2130970086.
     */
    public static int ATTRS_7F0405E6_1_INDEX_0 = 0;

    // Attribute resource id arrays, named by their first attribute id and their length.
    public static int[] ATTRS_7F040003_69;
    public static int[] ATTRS_7F040171_3;
    public static int[] ATTRS_7F040205_7;
    public static int[] ATTRS_7F0403A5_11;
    public static int[] ATTRS_7F0400C0_5;
    public static int[] ATTRS_7F04043C_4;
    public static int[] ATTRS_7F0400AB_1;
    public static int[] ATTRS_7F0400D5_14;
    public static int[] ATTRS_7F04028E_1;
    public static int[] ATTRS_7F0402F3_2;
    /**
     * Assigned a zero-length array, so a read at any position, even 0, throws
     * ArrayIndexOutOfBoundsException, and a loop over it runs no times.
     */
    public static int[] ATTRS_EMPTY;
    public static int[] ATTRS_7F0403A5_8;
    public static int[] ATTRS_7F040161_57;
    public static int[] ATTRS_7F04003B_4;
    public static int[] ATTRS_7F0406B5_1;
    public static int[] ATTRS_7F040240_9;
    public static int[] ATTRS_7F040233_18;
    public static int[] ATTRS_7F0401E3_19;
    public static int[] ATTRS_7F04011E_2;
    public static int[] ATTRS_7F0403D7_1;
    public static int[] ATTRS_7F040032_52;
    public static int[] ATTRS_7F04055E_2;
    public static int[] ATTRS_7F040211_7;
    public static int[] ATTRS_7F04043B_1;
    public static int[] ATTRS_7F040063_53;
    public static int[] ATTRS_7F040213_1;
    public static int[] ATTRS_7F0405E6_1;
    public static int[] ATTRS_7F040454_5;
    public static int[] ATTRS_7F040062_2;
    public static int[] ATTRS_7F0404BB_3;
    public static int[] ATTRS_7F0400BC_10;
    public static int[] ATTRS_7F0403A5_12;
    public static int[] ATTRS_7F040182_13;
    public static int[] ATTRS_7F040782_1;
    public static int[] ATTRS_7F0402F9_3;
    public static int[] ATTRS_7F0402FB_2;

    static {
        // Runs once, at class initialization. The assignments follow a different order from the
        // declarations above, which has no effect because each statement sets a different field.
        // Every table lists its ids in ascending order, so inserting an id shifts each later slot
        // up by one, and every position field for that table at or past the insertion point would
        // then name a different id.
        ATTRS_7F040003_69 = new int[]{2130968579, 2130968580, 2130968581, 2130968847, 2130968848, 2130968849, 2130968922,
                2130969338, 2130969492, 2130969537, 2130969573, 2130969578, 2130969580, 2130969589, 2130969715, 2130969897,
                2130969902, 2130969903, 2130969904, 2130969905, 2130969906, 2130969907, 2130969908, 2130969911, 2130969912,
                2130969913, 2130969914, 2130969915, 2130969916, 2130969917, 2130969918, 2130969919, 2130969920, 2130969921,
                2130969922, 2130969923, 2130969924, 2130969933, 2130969934, 2130969937, 2130970010, 2130970011, 2130970012,
                2130970056, 2130970108, 2130970109, 2130970295, 2130970296, 2130970297, 2130970298, 2130970299, 2130970300,
                2130970301, 2130970302, 2130970303, 2130970304, 2130970305, 2130970306, 2130970307, 2130970308, 2130970354,
                2130970355, 2130970356, 2130970440, 2130970441, 2130970500, 2130970567, 2130970568, 2130970598};
        // Starts at 2130968945, which is 0x7F040171, as its name shows; every other table follows
        // the same rule for its first entry.
        ATTRS_7F040171_3 = new int[]{2130968945, 2130969474, 2130969804};
        ATTRS_7F040205_7 = new int[]{2130969093, 2130969509, 2130970121, 2130970122, 2130970273, 2130970472, 2130970484};
        ATTRS_7F0403A5_11 = new int[]{2130969509, 2130970113, 2130970121, 2130970122, 2130970175, 2130970182, 2130970184,
                2130970273, 2130970310, 2130970472, 2130970484};
        ATTRS_7F0400C0_5 = new int[]{2130968768, 2130968769, 2130969683, 2130970013, 2130970110};
        ATTRS_7F04043C_4 = new int[]{2130969660, 2130969796, 2130970177, 2130970472};
        ATTRS_7F0400AB_1 = new int[]{2130968747};
        ATTRS_7F0400D5_14 = new int[]{2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130969382, 2130969383,
                2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969391};
        ATTRS_7F04028E_1 = new int[]{2130969230};
        ATTRS_7F0402F3_2 = new int[]{2130969331, 2130969332};
        ATTRS_EMPTY = new int[0];
        ATTRS_7F0403A5_8 = new int[]{2130969509, 2130970121, 2130970122, 2130970184, 2130970273, 2130970310, 2130970472,
                2130970484};
        // Mostly runs of consecutive ids broken by gaps, for example 2130969381 then 2130969390 at
        // slots 15 and 16, so the count of 57 comes from the literal and not from the span between
        // the first and last id.
        ATTRS_7F040161_57 = new int[]{2130968929, 2130969330, 2130969361, 2130969369, 2130969370, 2130969371, 2130969372,
                2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381,
                2130969390, 2130969394, 2130969395, 2130969396, 2130969397, 2130969399, 2130969400, 2130969401, 2130969402,
                2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412,
                2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422,
                2130969424, 2130969425, 2130969429, 2130969432, 2130969433, 2130969434, 2130969556, 2130969560, 2130969561,
                2130969563, 2130969821, 2130970088, 2130970505, 2130970555};
        ATTRS_7F04003B_4 = new int[]{2130968635, 2130969145, 2130969146, 2130969155};
        ATTRS_7F0406B5_1 = new int[]{2130970293};
        ATTRS_7F040240_9 = new int[]{2130969152, 2130969562, 2130969564, 2130969819, 2130969820, 2130970019, 2130970269,
                2130970270, 2130970271};
        ATTRS_7F040233_18 = new int[]{2130969139, 2130969172, 2130969295, 2130969473, 2130969513, 2130969514, 2130969526,
                2130969535, 2130969548, 2130969574, 2130970145, 2130970217, 2130970218, 2130970219, 2130970252, 2130970254,
                2130970257, 2130970554};
        ATTRS_7F0401E3_19 = new int[]{2130969059, 2130969081, 2130969446, 2130969467, 2130969475, 2130969557, 2130969579,
                2130969814, 2130969877, 2130969878, 2130969894, 2130969951, 2130969976, 2130969977, 2130970089, 2130970146,
                2130970319, 2130970552, 2130970569};
        ATTRS_7F04011E_2 = new int[]{2130968862, 2130970434};
        ATTRS_7F0403D7_1 = new int[]{2130969559};
        ATTRS_7F040032_52 = new int[]{2130968626, 2130968639, 2130968685, 2130968797, 2130968798, 2130968799, 2130969140,
                2130969239, 2130969296, 2130969512, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520,
                2130969521, 2130969522, 2130969523, 2130969524, 2130969525, 2130969527, 2130969530, 2130969531, 2130969532,
                2130969533, 2130969534, 2130969540, 2130969541, 2130969542, 2130969546, 2130969547, 2130969549, 2130969550,
                2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969785, 2130969792, 2130969815, 2130969816,
                2130969817, 2130969875, 2130969876, 2130969891, 2130970007, 2130970071, 2130970543, 2130970564, 2130970565};
        ATTRS_7F04055E_2 = new int[]{2130969950, 2130970268};
        ATTRS_7F040211_7 = new int[]{2130969105, 2130969157, 2130969158, 2130970121, 2130970122, 2130970310, 2130970472};
        ATTRS_7F04043B_1 = new int[]{2130969659};
        ATTRS_7F040063_53 = new int[]{2130968675, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303,
                2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969313,
                2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322,
                2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969438, 2130969528,
                2130969529, 2130969538, 2130969539, 2130969543, 2130969544, 2130969545, 2130969575, 2130969576, 2130969577,
                2130969690, 2130969818, 2130970179, 2130970210, 2130970211, 2130970212, 2130970213, 2130970294, 2130970503,
                2130970504};
        ATTRS_7F040213_1 = new int[]{2130969107};
        ATTRS_7F0405E6_1 = new int[]{2130970086};
        ATTRS_7F040454_5 = new int[]{2130969684, 2130970016, 2130970017, 2130970018, 2130970020};
        ATTRS_7F040062_2 = new int[]{2130968674, 2130970061};
        ATTRS_7F0404BB_3 = new int[]{2130969787, 2130969806, 2130970262};
        ATTRS_7F0400BC_10 = new int[]{2130968764, 2130969093, 2130969509, 2130970121, 2130970122, 2130970172, 2130970175,
                2130970273, 2130970472, 2130970484};
        ATTRS_7F0403A5_12 = new int[]{2130969509, 2130970113, 2130970121, 2130970122, 2130970173, 2130970175, 2130970182,
                2130970184, 2130970273, 2130970310, 2130970472, 2130970484};
        ATTRS_7F040182_13 = new int[]{2130968962, 2130968963, 2130969093, 2130969509, 2130970078, 2130970121, 2130970122,
                2130970175, 2130970184, 2130970273, 2130970310, 2130970472, 2130970484};
        ATTRS_7F040782_1 = new int[]{2130970498};
        ATTRS_7F0402F9_3 = new int[]{2130969337, 2130969798, 2130969890};
        ATTRS_7F0402FB_2 = new int[]{2130969339, 2130969368};
    }

    // Symbolic names the code reads, valued from the R that aapt generates.
    public static final int[] ClipboardView = R.styleable.ClipboardView;
    /**
     * Its name pairs it by prefix with the ClipboardView array field above, just as the
     * R.styleable name it reads does.
     */
    public static final int ClipboardView_headerTextColor = R.styleable.ClipboardView_headerTextColor;
    public static final int[] DeshToolbar = R.styleable.DeshToolbar;
    public static final int DeshToolbar_helpIconVisibility = R.styleable.DeshToolbar_helpIconVisibility;
    /**
     * The local name ends in icon, but the value comes from R.styleable.DeshToolbar_toolbarIcon,
     * so a search for the R name will not match this field's own name.
     */
    public static final int DeshToolbar_icon = R.styleable.DeshToolbar_toolbarIcon;
    public static final int DeshToolbar_menu = R.styleable.DeshToolbar_menu;
    /**
     * Unlike the plain title field further down, which reads
     * HighContrastThemeSelectionSwitchView_title, this one reads the DeshToolbar entry; the two
     * are not interchangeable.
     */
    public static final int DeshToolbar_title = R.styleable.DeshToolbar_title;
    public static final int[] HighContrastThemeSelectionSwitchView = R.styleable.HighContrastThemeSelectionSwitchView;
    public static final int[] IconTint = R.styleable.IconTint;
    public static final int IconTint_normalTint = R.styleable.IconTint_normalTint;
    public static final int IconTint_roundedTint = R.styleable.IconTint_roundedTint;
    public static final int[] LayoutPickerMenuSelectionSwitchView = R.styleable.LayoutPickerMenuSelectionSwitchView;
    public static final int[] LottieSvgIconList = R.styleable.LottieSvgIconList;
    public static final int LottieSvgIconList_defaultTextColor = R.styleable.LottieSvgIconList_defaultTextColor;
    public static final int[] SettingsButtonItemView = R.styleable.SettingsButtonItemView;
    public static final int[] TopViewIcon = R.styleable.TopViewIcon;
    public static final int TopViewIcon_hasRoundedBg = R.styleable.TopViewIcon_hasRoundedBg;
    /**
     * As with DeshToolbar_icon, the local name differs from the R name it copies,
     * TopViewIcon_topViewIcon.
     */
    public static final int TopViewIcon_icon = R.styleable.TopViewIcon_topViewIcon;
    /**
     * From here on, the int fields drop the group prefix of the R.styleable name they read, so
     * only the right-hand side shows which group a value belongs to; actionText and actionVisible
     * read SettingsButtonItemView entries.
     */
    public static final int actionText = R.styleable.SettingsButtonItemView_actionText;
    public static final int actionVisible = R.styleable.SettingsButtonItemView_actionVisible;
    /**
     * One of several Keyboard_Key_ entries spread through the list by name order, together with
     * hintLabel, hintMarginLeft, hintMarginRight, keyFlags, keyType, labelCode, labelFlags,
     * moreKeys, moreKeysColumn, repeatable, spaceBar and sticky.
     */
    public static final int additionalMoreKeys = R.styleable.Keyboard_Key_additionalMoreKeys;
    public static final int buttonSettingType = R.styleable.SettingsButtonItemView_buttonSettingType;
    /**
     * buttonSettingsKey, pickerSettingsKey and settingsKey look alike but read entries of three
     * different groups: SettingsButtonItemView, LayoutPickerMenuSelectionSwitchView and
     * HighContrastThemeSelectionSwitchView.
     */
    public static final int buttonSettingsKey = R.styleable.SettingsButtonItemView_buttonSettingsKey;
    public static final int buttonSubTitle = R.styleable.SettingsButtonItemView_buttonSubTitle;
    public static final int buttonTitle = R.styleable.SettingsButtonItemView_buttonTitle;
    /**
     * The color fields read KeyboardColors entries whose names carry a kb prefix, so
     * colorAccentButton reads kbColorAccentButton; the array for this group is colorAttrs.
     */
    public static final int colorAccentButton = R.styleable.KeyboardColors_kbColorAccentButton;
    public static final int colorAccentButtonText = R.styleable.KeyboardColors_kbColorAccentButtonText;
    public static final int colorAccentContainer = R.styleable.KeyboardColors_kbColorAccentContainer;
    /**
     * colorAttrs is the KeyboardColors array, while color_attrs further down is the separate
     * ColorAttrs array; the two names differ only by letter case and an underscore.
     */
    public static final int[] colorAttrs = R.styleable.KeyboardColors;
    public static final int colorLayoutPreviewHomeSelected = R.styleable.KeyboardColors_kbColorLayoutPreviewHomeSelected;
    public static final int colorOnPrimaryContainer = R.styleable.KeyboardColors_kbColorOnPrimaryContainer;
    public static final int colorOnPrimaryContainerVariant = R.styleable.KeyboardColors_kbColorOnPrimaryContainerVariant;
    public static final int colorOnPrimaryContainerVariantLow = R.styleable.KeyboardColors_kbColorOnPrimaryContainerVariantLow;
    public static final int colorOnSecondaryContainer = R.styleable.KeyboardColors_kbColorOnSecondaryContainer;
    public static final int colorOnSurface = R.styleable.KeyboardColors_kbColorOnSurface;
    public static final int colorOnSurfaceContainerVariant = R.styleable.KeyboardColors_kbColorOnSurfaceContainerVariant;
    public static final int colorOnSurfaceHigh = R.styleable.KeyboardColors_kbColorOnSurfaceHigh;
    public static final int colorOnSurfaceLow = R.styleable.KeyboardColors_kbColorOnSurfaceLow;
    public static final int colorOnSurfaceLowest = R.styleable.KeyboardColors_kbColorOnSurfaceLowest;
    public static final int colorOnSurfaceTrail = R.styleable.KeyboardColors_kbColorOnSurfaceTrail;
    public static final int colorOnTertiaryContainer = R.styleable.KeyboardColors_kbColorOnTertiaryContainer;
    public static final int colorOutline = R.styleable.KeyboardColors_kbColorOutline;
    public static final int colorOverlay = R.styleable.KeyboardColors_kbColorOverlay;
    public static final int colorPrimaryContainer = R.styleable.KeyboardColors_kbColorPrimaryContainer;
    public static final int colorRipple = R.styleable.KeyboardColors_kbColorRipple;
    public static final int colorSecondaryContainer = R.styleable.KeyboardColors_kbColorSecondaryContainer;
    public static final int colorSurface = R.styleable.KeyboardColors_kbColorSurface;
    public static final int colorSurfaceAccentButton = R.styleable.KeyboardColors_kbColorSurfaceAccentButton;
    public static final int colorSurfaceContainerLow = R.styleable.KeyboardColors_kbColorSurfaceContainerLow;
    public static final int colorSurfaceContainerVariant = R.styleable.KeyboardColors_kbColorSurfaceContainerVariant;
    public static final int colorSurfaceOverlay = R.styleable.KeyboardColors_kbColorSurfaceOverlay;
    public static final int colorTopViewIconsHighlight = R.styleable.KeyboardColors_kbColorTopViewIconsHighlight;
    /**
     * Pairs with itemColorAttr and itemColorStyle, which read ColorAttrs entries rather than
     * KeyboardColors ones.
     */
    public static final int[] color_attrs = R.styleable.ColorAttrs;
    public static final int containerVisible = R.styleable.SettingsButtonItemView_containerVisible;
    public static final int disabledImage = R.styleable.LayoutPickerMenuSelectionSwitchView_disabledImage;
    public static final int dividerVisible = R.styleable.SettingsButtonItemView_dividerVisible;
    /**
     * The nine emojiIcon fields read EmojiPalette entries and pair with the emojiPalette array
     * declared after them.
     */
    public static final int emojiIconActivity = R.styleable.EmojiPalette_emojiIconActivity;
    public static final int emojiIconFlags = R.styleable.EmojiPalette_emojiIconFlags;
    public static final int emojiIconFood = R.styleable.EmojiPalette_emojiIconFood;
    public static final int emojiIconNature = R.styleable.EmojiPalette_emojiIconNature;
    public static final int emojiIconObjects = R.styleable.EmojiPalette_emojiIconObjects;
    public static final int emojiIconPeople = R.styleable.EmojiPalette_emojiIconPeople;
    public static final int emojiIconRecent = R.styleable.EmojiPalette_emojiIconRecent;
    public static final int emojiIconSymbols = R.styleable.EmojiPalette_emojiIconSymbols;
    public static final int emojiIconTravel = R.styleable.EmojiPalette_emojiIconTravel;
    public static final int[] emojiPalette = R.styleable.EmojiPalette;
    public static final int enabledImage = R.styleable.LayoutPickerMenuSelectionSwitchView_enabledImage;
    /**
     * globalAttrs is the KeyboardGlobal array; loadingAnimationLottie and the three vellaBex
     * fields read entries from that group.
     */
    public static final int[] globalAttrs = R.styleable.KeyboardGlobal;
    public static final int hintLabel = R.styleable.Keyboard_Key_hintLabel;
    public static final int hintMarginLeft = R.styleable.Keyboard_Key_hintMarginLeft;
    public static final int hintMarginRight = R.styleable.Keyboard_Key_hintMarginRight;
    public static final int itemColorAttr = R.styleable.ColorAttrs_itemColorAttr;
    public static final int itemColorStyle = R.styleable.ColorAttrs_itemColorStyle;
    public static final int itemKey = R.styleable.SettingsButtonItemView_itemKey;
    public static final int itemVisible = R.styleable.HighContrastThemeSelectionSwitchView_itemVisible;
    public static final int keyFlags = R.styleable.Keyboard_Key_keyFlags;
    public static final int keyType = R.styleable.Keyboard_Key_keyType;
    public static final int labelCode = R.styleable.Keyboard_Key_labelCode;
    public static final int labelFlags = R.styleable.Keyboard_Key_labelFlags;
    public static final int loadingAnimationLottie = R.styleable.KeyboardGlobal_loadingAnimationLottie;
    /**
     * lottieAttrs is the KeyboardLotties array and pairs with the four lottieKeyHighlight fields
     * below it.
     */
    public static final int[] lottieAttrs = R.styleable.KeyboardLotties;
    public static final int lottieKeyHighlight = R.styleable.KeyboardLotties_lottieKeyHighlight;
    public static final int lottieKeyHighlightForHome = R.styleable.KeyboardLotties_lottieKeyHighlightForHome;
    public static final int lottieKeyHighlightWide = R.styleable.KeyboardLotties_lottieKeyHighlightWide;
    public static final int lottieKeyHighlightWideForHome = R.styleable.KeyboardLotties_lottieKeyHighlightWideForHome;
    public static final int moreKeys = R.styleable.Keyboard_Key_moreKeys;
    public static final int moreKeysColumn = R.styleable.Keyboard_Key_moreKeysColumn;
    /**
     * pickerChecked through pickerTitle, along with disabledImage and enabledImage, read
     * LayoutPickerMenuSelectionSwitchView entries.
     */
    public static final int pickerChecked = R.styleable.LayoutPickerMenuSelectionSwitchView_pickerChecked;
    public static final int pickerSettingType = R.styleable.LayoutPickerMenuSelectionSwitchView_pickerSettingType;
    public static final int pickerSettingsKey = R.styleable.LayoutPickerMenuSelectionSwitchView_pickerSettingsKey;
    public static final int pickerSubTitle = R.styleable.LayoutPickerMenuSelectionSwitchView_pickerSubTitle;
    public static final int pickerTitle = R.styleable.LayoutPickerMenuSelectionSwitchView_pickerTitle;
    public static final int repeatable = R.styleable.Keyboard_Key_repeatable;
    /**
     * settingType, settingsKey, subTitle, switchChecked, switchVisible and title, along with
     * itemVisible above, read HighContrastThemeSelectionSwitchView entries.
     */
    public static final int settingType = R.styleable.HighContrastThemeSelectionSwitchView_settingType;
    public static final int settingsKey = R.styleable.HighContrastThemeSelectionSwitchView_settingsKey;
    /**
     * The four shadow fields read ShadowDrawable entries.
     */
    public static final int shadowColor = R.styleable.ShadowDrawable_shadowColor;
    public static final int shadowCornerPercent = R.styleable.ShadowDrawable_shadowCornerPercent;
    public static final int shadowHeight = R.styleable.ShadowDrawable_shadowHeight;
    public static final int shadowSizePercent = R.styleable.ShadowDrawable_shadowSizePercent;
    public static final int spaceBar = R.styleable.Keyboard_Key_spaceBar;
    /**
     * stickersScreenAttrs is the StickersScreen array, and stickersScreenIconTint reads the one
     * StickersScreen entry named here.
     */
    public static final int[] stickersScreenAttrs = R.styleable.StickersScreen;
    public static final int stickersScreenIconTint = R.styleable.StickersScreen_stickersScreenIconTint;
    public static final int sticky = R.styleable.Keyboard_Key_sticky;
    public static final int subTitle = R.styleable.HighContrastThemeSelectionSwitchView_subTitle;
    public static final int switchChecked = R.styleable.HighContrastThemeSelectionSwitchView_switchChecked;
    public static final int switchVisible = R.styleable.HighContrastThemeSelectionSwitchView_switchVisible;
    /**
     * themeAttrs is the KeyboardThemeAttrs array.
     */
    public static final int[] themeAttrs = R.styleable.KeyboardThemeAttrs;
    public static final int title = R.styleable.HighContrastThemeSelectionSwitchView_title;
    public static final int vellaBexInstallButtonBg = R.styleable.KeyboardGlobal_vellaBexInstallButtonBg;
    public static final int vellaBexInstallButtonTextColor = R.styleable.KeyboardGlobal_vellaBexInstallButtonTextColor;
    public static final int vellaBexTextColor = R.styleable.KeyboardGlobal_vellaBexTextColor;
}
