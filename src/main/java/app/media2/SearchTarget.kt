package app.media2

/**
 * Sealed interface representing the target for a media search.
 * Can be a Sticker, Gif, or Emoji, with optional search query or category.
 */
sealed interface SearchTarget {
    /**
     * Emoji targets always report an empty query.
     */
    val query: String

    /**
     * Empty strings mean no search query and no category to open; the defaults are an empty search
     * with the preview shown.
     */
    data class Sticker(
        val searchQuery: String = "",
        val categoryToOpen: String = "",
        val showEmptyQuerySearchPreview: Boolean = true,
        val sourceTag: String? = null
    ) : SearchTarget {
        /**
         * query simply exposes searchQuery, so both always hold the same value.
         */
        override val query: String get() = searchQuery

        companion object {
            /** Default empty sticker search. */
            @JvmField val DEFAULT = Sticker()

            /** Creates a sticker search for a specific category. */
            @JvmStatic
            fun ofCategory(category: String) = Sticker(categoryToOpen = category)

            /** Creates a sticker search for a specific query. */
            fun ofQuery(q: String) = Sticker(searchQuery = q)
        }
    }

    data class Gif(
        val searchQuery: String = ""
    ) : SearchTarget {
        override val query: String get() = searchQuery

        companion object {
            /** Default empty GIF search. */
            @JvmField val DEFAULT = Gif()
        }
    }

    /** Emoji search target with optional indicator to show "more" emojis. */
    data class Emoji(
        val showEmojiMore: Boolean = false
    ) : SearchTarget {
        /**
         * Emoji targets carry no text, so an empty query is their only value.
         */
        override val query: String get() = ""

        companion object {
            /** Default emoji target. */
            @JvmField val DEFAULT = Emoji()

            /** Emoji target indicating "show more emojis". */
            @JvmField val SHOW_MORE = Emoji(showEmojiMore = true)
        }
    }
}
