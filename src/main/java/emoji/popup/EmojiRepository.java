package emoji.popup;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import android.content.Context;
import android.content.SharedPreferences;

import emojis.EmojiSource;

import com.ixtebex.emoji.emojirow.EmojiRow;
import com.ixtebex.emoji.page.EmojiScreen;

import emoji.EmojiData;
import emoji.SkinToneVariantMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class EmojiRepository {

    /**
     * Default number of emoji columns.
     */
    public static final int DEFAULT_COLUMNS = 8;

    public static final EmojiRepository INSTANCE = new EmojiRepository();

    /**
     * Skin tones an emoji can be shown in, each with its hex code and the index under which it is
     * stored as the global skin tone.
     */
    public enum EmojiItem {
        GOLDEN("golden", 0),
        LIGHT("1f3fb", 1),
        LIGHT_MEDIUM("1f3fc", 2),
        MEDIUM("1f3fd", 3),
        MEDIUM_DARK("1f3fe", 4),
        DARK("1f3ff", 5);

        private static final EnumEntries<EmojiItem> $ENTRIES = EnumEntriesKt.enumEntries(values());
        private final int index;
        private final String hex;

        EmojiItem(String hex, int index) {
            this.hex = hex;
            this.index = index;
        }

        public static EnumEntries<EmojiItem> getEntries() {
            return $ENTRIES;
        }

        public final String getHex() {
            return hex;
        }

        public final int getIndex() {
            return index;
        }
    }

    /**
     * Shared by every method; load or ensurePrefs must run first, or the reads and writes below
     * throw a NullPointerException.
     */
    private static SharedPreferences sharedPrefs;
    private static boolean migrated = false;

    private EmojiRepository() {}


    /**
     * Sets up the preferences and migrates legacy keys on the first call.
     */
    public void load(Context context) {
        ensurePrefs(context);
        // The flag is static and set before migrating, so migration runs at most once per process,
        // even if it fails partway.
        if (!migrated) {
            migrated = true;
            migrateLegacyKeys();
        }
    }

    public void ensurePrefs(Context context) {
        // Uses the application context so the held reference does not keep the caller's context
        // alive.
        if (sharedPrefs == null) {
            Context appContext = context.getApplicationContext();
            sharedPrefs =
                    appContext.getSharedPreferences("emoji_skin_tone", Context.MODE_PRIVATE);
        }
    }
    /**
     * Returns the emoji that should be displayed to the user. Uses the global skin tone if
     * available, otherwise checks for a previously saved variant.
     */
    public String getDisplayedEmoji(EmojiData emojiData) {
        EmojiItem globalTone = getGlobalSkinTone();

        String displayed;

        // A global tone skips the per-emoji lookup. If the variant map has no entry for that tone,
        // the result is null and falls back to the head below.
        if (globalTone != null && emojiData.hasSkinToneVariants()) {
            // Global skin tone is set → use variant if available
            displayed = emojiData.getSkinToneVariants().get(globalTone);
        } else {
            // No global tone → fall back to previously saved per-emoji variant
            displayed = sharedPrefs.getString(emojiData.getHead(), null);
        }

        if (displayed == null) {
            displayed = emojiData.getHead(); // Fallback to default head emoji if no saved variant
        }

        return displayed;
    }

    /**
     * Saves a new skin tone choice. Unknown heads are ignored. If the emoji has skin tone
     * variants, the matching `EmojiItem` (golden if none matches) is saved as the global skin
     * tone. Otherwise, the choice is saved as a custom variant.
     */
    public void saveUserChoice(String head, String userChoiceVariant) {

        EmojiData emojiData = EmojiSource.INSTANCE.getEmojiMap().get(head);
        if (emojiData == null) return;

        // These flags are raised before saving, even when the choice matches what is already
        // stored.
        EmojiScreen.needsAdapterRefresh = true;
        EmojiRow.emojiRowEnabled = true;

        if (emojiData.hasSkinToneVariants()) {
            // A variant that matches no tone, compared ignoring case, becomes GOLDEN. The
            // per-emoji preference is left untouched in this branch.
            EmojiItem matched =
                    emojiData.getSkinToneVariants().entrySet().stream()
                            .filter(
                                    entry ->
                                            userChoiceVariant
                                                    .equalsIgnoreCase(entry.getValue()))
                            .map(Map.Entry::getKey)
                            .findFirst()
                            .orElse(EmojiItem.GOLDEN);
            // it's a Skin-Tone variant → save its tone as the Global SkinTone

            saveGlobalSkinTone(matched);
        } else {
            savePreference(emojiData.getHead(), userChoiceVariant);
        }
    }

    /**
     * Checks if an emoji has a saved custom variant (i.e., different from its head). This helps
     * detect if a variant icon should be shown.
     */
    public boolean hasCustomVariant(EmojiData emojiData) {
        // Emojis unknown to the source never count as customized, whatever is stored for them.
        if (!EmojiSource.INSTANCE.getEmojiMap().containsKey(emojiData.getHead())) return false;
        String savedVariant = sharedPrefs.getString(emojiData.getHead(), null);
        // It would be null when:
        // 1) No skin Preference is set by the user for that emoji.
        // 2) Emoji is already in Global Skin Tone

        if (savedVariant == null) return false;

        // A saved value equal to the head is the default emoji, not a custom one.
        return !Objects.equals(emojiData.getHead(), savedVariant);
    }

    /** Returns the global skin tone selected by the user, or null if not set. */
    public EmojiItem getGlobalSkinTone() {
        // -1 matches no index, so an unset preference yields null.
        int savedIndex = sharedPrefs.getInt("global_skin_tone_index", -1);

        return EmojiItem.getEntries().stream()
                .filter(p -> p.getIndex() == savedIndex)
                .findFirst()
                .orElse(null);
    }

    /** Saves the global skin tone selection. */
    private void saveGlobalSkinTone(EmojiItem emojiItem) {
        sharedPrefs.edit().putInt("global_skin_tone_index", emojiItem.getIndex()).apply();
    }

    /** Saves a per-emoji custom variant selection. */
    private void savePreference(String emojiHead, String emojiVariant) {
        sharedPrefs.edit().putString(emojiHead, emojiVariant).apply();
    }

    /**
     * True when the variant a row shows is not the one the repository would show, so tapping it
     * should make it the remembered choice.
     */
    public boolean shouldSave(EmojiData emojiData) {
        return emojiData.hasVariants()
                && !Objects.equals(getDisplayedEmoji(emojiData), emojiData.getDisplayed());
    }

    public EmojiData findEmojiData(String head) {
        return EmojiSource.INSTANCE.getEmojiMap().get(head);
    }

    /** Moves values saved under legacy keys to their mapped keys. */
    private void migrateLegacyKeys() {
        // Copies the keys first, since the loop removes and writes preferences while iterating.
        List<String> keys = new ArrayList<>(sharedPrefs.getAll().keySet());
        for (String key : keys) {
            if (SkinToneVariantMap.getVariantMap().containsKey(key)) {
                String head = SkinToneVariantMap.getVariantMap().get(key);
                String value = sharedPrefs.getString(key, null);
                sharedPrefs.edit().remove(key).apply();
                // Overwrites any value already stored under the mapped head.
                sharedPrefs.edit().putString(head, value).apply();
            }
        }
    }

}
