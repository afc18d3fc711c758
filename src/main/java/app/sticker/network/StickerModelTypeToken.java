/*
 * Gson TypeToken giving NetworkStickerModel's type for parseStickers.
 */
package app.sticker.network;

import com.google.gson.reflect.TypeToken;

public final class StickerModelTypeToken extends TypeToken<NetworkStickerModel> {
    StickerModelTypeToken() {
    }
}
