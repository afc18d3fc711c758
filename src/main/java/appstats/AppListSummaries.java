package appstats;

import android.content.Context;

import app.emoji.fontdownload.EmojiFontDownload;

import emoji.EmojiData;

import emojis.EmojiSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * How many emojis of each palette category this device can draw, as last recorded when the emoji
 * page refreshed its lists. The diagnostic report reads it.
 */
public final class AppListSummaries {

    /**
     * Per category id, count[0] is the total and count[1] the supported emojis. LinkedHashMap
     * keeps categories in the order first met.
     */
    private static final Map<String, int[]> counts = new LinkedHashMap<>();
    private static final Map<String, List<String>> unsupported = new LinkedHashMap<>();
    private static boolean emojiFontReady;

    private AppListSummaries() {}

    /**
     * Each call starts from empty maps, so a category no longer in the emoji map drops out of the
     * report. It is synchronized with summaries, so a reader never sees a half-done recount.
     */
    public static synchronized void record(Context context) {
        counts.clear();
        unsupported.clear();
        for (EmojiData emoji : EmojiSource.INSTANCE.getEmojiMap().values()) {
            String category = emoji.getCategory().getId();
            int[] count = counts.get(category);
            if (count == null) {
                count = new int[2];
                counts.put(category, count);
                unsupported.put(category, new ArrayList<>());
            }
            count[0]++;
            if (emoji.isSupported()) {
                count[1]++;
            } else {
                unsupported.get(category).add(emoji.getHead());
            }
        }
        emojiFontReady = EmojiFontDownload.INSTANCE.isReadyToUse();
    }

    /**
     * Per category "supported/total"; withUnsupported adds the heads that cannot be drawn. Empty
     * until the emoji page has recorded once.
     */
    public static synchronized Map<String, Object> summaries(boolean withUnsupported) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("emoji_font_ready", emojiFontReady);
        for (Map.Entry<String, int[]> entry : counts.entrySet()) {
            result.put(entry.getKey(), entry.getValue()[1] + "/" + entry.getValue()[0]);
            if (withUnsupported) {
                // The list is copied so that a caller changing the report cannot change the
                // recorded list.
                result.put(entry.getKey() + "_unsupported", new ArrayList<>(unsupported.get(entry.getKey())));
            }
        }
        return result;
    }
}
