package gif

/** A GIF that was sent: its url, the category (tab or search) it came from and its position there. */
data class GifItem(
    @JvmField val url: String,
    @JvmField val category: String,
    @JvmField val position: Int
)
