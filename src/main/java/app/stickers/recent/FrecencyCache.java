/*
 * Keeps a per-name record of how often and how recently keys were used, stored as one JSON map in
 * SharedPreferences. Three shared instances hang off static getters, which build each one lazily
 * from the application context. The constructor loads the map and rewrites legacy keys. Each
 * change to the in-memory map (record, remove, rename, clear) saves the whole map back. Reads rank
 * keys in two ways: by score for recent lists, and by last-used time when trimming the map to
 * maxEntries.
 */
package app.stickers.recent;

import app.common.AppUtils;
import app.common.GsonHolder;

import emoji.SkinToneVariantMap;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.reflect.TypeToken;

import app.stickers.view.StickerAccess;

public class FrecencyCache {
    /**
     * Shared app instance; created with topCount 500 and maxEntries 60, so getTopRecent can return
     * at most the 60 entries kept.
     */
    private static FrecencyCache appCache = null;
    private static FrecencyCache emojiCache = null;
    /**
     * Built from the same class lock as the two FrecencyCache singletons, but its type and
     * behaviour are defined elsewhere.
     */
    private static StickerRecentManager cache = null;
    private final int maxEntries;
    private final SharedPreferences prefs;
    private final int topCount;
    public final File file;
    private final String jsonKey;
    private final String name;
    /**
     * Keys are resolved through StickerAccess before most lookups; the map is replaced wholesale
     * by load and saved wholesale by save.
     */
    protected ConcurrentHashMap<String, FrecencyEntry> entries;

    public static synchronized FrecencyCache getAppCache(Context context) {
        FrecencyCache frecencyCache;
        synchronized (FrecencyCache.class) {
            if (appCache == null) {
                // The application context is passed so the cached instance does not keep the
                // caller's context alive.
                appCache = new FrecencyCache(context.getApplicationContext(), "app", 500, 60);
            }
            frecencyCache = appCache;
        }
        return frecencyCache;
    }

    public static synchronized FrecencyCache getEmojiCache(Context context) {
        FrecencyCache frecencyCache;
        synchronized (FrecencyCache.class) {
            if (emojiCache == null) {
                // Emoji instance: topCount 42 and maxEntries 60, so getTopRecent returns at most
                // 42 keys.
                emojiCache = new FrecencyCache(context.getApplicationContext(), "emoji", 42, 60);
            }
            frecencyCache = emojiCache;
        }
        return frecencyCache;
    }

    /**
     * Orders entries by last use alone, newest first; recordAt uses this order to pick evictions,
     * so a high-frequency but stale entry can still be dropped.
     */
    private List<Map.Entry<String, FrecencyEntry>> sortedEntries() {
        List<Map.Entry<String, FrecencyEntry>> arrayList = new ArrayList<>(this.entries.entrySet());
        Collections.sort(arrayList, (entry, entry2) -> Long.compare(((FrecencyEntry) entry2.getValue()).getLastUsed(), ((FrecencyEntry) entry.getValue()).getLastUsed()));
        return arrayList;
    }

    /**
     * Takes the score-ranked key list and cuts it to n; subList returns a view over the freshly
     * built list.
     */
    private List<String> getTopKeys(int n) {
        List<String> recentlyUsed = getRecentlyUsed();
        return recentlyUsed.subList(0, Math.min(recentlyUsed.size(), n));
    }

    public static synchronized StickerRecentManager getCache(Context context) {
        StickerRecentManager stickerRecentManager;
        synchronized (FrecencyCache.class) {
            if (cache == null) {
                cache = new StickerRecentManager(context.getApplicationContext());
            }
            stickerRecentManager = cache;
        }
        return stickerRecentManager;
    }

