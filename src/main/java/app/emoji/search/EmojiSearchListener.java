/*
 * Relays emoji row clicks from EmojiRowAdapter to the search controller; row removal falls back to
 * the interface's default behaviour.
 */
package app.emoji.search;

import com.ixtebex.emoji.emojirow.EmojiRowAdapter;

public final class EmojiSearchListener implements EmojiRowAdapter.Listener {
    public final EmojiSearchController controller;

    public EmojiSearchListener(EmojiSearchController emojiSearchController) {
        this.controller = emojiSearchController;
    }

    @Override
    public void onRemoveEmojiRow(boolean trending) {
        EmojiRowAdapter.Listener.super.onRemoveEmojiRow(trending);
    }

    @Override
    public final void onEmojiRowClicked(String query, String emoji, String source, String group, int position) {
        // Goes through the static dispatch, since selectEmoji on the controller is private.
        EmojiSearchController.dispatchEmojiSelected(this.controller, query, emoji, source, group, position);
    }
}
