package recent;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The emojis the user sent, most recent first, as hex keys ("1f44d,1f3fd"), kept in preferences.
 */
public final class RecentEmojiStore {

    /** How many recent emojis are kept; the oldest drops out past this. */
    public static final int MAX_RECENTS = 40;

    private static final String PREFS = "recent_emojis";
    private static final String KEY = "recents";
    private static RecentEmojiStore instance;
    private static RecentEmojiStore appInstance;

    private final SharedPreferences prefs;
    private final List<String> recents = new ArrayList<>();

    private RecentEmojiStore(Context context, String prefsName) {
        prefs = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY, "");
        for (String key : stored.split("\n")) {
            if (!key.isEmpty()) {
                recents.add(key);
            }
        }
    }

    public static synchronized RecentEmojiStore getEmojiInstance(Context context) {
        if (instance == null) {
            instance = new RecentEmojiStore(context, PREFS);
        }
        return instance;
    }

    /** The same store, kept apart, for the packages the keyboard was last opened in. */
    public static synchronized RecentEmojiStore getAppInstance(Context context) {
        if (appInstance == null) {
            appInstance = new RecentEmojiStore(context, "recent_apps");
        }
        return appInstance;
    }

    /** A copy, most recent first. */
    public synchronized List<String> getRecentlyUsed() {
        return Collections.unmodifiableList(new ArrayList<>(recents));
    }

    /** Moves the key to the front, adding it when new. */
    public synchronized void add(String key) {
        recents.remove(key);
        recents.add(0, key);
        while (recents.size() > MAX_RECENTS) {
            recents.remove(recents.size() - 1);
        }
        save();
    }

    /** An emoji typed outside the keyboard (WhatsApp's own panel) counts as used. */
    public void record(String key) {
        add(key);
    }

    public synchronized void remove(String key) {
        if (recents.remove(key)) {
            save();
        }
    }

    public synchronized void clear() {
        recents.clear();
        save();
    }

    public synchronized boolean isEmpty() {
        return recents.isEmpty();
    }

    private void save() {
        prefs.edit().putString(KEY, String.join("\n", recents)).apply();
    }
}
