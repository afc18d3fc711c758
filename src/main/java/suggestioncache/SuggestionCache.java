package suggestioncache;

import java.util.LinkedHashMap;
import java.util.Map;

import app.keyboard.ImeService;
import app.suggestions2.SuggestedWords;

/** The suggestions last computed for a typed word, kept for the current input view only. */
public final class SuggestionCache {
    private static final int MAX_ENTRIES = 50;
    private final ImeService service;
    private final Map<String, SuggestedWords> cache = new LinkedHashMap<String, SuggestedWords>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, SuggestedWords> eldest) {
            return size() > MAX_ENTRIES;
        }
    };

    public SuggestionCache(ImeService service) {
        this.service = service;
    }

    public synchronized SuggestedWords get(String typedWord) {
        return cache.get(typedWord);
    }

    public synchronized void put(String typedWord, SuggestedWords words) {
        cache.put(typedWord, words);
    }

    public synchronized void clear() {
        cache.clear();
    }

    public void onStartInputView() {
        clear();
    }

    public void onFinishInputView() {
        clear();
    }
}
