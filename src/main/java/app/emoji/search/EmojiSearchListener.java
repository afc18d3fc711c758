package app.emoji.search;

import callbacks.DefaultCallbacks;

import com.ixtebex.emoji.emojirow.EmojiRowAdapter;

/**
 * Adapter callback that forwards emoji selections to the search controller.
 */
public final class EmojiSearchListener implements EmojiRowAdapter.EmojiRowListener {
    public final EmojiSearchController controller;

    public EmojiSearchListener(EmojiSearchController emojiSearchController) {
        this.controller = emojiSearchController;
    }

    @Override
    public void setTrending(boolean trending) {
        // Falls back to the interface's default handling.
        DefaultCallbacks.setTrending(this, trending);
    }

    @Override
    public final void onEmojiSelected(String query, String emoji, String source, String group, int position) {
        EmojiSearchController.dispatchEmojiSelected(this.controller, query, emoji, source, group, position);
    }
}
