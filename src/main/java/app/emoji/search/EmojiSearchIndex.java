package app.emoji.search;

import android.os.Handler;
import android.os.Looper;

import emoji.EmojiData;

import emojis.EmojiSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Finds palette emojis by the Unicode names of their code points ("grinning face"): every word of
 * the query must start a word of the name. Emojis whose name starts with the query come first.
 */
public final class EmojiSearchIndex {

    /** Real-time results while typing are cut to this many; a submitted query gets all. */
    private static final int REAL_TIME_LIMIT = 40;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;
    private Future<?> pending;
    private List<EmojiData> emojis;
    private List<String> names;

    /** Starts a session: the index is built in the background on first use. */
    public synchronized void prepare() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    /** Ends the session; a search still running reports nothing. */
    public synchronized void release() {
        if (pending != null) {
            pending.cancel(true);
            pending = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /** Searches off the main thread and hands the results to the callback on the main thread. */
    public synchronized void search(String query, boolean submitted, Function1<List<EmojiData>, Unit> callback) {
        prepare();
        if (pending != null) {
            pending.cancel(true);
        }
        // The earlier search was cancelled with interrupt, so only the newest query can post
        // results.
        pending = executor.submit(() -> {
            // Both result lists count toward the limit, so a real-time search stops scanning after
            // 40 matches.
            List<EmojiData> results = find(query, submitted ? Integer.MAX_VALUE : REAL_TIME_LIMIT);
            // Results of a search cancelled in time are dropped and never reach the callback.
            if (!Thread.currentThread().isInterrupted()) {
                mainHandler.post(() -> callback.invoke(results));
            }
        });
    }

    List<EmojiData> find(String query, int limit) {
        // An empty or blank query splits to one empty word and is answered with no results.
        String[] words = query.trim().toLowerCase(Locale.ROOT).split("\\s+");
        List<EmojiData> first = new ArrayList<>();
        List<EmojiData> rest = new ArrayList<>();
        if (words.length == 0 || words[0].isEmpty()) {
            return first;
        }
        // The first search builds the index on the background thread, not at prepare().
        ensureIndex();
        for (int i = 0; i < emojis.size() && first.size() + rest.size() < limit; i++) {
            String name = names.get(i);
            if (!matchesAll(name, words)) {
                continue;
            }
            // Names that begin with the first query word go ahead, in index order within each
            // group.
            if (name.startsWith(words[0])) {
                first.add(emojis.get(i));
            } else {
                rest.add(emojis.get(i));
            }
        }
        first.addAll(rest);
        return first;
    }

    private static boolean matchesAll(String name, String[] words) {
        for (String word : words) {
            // A word must start the name or follow a space; "face" matches "grinning face" but not
            // "surface".
            if (!name.startsWith(word) && !name.contains(" " + word)) {
                return false;
            }
        }
        return true;
    }

    private synchronized void ensureIndex() {
        if (emojis != null) {
            return;
        }
        List<EmojiData> all = new ArrayList<>();
        List<String> allNames = new ArrayList<>();
        for (Map.Entry<String, EmojiData> entry : EmojiSource.INSTANCE.getEmojiMap().entrySet()) {
            all.add(entry.getValue());
            allNames.add(nameOf(entry.getKey()));
        }
        // names is set before emojis, since a non-null emojis marks the index as built.
        names = allNames;
        emojis = all;
    }

    /** The names of the code points of a hex sequence, joiners, selectors and tones left out. */
    static String nameOf(String hex) {
        StringBuilder sb = new StringBuilder();
        for (String part : hex.split(",")) {
            // Keys are comma-separated hex code points; a malformed part throws.
            int codePoint = Integer.parseInt(part, 16);
            if (codePoint == 0x200d || codePoint == 0xfe0f || codePoint == 0x20e3
                    || (codePoint >= 0x1f3fb && codePoint <= 0x1f3ff)) {
                continue;
            }
            String name = Character.getName(codePoint);
            // Unassigned code points have no name and are skipped.
            if (name == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(' ');
            }
            // Example: "1f1fa,1f1f8" gives "flag u flag s".
            sb.append(name.toLowerCase(Locale.ROOT).replace("regional indicator symbol letter ", "flag "));
        }
        return sb.toString();
    }
}
