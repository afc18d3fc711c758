package com.ixtebex.topview

import icons.DynamicIconType
import icons.IconState
import icons.MicIconType
import icons.UnifiedMenuIconType

sealed class IconMode {
    /**
     * Carries a second state for the typing AI option, separate from the main icon state.
     */
    data class WritingAssistant(
        val iconState: IconState,
        val typingIconState: IconState,
        @JvmField val showAiOptionInsteadOfTranslationIcon: Boolean,
        @JvmField val showTypingAiOption: Boolean
    ) : IconMode()

    data class Mic(
        val iconState: IconState,
        @JvmField val iconType: MicIconType
    ) : IconMode()

    data class Dynamic(
        val iconState: IconState,
        @JvmField val iconType: DynamicIconType
    ) : IconMode()

    data class TextSticker(
        val iconState: IconState
    ) : IconMode()

    data class Gif(
        val iconState: IconState
    ) : IconMode()

    data class Sticker(
        val iconState: IconState
    ) : IconMode()

    data class Emoji(
        val iconState: IconState
    ) : IconMode()

    data class Translation(
        val iconState: IconState
    ) : IconMode()

    data class CustomFont(
        val iconState: IconState
    ) : IconMode()

    data class Settings(
        val iconState: IconState
    ) : IconMode()

    /**
     * Mic, Dynamic and UnifiedMenu also carry an icon type, so the same mode can draw different
     * icons.
     */
    data class UnifiedMenu(
        val iconState: IconState,
        @JvmField val iconType: UnifiedMenuIconType
    ) : IconMode()

    /**
     * Clipboard has no parameters, so it is a single object whose state is always NORMAL.
     */
    data object Clipboard : IconMode() {
        private val defaultState = IconState.NORMAL
        val iconState: IconState
            get() = defaultState
    }
}
