package app.emoji2

import android.content.Context
import emoji.EmojiData
import recent.RecentEmojiStore

/**
 * Turns the recent emoji keys into RECENT entries for the palette and the emoji row.
 */
object EmojiLoader {

    /**
     * Most recent first. With skipHidden, heads the user removed from the row (EmojiHeadHistory)
     * are left out.
     */
    @JvmStatic
    fun load(context: Context, skipHidden: Boolean): List<EmojiData> =
        RecentEmojiStore.getEmojiInstance(context).recentlyUsed
            .filter { !skipHidden || !EmojiHeadHistory.instance.containsHead(it) }
            .map { EmojiData.fromHex(it, EmojiData.Category.RECENT) }

    /** The emojis the emoji row starts from: the recent ones the user has not removed. */
    @JvmStatic
    fun loadEmojis(context: Context): List<EmojiData> = load(context, true)
}
