/*
 * Keeps a history dictionary per locale. getInstance goes through LanguageModelCache, which holds
 * one instance per locale string behind a soft reference. It reloads a live instance, or builds a
 * new one once the old one has been collected. Static helpers forward learning, n-gram updates and
 * deletions to a given dictionary.
 */
package app.dictionary;

import dictionary.HistoryDictionary;

import android.content.Context;

import com.ixtebex.keyboard.input.inputconnection.NgramContext;

import java.util.Locale;
import java.util.Map;

public class HistoryDictionaries extends HistoryDictionary {

    HistoryDictionaries(final Context context, final Locale locale) {
        super(context,
                getDictionaryName(locale),
                locale,
                "history",
                null);
        // Only load for locales whose string form is longer than one character.
        if (mLocale != null && mLocale.toString().length() > 1) {
            loadBinary();
        }
    }

    /**
     * A 49-character word returns before the dictionary is touched, and a null word throws at the
     * length check.
     */
    public static void addNgramEntry(final HistoryDictionary dictionary, final NgramContext prevWordsContext,
                                     final String targetWord, final boolean isValidWord, final int timestamp) {
        // Refuse to learn words longer than 48 characters.
        if (targetWord.length() > 48) {
            return;
        }
        dictionary.updateEntriesForWord(prevWordsContext, targetWord, isValidWord, timestamp);
    }

    public static void addWord(final HistoryDictionary dictionary, final String word) {
        dictionary.learnWord(word);
    }

    public static void removeWord(final HistoryDictionary dictionary, final String target) {
        dictionary.deleteEntry(target);
    }

    public static HistoryDictionaries getInstance(final Context context, final Locale locale) {
        return LanguageModelCache.getForLocale(context, locale);
    }

    /** Returns the name of the dictionary. */
    public static String getDictionaryName(Locale locale) {
        return HistoryDictionary.composeDictionaryName("b", locale, null);
    }

    @Override
    protected Map<String, String> getFeatureFlags() {
        // Adds to the parent's map rather than replacing it, so the parent's flags are kept.
        final Map<String, String> attributeMap = super.getFeatureFlags();
        attributeMap.put("USES_FORGETTING_CURVE", "1");
        attributeMap.put("HAS_HISTORICAL_INFO", "1");
        return attributeMap;
    }

    @Override
    protected void skipLoad() {
    }

    @Override
    public boolean isValidWord(String word) {
        // Reports every word as invalid, whatever is stored.
        return false;
    }

    @Override
    public void close() {
        // Pending entries are flushed first, while the parent is still open.
        flush();
        super.close();
    }
}
