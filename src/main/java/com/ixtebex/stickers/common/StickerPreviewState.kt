package com.ixtebex.stickers.common

import app.media.SendableMedia

/** What the sticker preview shows while a sticker is being sent from it. */
sealed class StickerPreviewState {
    /** Ready to send [sticker]: the normal buttons. */
    data class StickerReadyState(val sticker: SendableMedia) : StickerPreviewState()

    /** Sending, [progress] percent done (-1 when unknown). */
    data class StickerLoadingState(val progress: Int) : StickerPreviewState()

    /** [sticker] was sent and is kept in the cache. */
    data class StickerCachedState(val sticker: SendableMedia) : StickerPreviewState()

    /** Sending [sticker] failed. */
    data class StickerFailedState(val sticker: SendableMedia) : StickerPreviewState()
}
