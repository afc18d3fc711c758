/*
 * Models the sticker screen's modes as one sealed type: two stateless modes, a sticker selection
 * with a hide-or-delete flag, and one search result with its tag.
 */
package com.ixtebex.stickers.common

import app.media.SendableMedia
import app.stickers.config.TabModel

sealed class StickerScreenState {

    data object DEFAULT : StickerScreenState()

    data object GarneFenTypeChoose : StickerScreenState()
    data class SELECTION(
        val selectedStickers: MutableList<SendableMedia>,
        val isHideAction: Boolean
    ) : StickerScreenState()

    data class SEARCH(
        val result: TabModel,
        val sourceTag: String?
    ) : StickerScreenState()
}
