package app.dictionary;

import android.content.Context;

import java.lang.ref.SoftReference;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public class LanguageModelCache {

    /**
     * Entries are soft references, so the collector may clear a model under memory pressure. The
     * next lookup then builds a new one.
     */
    private static final ConcurrentHashMap<String, SoftReference<HistoryDictionaries>> cache = new ConcurrentHashMap<>();

    public static HistoryDictionaries getForLocale(final Context context, final Locale locale) {
        // Locales with the same string form share one entry.
        final String key = locale.toString();
        // Locking the whole lookup-and-create makes two concurrent callers for one key get the
        // same instance.
        synchronized (cache) {
            if (cache.containsKey(key)) {
                final SoftReference<HistoryDictionaries> ref = cache.get(key);
                final HistoryDictionaries languageModel = ref == null ? null : ref.get();
                if (languageModel != null) {
                    // A strong reference to the model has been found
                    languageModel.loadBinary();
                    return languageModel;
                }
            }
            // Couldn't find a reference, or the reference was null, create a new one and cache it
            final HistoryDictionaries model = new HistoryDictionaries(context, locale);
            cache.put(key, new SoftReference<>(model));
            return model;
        }
    }
}
