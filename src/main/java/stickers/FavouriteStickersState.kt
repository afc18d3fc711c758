package stickers

import app.media.SendableMedia

/** What the favourites page shows: nothing yet, or the recent and the favourite stickers. */
sealed class FavouriteStickersState {
    /**
     * Shown as loading, not as empty. A Loaded state with both lists empty shows the empty message
     * instead.
     */
    data object Empty : FavouriteStickersState()

    /** [shouldAnimateScroll] asks the page to scroll back to the top with an animation. */
    data class Loaded(
        val recent: List<SendableMedia>,
        val favourites: List<SendableMedia>,
        val shouldAnimateScroll: Boolean,
    ) : FavouriteStickersState()
}
