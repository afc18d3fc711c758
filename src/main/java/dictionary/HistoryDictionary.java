package dictionary;

import android.content.Context;
import android.util.Log;

import app.common.Callback;
import app.common.VoidAction;

import request.SuggestionRequest;
import app.suggestions2.SuggestedWords;

import com.ixtebex.keyboard.input.inputconnection.NgramContext;
import com.ixtebex.suggestions.englishsuggestions.dict.Dictionary;
import com.ixtebex.suggestions.englishsuggestions.dict.makedict.ProbabilityInfo;
import com.ixtebex.suggestions.englishsuggestions.dict.utils.ExecutorUtils;
import com.ixtebex.vellabex.testing.UserDictViewerActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A dictionary of the words the user typed, kept in memory and saved to a file under the app's
 * files directory. Each word keeps a count and the time it was last used; each pair of words
 * (previous word, word) keeps a count too, which gives next-word suggestions.
 */
public class HistoryDictionary extends Dictionary {
    private static final String TAG = "HistoryDictionary";
    private static final String DICT_DIR = "dicts";
    private static final String BIGRAM_SEPARATOR = "\u0001";

    protected final Context mContext;
    protected final String mDictName;
    private final File mDictFile;
    private final Map<String, int[]> unigrams = new HashMap<>(); // word -> {count, timestamp}
    private final Map<String, Integer> bigrams = new HashMap<>(); // prev + SEP + word -> count
    private boolean loaded;
    private boolean dirty;

    public HistoryDictionary(Context context, String dictName, Locale locale, String dictType,
                             File dictFile) {
        super(dictType, locale);
        mContext = context;
        mDictName = dictName;
        mDictFile = getDictFile(context, dictName, dictFile);
    }

    public static String composeDictionaryName(String prefix, Locale locale, File dictFile) {
        if (dictFile != null) {
            return dictFile.getName();
        }
        return prefix + "." + (locale == null ? "" : locale.toString());
    }

    public static File getDictFile(Context context, String dictName, File dictFile) {
        if (dictFile != null) {
            return dictFile;
        }
        return new File(new File(context.getFilesDir(), DICT_DIR), dictName + ".dict");
    }

    /** Copies the dictionary file into the cache directory (for sharing) and returns the copy. */
    public static File exportFile(Context context, String dictName, File dictFile) {
        File source = getDictFile(context, dictName, dictFile);
        File target = new File(context.getCacheDir(), source.getName());
        try (FileInputStream in = new FileInputStream(source);
             FileOutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.w(TAG, "Could not export " + source, e);
        }
        return target;
    }

    /** Attributes written into the dictionary file header. */
    protected Map<String, String> getFeatureFlags() {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("dictionary", mDictName);
        attributes.put("locale", mLocale == null ? "" : mLocale.toString());
        return attributes;
    }

    /** Called instead of reading the file when it does not exist yet. */
    protected void skipLoad() {
    }

