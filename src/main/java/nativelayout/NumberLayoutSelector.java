package nativelayout;

/**
 * Picks the digits the native number pad shows: native-script digits when the text just before
 * the cursor is in a native script, Latin digits otherwise. The keyboard hands in that text.
 */
public final class NumberLayoutSelector {
    public static final int LATIN_DIGITS = 0;
    public static final int NATIVE_DIGITS = 1;
    /**
     * This is static and shared by all callers; the last setRecentText wins.
     */
    private static String recentText;

    private NumberLayoutSelector() {
    }

    public static void setRecentText(CharSequence text) {
        recentText = text == null ? null : text.toString();
    }

    /** The digits for the last letter or digit before the cursor; Latin when there is none. */
    public static int getSelectedLayout() {
        final String text = recentText;
        if (text == null) {
            return LATIN_DIGITS;
        }
        // Scans back past spaces and punctuation; the nearest letter or digit decides.
        for (int i = text.length() - 1; i >= 0; i--) {
            final char c = text.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                // Any character above 0x7f counts as native, so accented Latin letters such as é
                // also pick native digits.
                return c > 0x7f ? NATIVE_DIGITS : LATIN_DIGITS;
            }
        }
        return LATIN_DIGITS;
    }

    /** Keys after which the choice may change: space, enter and delete. */
    public static boolean shouldRefresh(int code) {
        // -5 is the same delete code that KeyPressTracker uses.
        return code == ' ' || code == '\n' || code == -5;
    }
}
