package common;

/**
 * Receives the emojis picked in the emoji palette. The keyboard service implements it.
 */
public interface SuggestionListener {
    /**
     * emojiLabel is the hex form of the emoji shown, emoji the text to commit, emojiKey the head
     * under which recents are kept.
     */
    void onEmojiClicked(String emojiLabel, String emoji, String emojiKey, boolean isFromEmojiRow);
}