    /** Reads the saved words once; later calls do nothing. */
    public synchronized void loadBinary() {
        if (loaded) {
            return;
        }
        loaded = true;
        if (mDictFile == null || !mDictFile.exists()) {
            skipLoad();
            return;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                new FileInputStream(mDictFile), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("#")) {
                    continue;
                }
                String[] parts = line.split("\t");
                if (parts.length == 4 && "w".equals(parts[0])) {
                    unigrams.put(parts[1], new int[]{Integer.parseInt(parts[2]), Integer.parseInt(parts[3])});
                } else if (parts.length == 4 && "b".equals(parts[0])) {
                    bigrams.put(parts[1] + BIGRAM_SEPARATOR + parts[2], Integer.parseInt(parts[3]));
                }
            }
        } catch (IOException | NumberFormatException e) {
            Log.w(TAG, "Could not read " + mDictFile, e);
        }
    }

    /** Learns word after the words of prevWordsContext, at the given time (seconds). */
    public synchronized void updateEntriesForWord(NgramContext prevWordsContext, String word,
                                                  boolean isValid, int timestamp) {
        loadBinary();
        int[] entry = unigrams.get(word);
        if (entry == null) {
            unigrams.put(word, new int[]{1, timestamp});
        } else {
            entry[0]++;
            entry[1] = timestamp;
        }
        if (prevWordsContext != null && prevWordsContext.isFirstWordPresent()) {
            CharSequence prev = prevWordsContext.getPrevWordText(1);
            if (prev != null && prev.length() > 0) {
                String key = prev + BIGRAM_SEPARATOR + word;
                Integer count = bigrams.get(key);
                bigrams.put(key, count == null ? 1 : count + 1);
            }
        }
        dirty = true;
        UserDictViewerActivity.triggerRefresh();
    }

    public void learnWord(String word) {
        if (word == null || word.isEmpty()) {
            return;
        }
        updateEntriesForWord(NgramContext.ABSENT_CONTEXT, word, true,
                (int) (System.currentTimeMillis() / 1000));
    }

    public synchronized void deleteEntry(String word) {
        loadBinary();
        if (unigrams.remove(word) != null) {
            dirty = true;
        }
        List<String> keys = new ArrayList<>(bigrams.keySet());
        for (String key : keys) {
            int sep = key.indexOf(BIGRAM_SEPARATOR);
            if (key.substring(0, sep).equals(word) || key.substring(sep + 1).equals(word)) {
                bigrams.remove(key);
                dirty = true;
            }
        }
    }

    @Override
    public synchronized boolean isInDictionary(String word) {
        loadBinary();
        return unigrams.containsKey(word);
    }

    @Override
    public synchronized int getFrequency(String word) {
        loadBinary();
        int[] entry = unigrams.get(word);
        return entry == null ? NOT_A_PROBABILITY : entry[0];
    }

    @Override
    public synchronized WordProperty getWordProperty(String word, boolean isBeginningOfSentence) {
        loadBinary();
        int[] entry = unigrams.get(word);
        if (entry == null) {
            return null;
        }
        return new WordProperty(word, new ProbabilityInfo(entry[0], entry[1], 0, entry[0]), false);
    }

    /**
     * Words that start with the typed word (most used first), or, with nothing typed, the words
     * that followed the previous word.
     */
    @Override
    public synchronized List<SuggestedWords.SuggestedWord> getSuggestions(SuggestionRequest request) {
        loadBinary();
        List<SuggestedWords.SuggestedWord> result = new ArrayList<>();
        String typed = request.getTypedWord();
        if (!typed.isEmpty()) {
            String lower = typed.toLowerCase(mLocale == null ? Locale.ROOT : mLocale);
            for (Map.Entry<String, int[]> e : unigrams.entrySet()) {
                String candidate = e.getKey();
                if (candidate.length() >= typed.length()
                        && candidate.toLowerCase(mLocale == null ? Locale.ROOT : mLocale).startsWith(lower)) {
                    result.add(new SuggestedWords.SuggestedWord(candidate, e.getValue()[0], 0, this, true));
                }
            }
        } else if (request.ngramContext != null && request.ngramContext.isFirstWordPresent()) {
            String prefix = request.ngramContext.getPrevWordText(1) + BIGRAM_SEPARATOR;
            for (Map.Entry<String, Integer> e : bigrams.entrySet()) {
                if (e.getKey().startsWith(prefix)) {
                    SuggestedWords.SuggestedWord word = new SuggestedWords.SuggestedWord(
                            e.getKey().substring(prefix.length()), e.getValue(), 8, this, true);
                    result.add(word);
                }
            }
        }
        Collections.sort(result, (a, b) -> Integer.compare(b.score, a.score));
        int max = request.maxResults;
        return result.size() > max ? new ArrayList<>(result.subList(0, max)) : result;
    }

    /** Writes the words to the dictionary file when anything changed since the last write. */
    public synchronized void flush() {
        if (!dirty || mDictFile == null) {
            return;
        }
        File dir = mDictFile.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            Log.w(TAG, "Could not create " + dir);
            return;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(mDictFile), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, String> attribute : getFeatureFlags().entrySet()) {
                writer.write("#" + attribute.getKey() + "=" + attribute.getValue() + "\n");
            }
            for (Map.Entry<String, int[]> e : unigrams.entrySet()) {
                writer.write("w\t" + e.getKey() + "\t" + e.getValue()[0] + "\t" + e.getValue()[1] + "\n");
            }
            for (Map.Entry<String, Integer> e : bigrams.entrySet()) {
                int sep = e.getKey().indexOf(BIGRAM_SEPARATOR);
                writer.write("b\t" + e.getKey().substring(0, sep) + "\t" + e.getKey().substring(sep + 1)
                        + "\t" + e.getValue() + "\n");
            }
            dirty = false;
        } catch (IOException e) {
            Log.w(TAG, "Could not write " + mDictFile, e);
        }
    }

    /** Forgets every word and deletes the dictionary file on a background thread, then calls onDone. */
    public void clear(final VoidAction onDone) {
        ExecutorUtils.getBackgroundExecutor("Keyboard").execute(() -> {
            synchronized (HistoryDictionary.this) {
                unigrams.clear();
                bigrams.clear();
                // The file is gone too, so nothing is left to read back.
                loaded = true;
                dirty = false;
                if (mDictFile != null && mDictFile.exists() && !mDictFile.delete()) {
                    Log.w(TAG, "Could not delete " + mDictFile);
                }
            }
            UserDictViewerActivity.triggerRefresh();
            onDone.invoke();
        });
    }

    /** Reports on a background thread whether the dictionary holds no word. */
    public void checkEmpty(final Callback<Boolean> callback) {
        ExecutorUtils.getBackgroundExecutor("Keyboard").execute(() -> {
            boolean empty;
            synchronized (HistoryDictionary.this) {
                loadBinary();
                empty = unigrams.isEmpty();
            }
            callback.invoke(empty);
        });
    }

    /** Lists the words on a background thread, one "word count" line each, most used first. */
    public void getWords(final Callback<String> callback) {
        ExecutorUtils.getBackgroundExecutor("Keyboard").execute(() -> {
            List<Map.Entry<String, int[]>> entries;
            synchronized (HistoryDictionary.this) {
                loadBinary();
                entries = new ArrayList<>();
                for (Map.Entry<String, int[]> e : unigrams.entrySet()) {
                    entries.add(new java.util.AbstractMap.SimpleEntry<>(e.getKey(), e.getValue().clone()));
                }
            }
            Collections.sort(entries, (a, b) -> Integer.compare(b.getValue()[0], a.getValue()[0]));
            StringBuilder words = new StringBuilder();
            for (Map.Entry<String, int[]> e : entries) {
                words.append(e.getKey()).append(' ').append(e.getValue()[0]).append('\n');
            }
            callback.invoke(words.toString());
        });
    }

    @Override
    public void close() {
        flush();
    }
}