    private void load() {
        Type type = new TypeToken<ConcurrentHashMap<String, FrecencyEntry>>() {
        }.getType();
        String stringWithFallback = this.prefs.getString(this.jsonKey, "[]");
        // Replaces the empty map set by the constructor with whatever was stored under jsonKey.
        this.entries = (ConcurrentHashMap) GsonHolder.PLAIN_GSON.fromJson(stringWithFallback, type);
        // Migrates keys stored in older formats.
        if ("sticker_frecency".equals(this.name)) {
            // Loops over a copied entry list, because the body removes and re-inserts keys in the
            // live map.
            for (Map.Entry entry : new ArrayList<>(this.entries.entrySet())) {
                String key = (String) entry.getKey();
                FrecencyEntry frecencyEntry = (FrecencyEntry) entry.getValue();
                if (key.contains("/WhatsApp")) {
                    String resolveStickerPackage = StickerAccess.resolveStickerPackage(key);
                    this.entries.remove(key);
                    // The entry keeps its counts and metadata and moves to the resolved key; any
                    // entry already stored there is overwritten.
                    this.entries.put(resolveStickerPackage, frecencyEntry);
                } else if (key.contains(".jpg")) {
                    this.entries.remove(key);
                    // For example "pack/a.jpg" becomes "pack/a.webp"; every ".jpg" occurrence in
                    // the key is replaced.
                    this.entries.put(key.replace(".jpg", ".webp"), frecencyEntry);
                }
            }
        }
        if ("emoji_frecency".equals(this.name)) {
            for (Map.Entry entry2 : new ArrayList<>(this.entries.entrySet())) {
                String str = (String) entry2.getKey();
                FrecencyEntry frecencyEntry2 = (FrecencyEntry) entry2.getValue();
                // A key with no mapping is left unchanged; a mapped key moves to its variant,
                // replacing any entry already at that variant.
                String str2 = (String) SkinToneVariantMap.getVariantMap().get(str);
                if (str2 != null) {
                    this.entries.remove(str);
                    this.entries.put(str2, frecencyEntry2);
                }
            }
        }
    }

    protected void save() {
        Type type = new TypeToken<ConcurrentHashMap<String, FrecencyEntry>>() {
        }.getType();
        // apply() updates the preferences in memory at once and writes to disk in the background,
        // with no result reported.
        this.prefs.edit().putString(this.jsonKey, GsonHolder.PLAIN_GSON.toJson(this.entries, type)).apply();
    }

    /**
     * The key is resolved first, so callers may pass the unresolved form; the map is saved only if
     * something was removed.
     */
    public void remove(String str) {
        String resolveStickerPackage2 = StickerAccess.resolveStickerPackage(str);
        if (this.entries.remove(resolveStickerPackage2) != null) {
            save();
        }
    }

    public void rename(String str, String str2) {
        FrecencyEntry frecencyEntry;
        String resolveStickerPackage2 = StickerAccess.resolveStickerPackage(str);
        String resolveStickerPackage22 = StickerAccess.resolveStickerPackage(str2);
        // Nothing happens when both names resolve to the same key or the old key has no entry;
        // otherwise the entry replaces anything at the new key.
        if (!resolveStickerPackage22.equals(resolveStickerPackage2) && (frecencyEntry = this.entries.get(resolveStickerPackage2)) != null) {
            this.entries.remove(resolveStickerPackage2);
            this.entries.put(resolveStickerPackage22, frecencyEntry);
            save();
        }
    }

    public Map<String, String> getMetadata(String str) {
        FrecencyEntry frecencyEntry = this.entries.get(StickerAccess.resolveStickerPackage(str));
        if (frecencyEntry != null) {
            return frecencyEntry.getMetaData();
        }
        return null;
    }

    /**
     * Returns every key ranked by score, with no topCount limit.
     */
    public List<String> getRecentlyUsedFull() {
        return getRecentlyUsed();
    }

    public void clear2() {
        // The empty check is taken before clearing so that a cache that was already empty is not
        // written again.
        boolean isEmpty = this.entries.isEmpty();
        this.entries.clear();
        if (!isEmpty) {
            save();
        }
    }

    // Highest score first; ties go to the most recently used entry.
    protected List<Map.Entry<String, FrecencyEntry>> sortByScore(ConcurrentHashMap<String, FrecencyEntry> concurrentHashMap) {
        // The time is captured once so every comparison scores against the same instant, which
        // keeps the comparator consistent during the sort.
        long currentTimeMillis = System.currentTimeMillis();
        List<Map.Entry<String, FrecencyEntry>> arrayList = new ArrayList<>(concurrentHashMap.entrySet());
        Collections.sort(arrayList, (entry, entry2) -> {
            double score = ((FrecencyEntry) entry2.getValue()).score(currentTimeMillis);
            double score2 = ((FrecencyEntry) entry.getValue()).score(currentTimeMillis);
            int compare = Double.compare(score, score2);
            if (compare != 0) {
                return compare;
            }
            return Long.compare(((FrecencyEntry) entry2.getValue()).getLastUsed(), ((FrecencyEntry) entry.getValue()).getLastUsed());
        });
        return arrayList;
    }

