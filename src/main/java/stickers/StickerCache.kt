/*
 * Keeps favourite stickers as a map from resolved sticker package to the sticker's headers, loaded
 * from KeyboardSettings JSON when the lazy singleton is built. Every add, remove or clear writes
 * the whole map back to the same setting, so the stored JSON follows each change. As a
 * StickerRepository, it serves the map's keys as local sticker paths and its values as sticker
 * params, and it builds packs, stickers and text stickers through their factories.
 */
package stickers

import app.common.GsonHolder
import app.garnefen.GarneFen
import app.media.SendableMedia
import app.settings.KeyboardSettings
import app.sticker.network.StickerItem
import app.stickers.config.StickerConfigNetworkModel
import app.stickers.view.ReceivedSticker
import app.stickers.view.StickerAccess
import com.ixtebex.stickers.common.StickerRepository
import com.ixtebex.stickers.types.textsticker.InstantStickerFile
import java.io.File

class StickerCache private constructor() : StickerRepository {
    /**
     * Keyed by StickerAccess.resolveStickerPackage of the sticker label; add, lookup and remove
     * all use the same resolution, so their keys match.
     */
    private val stickerMetadata: LinkedHashMap<String, Map<String, String>>

    init {
        val settings = KeyboardSettings.getInstance()

        stickerMetadata = GsonHolder.PLAIN_GSON.fromJson(
            settings.favouriteStickers,
            GsonHolder.STRING_MAP_TYPE
        )
    }

    fun clearAll() {
        stickerMetadata.clear()
        persist()
    }

    fun addSticker(sticker: SendableMedia) {
        // A sticker with no label is ignored, and nothing is persisted.
        val stickerPackage = sticker.label ?: return

        val resolvedSticker = StickerAccess.resolveStickerPackage(stickerPackage)
        // Re-adding an existing key replaces its headers, and the LinkedHashMap keeps that key's
        // original position.
        stickerMetadata[resolvedSticker] = sticker.headers

        persist()
    }

    fun isEmpty(): Boolean = stickerMetadata.isEmpty()

    fun containsSticker(sticker: SendableMedia): Boolean {
        val stickerPackage = sticker.label ?: return false

        val resolvedSticker = StickerAccess.resolveStickerPackage(stickerPackage)
        return stickerMetadata.containsKey(resolvedSticker)
    }

    fun removeSticker(sticker: SendableMedia) {
        val metadata = sticker.label ?: return
        stickerMetadata.remove(StickerAccess.resolveStickerPackage(metadata))
        persist()
    }

    override fun getPack(stickerFilePath: String): ReceivedSticker {
        return ReceivedSticker.Factory.ofPath(stickerFilePath)
    }

    override fun getLocalStickerPaths(): MutableList<String> {
        // Returns a new list of the keys in the map's iteration order, so callers can change it
        // without touching the cache.
        return stickerMetadata.keys.toMutableList()
    }

    override fun getStickerParams(key: String): Map<String, String>? {
        return stickerMetadata[key]
    }

    override fun createSticker(
        metadataProvider: StickerRepository,
        config: StickerConfigNetworkModel,
        stickerName: String,
        map: Map<String, String>?
    ): StickerItem? {
        return StickerItem.fromHashId(config, stickerName, map)
    }

    override fun saveEntry(oldKey: String, newKey: String) = Unit

    override fun loadSticker(stickerFilePath: String): GarneFen? {
        return GarneFen.Factory.fromPath(stickerFilePath)
    }

    override fun loadTextSticker(file: File): InstantStickerFile {
        return InstantStickerFile.fromFile(file)
    }

    private fun persist() {
        KeyboardSettings.getInstance().favouriteStickers = GsonHolder.PLAIN_GSON.toJson(
            stickerMetadata,
            GsonHolder.STRING_MAP_TYPE
        )
    }

    companion object {
        val instance: StickerCache by lazy { StickerCache() }
    }
}
