/*
 * Supplies Gson with the full StickerSuggestions type for decoding suggestion responses.
 */
package com.ixtebex.stickers.suggestions

class ModelTypeToken : com.google.gson.reflect.TypeToken<StickerSuggestions>()