    protected List<String> getRecentlyUsed() {
        return sortedKeys(this.entries);
    }

    protected List<String> sortedKeys(ConcurrentHashMap<String, FrecencyEntry> concurrentHashMap) {
        List<Map.Entry<String, FrecencyEntry>> sortByScore = sortByScore(concurrentHashMap);
        ArrayList arrayList = new ArrayList(sortByScore.size());
        for (Map.Entry<String, FrecencyEntry> entry : sortByScore) {
            arrayList.add(entry.getKey());
        }
        return arrayList;
    }

    /**
     * Looks the key up exactly as given, without resolving it; returns -1 when no entry exists.
     */
    public long getLastUsed(String str) {
        FrecencyEntry frecencyEntry = this.entries.get(str);
        if (frecencyEntry == null) {
            return -1L;
        }
        return frecencyEntry.getLastUsed();
    }

    public List<String> getTopRecent() {
        return getTopKeys(this.topCount);
    }

    /**
     * For positive n, holds the min(size, n) best-scored entries; the ConcurrentHashMap result
     * does not keep their ranking order.
     */
    public ConcurrentHashMap<String, FrecencyEntry> getTopEntries(int n) {
        List<Map.Entry<String, FrecencyEntry>> sortByScore = sortByScore(this.entries);
        int min = Math.min(sortByScore.size(), n);
        ConcurrentHashMap<String, FrecencyEntry> concurrentHashMap = new ConcurrentHashMap<>(min);
        for (Map.Entry<String, FrecencyEntry> entry : sortByScore) {
            concurrentHashMap.put(entry.getKey(), entry.getValue());
            if (concurrentHashMap.size() == min) {
                break;
            }
        }
        return concurrentHashMap;
    }

    public boolean isEmpty() {
        return this.entries.isEmpty();
    }

    public List<Map.Entry<String, FrecencyEntry>> record(String str) {
        return recordAt(str, null, System.currentTimeMillis());
    }

    /**
     * The metadata replaces any earlier metadata on an existing entry rather than being merged
     * into it.
     */
    public List<Map.Entry<String, FrecencyEntry>> recordWithMetadata(String str, Map<String, String> map) {
        return recordAt(str, map, System.currentTimeMillis());
    }

    // Records a use and returns the entries evicted to stay within maxEntries.
    public List<Map.Entry<String, FrecencyEntry>> recordAt(String str, Map<String, String> map, long j) {
        List<Map.Entry<String, FrecencyEntry>> emptyList;
        // A new key starts with frequency 1; an existing one is incremented and stamped with time
        // j.
        String resolveStickerPackage2 = StickerAccess.resolveStickerPackage(str);
        FrecencyEntry frecencyEntry = this.entries.get(resolveStickerPackage2);
        if (frecencyEntry != null) {
            frecencyEntry.update(map, j);
        } else {
            this.entries.put(resolveStickerPackage2, new FrecencyEntry(1, j, map));
        }
        if (this.entries.size() > this.maxEntries) {
            // Keep the most recently used entries; what remains in the list is evicted.
            List<Map.Entry<String, FrecencyEntry>> sortedEntries = sortedEntries();
            // Removing the first maxEntries items from the list leaves only the excess. For
            // example, with 61 entries and a limit of 60, the list keeps the one least recently
            // used entry.
            sortedEntries.subList(0, Math.min(sortedEntries.size(), this.maxEntries)).clear();
            emptyList = sortedEntries;
        } else {
            emptyList = Collections.emptyList();
        }
        for (Map.Entry<String, FrecencyEntry> entry : emptyList) {
            this.entries.remove(entry.getKey());
        }
        // Saves on every call, even when nothing was evicted, because the recorded use itself
        // changed the map.
        save();
        return emptyList;
    }

    public FrecencyCache(Context context, String name, int topCount, int maxEntries) {
        // For name "app", this produces the preferences file "app_frecency" and the JSON key
        // "app_frecency_json".
        this.name = name + "_frecency";
        this.topCount = topCount;
        this.maxEntries = maxEntries;
        this.jsonKey = this.name + "_json";
        this.entries = new ConcurrentHashMap<>();
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context.getSharedPreferences(this.name, 0);
        this.file = AppUtils.getSharedPrefsFile(context, this.name);
        // Runs last because load reads prefs, jsonKey and name, which are all set above.
        load();
    }
}
