/*
 * Models, as a closed set of variants, which mode an icon is in and in what state, so callers can
 * match on it exhaustively with when. Every variant exposes an IconState, some add an icon type or
 * flags, and each is a data class or data object, so equal contents compare equal.
 */
package com.ixtebex.topview

import app.menu.DynamicIconType
import app.menu.IconState
import app.menu.MicIconType
import app.menu.UnifiedMenuIconType

sealed class IconMode {
    /**
     * The only variant with two states, one for the icon and one for typing, plus two flags
     * picking which AI option is offered.
     */
    data class WritingAssistantMode(
        val iconState: IconState,
        val typingIconState: IconState,
        @JvmField val showAiOptionInsteadOfTranslationIcon: Boolean,
        @JvmField val showTypingAiOption: Boolean
    ) : IconMode()

    data class MicMode(
        val iconState: IconState,
        @JvmField val iconType: MicIconType
    ) : IconMode()

    data class DynamicMode(
        val iconState: IconState,
        @JvmField val iconType: DynamicIconType
    ) : IconMode()

    data class TextStickerMode(
        val iconState: IconState
    ) : IconMode()

    data class GifMode(
        val iconState: IconState
    ) : IconMode()

    data class StickerMode(
        val iconState: IconState
    ) : IconMode()

    data class EmojiMode(
        val iconState: IconState
    ) : IconMode()

    data class TranslationMode(
        val iconState: IconState
    ) : IconMode()

    data class CustomFontMode(
        val iconState: IconState
    ) : IconMode()

    data class SettingsMode(
        val iconState: IconState
    ) : IconMode()

    data class UnifiedMenuMode(
        val iconState: IconState,
        @JvmField val iconType: UnifiedMenuIconType
    ) : IconMode()

    /**
     * A single shared object with no constructor arguments, so its iconState always returns
     * NORMAL.
     */
    data object ClipboardMode : IconMode() {
        private val defaultState = IconState.NORMAL
        val iconState: IconState
            get() = defaultState
    }
}
