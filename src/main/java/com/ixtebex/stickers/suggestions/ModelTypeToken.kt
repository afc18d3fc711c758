package com.ixtebex.stickers.suggestions

/**
 * Carries the generic type StickerSuggestions for Gson deserialization.
 */
class ModelTypeToken : cc.a_2<StickerSuggestions>()
