/*
 * Turns underscore-separated tags into Locale objects and caches each one under its tag. A fixed
 * set of right-to-left language codes is filled when the class loads.
 */
package app.common;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

public final class LocaleParser {
    /**
     * Guarded by its own monitor in localeFromTag, so concurrent lookups don't corrupt the map.
     */
    private static final HashMap<String, Locale> LOCALE_CACHE = new HashMap<>();
    private static final HashSet<String> RTL_LANGUAGES = new HashSet<>();

    static {
        RTL_LANGUAGES.add("ar");
        RTL_LANGUAGES.add("fa");
        RTL_LANGUAGES.add("iw");
        RTL_LANGUAGES.add("ku");
        RTL_LANGUAGES.add("ps");
        RTL_LANGUAGES.add("sd");
        RTL_LANGUAGES.add("ug");
        RTL_LANGUAGES.add("ur");
        RTL_LANGUAGES.add("yi");
    }

    public static Locale localeFromTag(String langTag) {
        synchronized (LOCALE_CACHE) {
            // Caching under the exact input string means repeated calls with one tag return the
            // same Locale instance.
            if (!LOCALE_CACHE.containsKey(langTag)) {
                // The limit of 3 keeps anything after the second underscore in the variant. For
                // example, a_b_c_d gives language a, country b, variant c_d, and an empty tag
                // yields an empty language.
                String[] langTagParts = langTag.split("_", 3);
                Locale locale;
                if (langTagParts.length == 1) {
                    locale = new Locale(langTagParts[0]);
                } else if (langTagParts.length == 2) {
                    locale = new Locale(langTagParts[0], langTagParts[1]);
                } else {
                    locale = new Locale(langTagParts[0], langTagParts[1], langTagParts[2]);
                }
                LOCALE_CACHE.put(langTag, locale);
                return locale;
            }
            return LOCALE_CACHE.get(langTag);
        }
    }
}
