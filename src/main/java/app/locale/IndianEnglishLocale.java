/*
 * Holds one shared Locale for language "en", country "in", returned on every call.
 */
package app.locale;

import java.util.Locale;

public class IndianEnglishLocale {
    private static final Locale locale = new Locale("en", "in");

    public static Locale getLocale() {
        return locale;
    }
}
