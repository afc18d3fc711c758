/*
 * Holds numeric ids under type byte 0x03, each named with its value in hexadecimal, such as
 * 2130903040 = 0x7F030000. It also holds final named constants read from R when the class
 * initializes.
 */
package app.res;

public final class Drawables {
    public static int drawable7f030000 = 2130903040;
    public static int drawable7f030001 = 2130903041;
    public static int drawable7f030005 = 2130903045;
    public static int drawable7f030008 = 2130903048;
    public static int drawable7f03000a = 2130903050;
    public static int drawable7f03000b = 2130903051;
    public static int drawable7f03000c = 2130903052;
    public static int drawable7f03000d = 2130903053;
    public static int drawable7f03000e = 2130903054;
    public static int drawable7f030012 = 2130903058;
    public static int drawable7f030013 = 2130903059;

    // Symbolic names the code reads, valued from the R that aapt generates.
    public static final int certs = R.array.certs;
    public static final int continueButtonBackground = R.drawable.continueButtonBackground;
    public static final int g = R.drawable.g;
    public static final int h = R.drawable.h;
    public static final int icAddSticker = R.drawable.icAddSticker;
    public static final int icFeedback = R.drawable.icFeedback;
    public static final int icWhatsapp = R.drawable.icWhatsapp;
    public static final int progressButtonBackground = R.drawable.progressButtonBackground;
    /**
     * certs and the two voiceReplacement constants read R.array, not R.drawable, so they hold
     * array ids. Keys and values are separate ids, and nothing here checks that the two arrays
     * match in length.
     */
    public static final int voiceReplacementKeys = R.array.voiceReplacementKeys;
    public static final int voiceReplacementValues = R.array.voiceReplacementValues;
    public static final int volumeOff = R.drawable.volumeOff;
    public static final int volumeOn = R.drawable.volumeOn;
}
