package emojis;

import app.emoji.EmojiCatalog;
import app.emoji.FlagEmojis;
import app.emoji.FoodEmojis;
import app.emoji.NatureEmoji;
import app.emoji.ObjectEmoji;
import app.emoji.SymbolsCategory;
import app.emoji.TravelCategory;

import emoji.EmojiData;

import emojilist.PeopleEmojis;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every emoji of the palette categories, keyed by its head. Built on first use.
 */
public final class EmojiSource {

    public static final EmojiSource INSTANCE = new EmojiSource();

    private Map<String, EmojiData> emojiMap;

    private EmojiSource() {}

    /**
     * Synchronized so that callers asking at the same time build the map only once and never see
     * it half filled.
     */
    public synchronized Map<String, EmojiData> getEmojiMap() {
        if (emojiMap == null) {
            Map<String, EmojiData> map = new LinkedHashMap<>();
            // Palette order; a head listed in two categories keeps the first one.
            addAll(map, PeopleEmojis.getEmojis());
            addAll(map, NatureEmoji.instance.getEmojis());
            addAll(map, FoodEmojis.instance.getEmojis());
            addAll(map, EmojiCatalog.instance.getEmojis());
            addAll(map, TravelCategory.INSTANCE.getEmojis());
            addAll(map, ObjectEmoji.instance.getEmojis());
            addAll(map, SymbolsCategory.INSTANCE.getEmojis());
            addAll(map, FlagEmojis.instance.getEmojis());
            // Every caller shares this one map, so it is read-only; the category lists are read
            // only on the first call.
            emojiMap = Collections.unmodifiableMap(map);
        }
        return emojiMap;
    }

    private static void addAll(Map<String, EmojiData> map, List<EmojiData> emojis) {
        for (EmojiData emoji : emojis) {
            map.putIfAbsent(emoji.getHead(), emoji);
        }
    }
}
